/*
 * Calls NotificationPublisher.onReceive directly and checks the notification that gets posted: its
 * title and text, the id it is posted under, and the activity its content intent opens.
 */
package com.dorvinex.listviewfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    @Test
    public void postsTheStatusNotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new NotificationPublisher().onReceive(context, new Intent().putExtra(NotificationPublisher.NOTIFICATION_ID, 7));
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Testing, notification work.", shadowOf(notification).getContentTitle());
        assertEquals("Public IP Check Status.", shadowOf(notification).getContentText());
        // The pending intent attached to the notification opens MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // Without a NOTIFICATION_ID extra the notification is posted under id 0. Together with id
        // 7 this makes two notifications.
        new NotificationPublisher().onReceive(context, new Intent());
        assertEquals(2, shadowOf(manager).size());
        assertEquals("Public IP Check Status.", shadowOf(shadowOf(manager).getNotification(0)).getContentText());
    }
}
