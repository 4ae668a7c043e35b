/*
 * Stores the reminder on/off state, hour and minute in the REMINDER_PREF preferences file, reading
 * with defaults and writing each change at once.
 */
package com.dranerel.frenphrasebook.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranerel.frenphrasebook.utils.Constant;

public class getDate {
    private SharedPreferences SharedReminder;
    /**
     * Created once and reused by every setter; each commit writes synchronously and its result is
     * ignored.
     */
    private SharedPreferences.Editor ReminderEditor;

    public getDate(Context context) {
        SharedReminder = context.getSharedPreferences(Constant.REMINDER_PREF, Context.MODE_PRIVATE);
        ReminderEditor = SharedReminder.edit();
    }

    /**
     * Reads as false until setReminderStatus has saved a value.
     */
    public boolean getReminderStatus() {
        return SharedReminder.getBoolean(Constant.REMINDER_STATUS, false);
    }

    public void setReminderStatus(boolean status) {
        ReminderEditor.putBoolean(Constant.REMINDER_STATUS, status);
        ReminderEditor.commit();
    }

    public int get_hour() {
        return SharedReminder.getInt(Constant.HOUR, 20);  // 8:00 pm
    }

    /**
     * No range check: the value is stored as given and later reaches Calendar through setReminder.
     */
    public void set_hour(int hour) {
        ReminderEditor.putInt(Constant.HOUR, hour);
        ReminderEditor.commit();
    }

    public int get_min() {
        return SharedReminder.getInt(Constant.MIN, 0);   // 00 min
    }

    public void set_min(int m) {
        ReminderEditor.putInt(Constant.MIN, m);
        ReminderEditor.commit();
    }
}
