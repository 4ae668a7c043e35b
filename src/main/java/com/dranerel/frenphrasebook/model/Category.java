/*
 * Holds one category record: an id, eight text fields and an img string, all plain Strings read
 * and written through matching getters and setters with no validation or copying.
 */
package com.dranerel.frenphrasebook.model;

public class Category {

    /**
     * Fields have package access, so code in the same package can assign them directly and bypass
     * the setters.
     */
    String id;
    String cen; //English
    String cfr;
    String ces;
    String cde;
    String cit;
    String ctur;
    String crus;
    String car;
    String img;

    /**
     * Leaves every field null until a setter or a direct assignment fills it, so any getter may
     * return null.
     */
    public Category() {
    }

    public String getId() {
        return id;
    }

    public String getCen() {
        return cen;
    }
    public String getCfr() {
        return cfr;
    }

    public String getCes() {
        return ces;
    }

    public String getCde() {
        return cde;
    }

    public String getCit() {
        return cit;
    }

    public String getCtur() {
        return ctur;
    }

    public String getCrus() {
        return crus;
    }

    public String getCar() {
        return car;
    }

    public String getImg() {
        return img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }
    public void setCfr(String cfr) {
        this.cfr = cfr;
    }

    public void setCes(String ces) {
        this.ces = ces;
    }

    public void setCde(String cde) {
        this.cde = cde;
    }

    public void setCit(String cit) {
        this.cit = cit;
    }

    public void setCtur(String ctur) {
        this.ctur = ctur;
    }

    public void setCrus(String crus) {
        this.crus = crus;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
