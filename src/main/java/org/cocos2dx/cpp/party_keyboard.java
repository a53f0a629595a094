/*
 * Builds and posts one notification for each broadcast it receives. The pending intent starts
 * SplashActivity in a new task and is immutable. FLAG_UPDATE_CURRENT keeps a single intent for
 * request code 0. Every post uses NOTIFICATION_ID, so a newer reminder replaces an older one
 * instead of stacking.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import ppp.panda.pyramid.solitaire.k.R;

/**
 * Receives the daily reminder alarm that Game sets and posts a notification on the app_name
 * channel. Tapping it opens the game through the splash, as the launcher does.
 */
public class party_keyboard extends BroadcastReceiver {
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The app name serves as both the channel id and the notification title.
        String name = context.getString(R.string.app_name);
        Intent open = new Intent(context, SplashActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, name)
                .setSmallIcon(R.drawable.bg)
                .setContentTitle(name)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
