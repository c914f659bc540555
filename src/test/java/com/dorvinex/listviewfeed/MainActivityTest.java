/*
 * Checks that starting MainActivity opens FavoritesActivity and leads to exactly one posted
 * notification.
 */
package com.dorvinex.listviewfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensFavoritesAndPostsTheNotification() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper delivers the broadcast sent in onCreate to NotificationPublisher
        // before the notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FavoritesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }
}
