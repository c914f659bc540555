/*
 * Acts only as a launcher. It broadcasts to NotificationPublisher with notification id 1, opens
 * FavoritesActivity, and then finishes so it does not stay on the back stack.
 */
package com.dorvinex.listviewfeed;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent notify = new Intent(this, NotificationPublisher.class);
        notify.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        sendBroadcast(notify);
        startActivity(new Intent(this, FavoritesActivity.class));
        finish();
    }
}
