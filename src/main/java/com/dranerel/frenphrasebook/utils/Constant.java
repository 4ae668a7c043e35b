/*
 * Shared keys for preferences, intent extras and the new-notification broadcast action.
 */
package com.dranerel.frenphrasebook.utils;

public class Constant {
    /**
     * Used as a key inside the default SharedPreferences, whereas REMINDER_PREF names a separate
     * preferences file.
     */
    public static final String NOTIFICATION_PREF = "NotificationPref";
    public static final String REMINDER_PREF = "RemindMePref";

    /**
     * Keys used both for FCM data fields and for intent extras.
     */
    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_MESSAGE = "message";
    public static final String BUNDLE_KEY_URL = "url";

    public static final String REMINDER_STATUS = "reminderStatus";
    public static final String HOUR = "hour";
    public static final String MIN = "min";


    /**
     * The action FCM broadcasts when it shows a push.
     */
    public static final String NEW_NOTI = "new_notification";


    public static int adShow = 5; 
    public static int adCount;
}
