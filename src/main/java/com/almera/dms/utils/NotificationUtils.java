/*
 * Posts a push message as a notification on one of two channels: one plays the default sound and
 * one is silent, chosen by whether the message carries a sound. On Android 8 and later the channel
 * is created before each post. Tapping the notification opens the given intent in a new task, and
 * the notification then clears itself.
 */
package com.almera.dms.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.almera.dms.R;

/**
 * Shows a push message as a notification; tapping it starts the given intent.
 */
public final class NotificationUtils {
    /**
     * The channel ids are fixed, so a channel's sound is set by its first creation. Later
     * createNotificationChannel calls with the same id do not change it.
     */
    private static final String CHANNEL_SOUND = "push_sound";
    private static final String CHANNEL_SILENT = "push_silent";

    /**
     * A notification under id (a later one with the same id replaces it). A non-empty sound plays the default
     * notification sound; without one the notification is silent.
     */
    public static void showNotification(Context context, Intent intent, String title, String body, int id, String sound) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean withSound = CommonUtils.isNotEmptyString(sound);
        String channel = withSound ? CHANNEL_SOUND : CHANNEL_SILENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel, context.getString(withSound
                    ? R.string.push_channel_sound : R.string.push_channel_silent), NotificationManager.IMPORTANCE_HIGH);
            if (!withSound) {
                // A new channel plays the default sound unless told otherwise, so the silent
                // channel clears it here.
                notificationChannel.setSound(null, null);
            }
            manager.createNotificationChannel(notificationChannel);
        }
        // Needed because context need not be an activity, for example a service that received the
        // push.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // id is also the request code, so messages with different ids keep separate pending
        // intents. FLAG_UPDATE_CURRENT puts the newest extras into the intent for the same id.
        PendingIntent tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Before Android 8 the sound comes from setDefaults; from Android 8 on, the channel's
        // setting decides.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .setDefaults(withSound ? Notification.DEFAULT_SOUND : 0);
        manager.notify(id, builder.build());
    }
}
