/*
 * Schedules, cancels and shows the daily reminder. setReminder cancels any earlier alarm, enables
 * the given receiver component and registers a repeating daily broadcast to it at the next
 * occurrence of hour:minute; cancelReminder undoes both steps. Both build the same broadcast
 * intent with request code 100, so they address the same PendingIntent. showNotification posts a
 * notification on the "default" channel that opens ActivityNotify.
 */
package com.dranerel.frenphrasebook.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dranerel.frenphrasebook.R;
import com.dranerel.frenphrasebook.activity.ActivityNotify;

import java.util.Calendar;

public class NotificationScheduler {
    /**
     * Shared by setReminder and cancelReminder so that cancelling matches the PendingIntent the
     * alarm was set with.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar calendar = Calendar.getInstance();

        Calendar setcalendar = Calendar.getInstance();
        setcalendar.set(Calendar.HOUR_OF_DAY, hour);
        setcalendar.set(Calendar.MINUTE, min);
        setcalendar.set(Calendar.SECOND, 0);

        // cancel already scheduled reminders
        cancelReminder(context,cls);

        // Moves a time already passed today to tomorrow; for example at 21:30 with hour 20 and min
        // 0, the first alarm becomes 20:00 the next day instead of firing at once.
        if(setcalendar.before(calendar))
            setcalendar.add(Calendar.DATE,1);

        // Enable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Re-enables the receiver that cancelReminder just disabled; a disabled component gets no
        // broadcasts, including this alarm.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift delivery to batch alarms; RTC_WAKEUP wakes the
        // device at wall-clock time, and the alarm repeats about once a day.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, setcalendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    public static void cancelReminder(Context context,Class<?> cls)
    {

        // Disable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Removes the alarm, then cancels the PendingIntent itself so it can no longer be sent.
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public static void showNotification(Context context, String title, String message, String id) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("default",
                    context.getResources().getString(R.string.active_noti), importance);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setSound(null)
                .setAutoCancel(true);

        // ActivityNotify receives the id, title and message under the keys "ID", "Text" and
        // "Body"; with request code 0 and FLAG_UPDATE_CURRENT, a pending notification's extras are
        // overwritten by the newest ones.
        Intent intent = new Intent(context, ActivityNotify.class);
        intent.putExtra("ID", id);
        intent.putExtra("Text", title);
        intent.putExtra("Body", message);

        mBuilder.setContentIntent(PendingIntent.getActivity(context,  0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = mBuilder.build();
        notificationManager.notify(0, notification);
    }

    //Set The notification icon
    private static int getNotificationIcon() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
        return R.drawable.ic_notify;
    }
}
