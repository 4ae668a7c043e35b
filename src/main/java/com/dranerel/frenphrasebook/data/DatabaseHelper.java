/*
 * SQLite helper for the phrase database. On first creation it builds the phrase table and seeds it
 * with the built-in phrases, leaving cid empty and fav at 0. Callers must call openDataBase before
 * getItemNotify, since the query runs on the field that call fills. The result is a cursor over at
 * most one randomly chosen row.
 */
package com.dranerel.frenphrasebook.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phrase database. Columns of the phrase table, in order: id, cid (the category's id), fav,
 * then the phrase in English, French, Spanish, German, Italian, Turkish, Russian and Arabic.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Each row holds one phrase in eight languages, in the same order as the insert's column list.
     * Because id is INTEGER PRIMARY KEY, the rows get ids 1 to 4 in this order.
     */
    private static final String[][] PHRASES = {
            {"Hello", "Bonjour", "Hola", "Hallo", "Ciao", "Merhaba", "Здравствуйте", "مرحبا"},
            {"Thank you", "Merci", "Gracias", "Danke", "Grazie", "Teşekkür ederim", "Спасибо", "شكرا"},
            {"Good night", "Bonne nuit", "Buenas noches", "Gute Nacht", "Buona notte", "İyi geceler", "Спокойной ночи", "تصبح على خير"},
            {"Where is the station?", "Où est la gare ?", "¿Dónde está la estación?", "Wo ist der Bahnhof?", "Dov'è la stazione?", "İstasyon nerede?", "Где вокзал?", "أين المحطة؟"},
    };

    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "phrases.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE phrase (id INTEGER PRIMARY KEY, cid TEXT, fav INTEGER DEFAULT 0,"
                + " pen TEXT, pfr TEXT, pes TEXT, pde TEXT, pit TEXT, ptur TEXT, prus TEXT, par TEXT)");
        // Values are bound as arguments rather than pasted into the SQL, so quotes and apostrophes
        // such as in "Dov'è" need no escaping.
        for (String[] p : PHRASES) {
            db.execSQL("INSERT INTO phrase (pen, pfr, pes, pde, pit, ptur, prus, par)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", p);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() {
        database = getReadableDatabase();
    }

    /** One phrase picked at random, for the daily notification. */
    public Cursor getItemNotify() {
        // Returns one row, or none if the table is empty. The cursor starts before that row, so
        // callers must move to first before reading.
        return database.rawQuery("SELECT * FROM phrase ORDER BY RANDOM() LIMIT 1", null);
    }
}
