/*
 * Runs when a broadcast arrives, builds a notification whose title is the text from
 * fetchLatestCode, and posts it under the id carried in the intent. Tapping the notification opens
 * MainActivity with its parent stack. fetchLatestCode returns a fixed message, so each broadcast
 * posts a notification.
 */
package com.dorvinex.listviewfeed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.core.app.TaskStackBuilder;

public class NotificationPublisher extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "com.dorvinex.listviewfeed.notification.id";
    public static String NOTIFICATION = "com.dorvinex.listviewfeed.notification";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = context.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // A thread policy that permits everything lets network or disk work run on the main
        // thread, where onReceive is called, without StrictMode flagging it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        String code = fetchLatestCode(context, intent);
        // A null code, or one of one character or fewer, posts nothing.
        if (code != null && code.length()>1) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = intent.getParcelableExtra(NOTIFICATION);
            // The id defaults to 0 when the intent has none, so such broadcasts replace each
            // other's notification.
            int id = intent.getIntExtra(NOTIFICATION_ID, 0);
            notificationManager.notify(id, getNotification(context, code));
        }
    }

    private Notification getNotification(Context context, String code) {
        Intent notifyIntent = new Intent(context, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent notifyPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(code);
        builder.setContentText("Public IP Check Status.");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(notifyPendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    private String fetchLatestCode(Context context, Intent intent){
        return "Testing, notification work.";
    }
}
