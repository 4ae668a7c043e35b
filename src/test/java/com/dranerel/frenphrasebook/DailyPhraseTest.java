/*
 * End-to-end Robolectric test of the daily phrase path. It schedules the reminder, fires the
 * recorded alarm's PendingIntent by hand, and idles the main looper so the broadcast is handled.
 * It then checks the posted notification against the phrase row named by the tap intent's "ID"
 * extra. Finally it opens ActivityNotify with that tap intent to check its two text views.
 */
package com.dranerel.frenphrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.dranerel.frenphrasebook.activity.ActivityNotify;
import com.dranerel.frenphrasebook.data.DatabaseHelper;
import com.dranerel.frenphrasebook.notification.AlarmReceiver;
import com.dranerel.frenphrasebook.notification.NotificationScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily alarm shows a phrase from the shipped database, and its tap shows it in ActivityNotify. */
@RunWith(RobolectricTestRunner.class)
public class DailyPhraseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmShowsAPhraseThatOpensInActivityNotify() throws Exception {
        NotificationScheduler.setReminder(app, AlarmReceiver.class, 20, 0);
        // Sending the recorded PendingIntent fires the alarm at once instead of waiting for 20:00.
        // The broadcast is handled only after the looper is idled on the next line.
        shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Daily phrases use the "default" channel, while pushes use "Push".
        assertEquals("default", shown.getChannelId());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityNotify.class.getName(), tap.getComponent().getClassName());
        // The tap's "ID" extra must name an existing row. Its English and French columns must then
        // match the notification's title and text, and the "Text" and "Body" extras.
        Cursor phrase = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT pen, pfr FROM phrase WHERE id = ?", new String[]{tap.getStringExtra("ID")});
        assertTrue(phrase.moveToFirst());
        assertEquals(phrase.getString(0), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(phrase.getString(1), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(phrase.getString(0), tap.getStringExtra("Text"));
        assertEquals(phrase.getString(1), tap.getStringExtra("Body"));

        // Opening the screen with the very intent stored in the notification checks the whole path
        // from notification tap to the displayed phrase.
        ActivityNotify screen = Robolectric.buildActivity(ActivityNotify.class, tap).setup().get();
        assertEquals(phrase.getString(0), ((TextView) screen.findViewById(R.id.text)).getText().toString());
        assertEquals(phrase.getString(1), ((TextView) screen.findViewById(R.id.body)).getText().toString());
    }
}
