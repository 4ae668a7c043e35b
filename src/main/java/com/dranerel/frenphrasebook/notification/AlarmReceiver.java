/*
 * Handles the daily reminder alarm and device boot. On boot it only re-arms the alarm from the
 * saved hour and minute through NotificationScheduler. On any other broadcast it opens the
 * database, reads the first row of getItemNotify and passes that row's text, a message column and
 * its id to NotificationScheduler.showNotification, which posts a notification that opens
 * ActivityNotify.
 */
package com.dranerel.frenphrasebook.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dranerel.frenphrasebook.data.DatabaseHelper;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Replaced on every onReceive; the connection is opened and closed within the same call.
     */
    private DatabaseHelper db;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && context != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            // Passing this class to setReminder points the alarm at this receiver again, so the
            // next firing comes back here; the early return means no notification is shown at
            // boot.
            getDate reminderDate = new getDate(context);
            NotificationScheduler.setReminder(context, AlarmReceiver.class, reminderDate.get_hour(), reminderDate.get_min());
            return;
        }

        db = new DatabaseHelper(context);
        db.openDataBase();
        Cursor cursor = db.getItemNotify();
        // Column 0 supplies the id, column 3 the title and columns 4 to 10 the message texts; only
        // the first row is used.
        if (cursor.moveToFirst()) {
            String id = cursor.getString(0);
            String text = cursor.getString(3);
            String message1 = cursor.getString(4);
            String message2 = cursor.getString(5);
            String message3 = cursor.getString(6);
            String message4 = cursor.getString(7);
            String message5 = cursor.getString(8);
            String message6 = cursor.getString(9);
            String message7 = cursor.getString(10);
            switch ("French") {
                case "French":
                    NotificationScheduler.showNotification(context, text, message1, id);
                    break;
                case "Spanish":
                    NotificationScheduler.showNotification(context, text, message2, id);
                    break;
                case "German":
                    NotificationScheduler.showNotification(context, text, message3, id);
                    break;
                case "Italian":
                    NotificationScheduler.showNotification(context, text, message4, id);
                    break;
                case "Turkish":
                    NotificationScheduler.showNotification(context, text, message5, id);
                    break;
                case "Russian":
                    NotificationScheduler.showNotification(context, text, message6, id);
                    break;
                case "Arabic":
                    NotificationScheduler.showNotification(context, text, message7, id);
                    break;
                default:
                    NotificationScheduler.showNotification(context, text, message1, id);
                    break;
            }
        } else {
            // An empty result still posts a notification, built from fixed strings.
            NotificationScheduler.showNotification(context, "ID", "Text", "Body");
        }
        cursor.close();
        db.close();
    }
}
