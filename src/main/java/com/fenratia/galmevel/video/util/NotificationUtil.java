/*
 * Returns a new NotificationCompat builder bound to one fixed channel id, and creates that channel
 * the first time it is needed on Android 8 and later.
 */
package com.fenratia.galmevel.video.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenratia.galmevel.video.R;

/**
 * Builder of the meeting notification, on the module's own channel from Android 8 on.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "sr_meeting";

    public static NotificationCompat.Builder getNotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is missing, so its name and low importance are
            // set just once. After creation the user controls the channel, and editing these
            // values here won't change an existing one.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.sr_show_notif_title), NotificationManager.IMPORTANCE_LOW));
            }
        }
        // Below Android 8 the builder ignores the channel id.
        return new NotificationCompat.Builder(context, CHANNEL_ID);
    }
}
