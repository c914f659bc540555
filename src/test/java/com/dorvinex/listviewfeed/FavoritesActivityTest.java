/*
 * Robolectric tests of FavoritesActivity. Each test stores favorites through SharedPreference and
 * then builds the activity. It checks the rows, the toolbar title, and the toasts, clipboard
 * contents and started intents that come from clicking the copy, share and shop buttons of the
 * rendered rows.
 */
package com.dorvinex.listviewfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.dorvinex.listviewfeed.data.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    private FavoritesActivity open(FeedItem... items) {
        // Nothing is written when no items are given, so the activity reads whatever the
        // preferences already hold, which is none in a fresh test.
        if (items.length > 0) {
            SharedPreference.saveFavorites(RuntimeEnvironment.getApplication(), Arrays.asList(items));
        }
        // setup() drives the activity through create, start and resume, so the list and toolbar
        // are filled before the test reads them.
        return Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    }

    private static FeedItem item(String name, String code) {
        return new FeedItem(name, code, "https://shop/" + name);
    }

    private static String title(FavoritesActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle().toString();
    }

    private static View button(FavoritesActivity activity, int row, int id) {
        ListView list = activity.findViewById(R.id.list2);
        // This builds a fresh row with a null convertView, so the button tags are set from that
        // row's item. Clicks then reach the activity's onClick handlers.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void showsEachFavoriteWithTheThirdTwiceAndCountsStoredOnes() {
        FavoritesActivity activity = open(item("a", "A1"), item("b", "B2"), item("c", "C3"), item("d", "D4"));
        ListView list = activity.findViewById(R.id.list2);

        // Four stored favorites give five rows, because the third one appears at positions 2 and
        // 3. The title still counts the four stored ones.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("c", ((FeedItem) list.getAdapter().getItem(2)).getName());
        assertEquals("c", ((FeedItem) list.getAdapter().getItem(3)).getName());
        assertEquals("d", ((FeedItem) list.getAdapter().getItem(4)).getName());
        assertEquals("My Favorites (4)", title(activity));

        // Clicking the toolbar finishes the activity.
        activity.findViewById(R.id.toolbar_actionbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countsFewFavoritesAndNone() {
        // This must run before any save in this test so that no favorites exist yet. That produces
        // the empty toast and a count of 0.
        FavoritesActivity empty = open();
        assertEquals("No Favorite at the moment.", ShadowToast.getTextOfLatestToast());
        assertEquals("My Favorites (0)", title(empty));

        FavoritesActivity two = open(item("a", "A1"), item("b", "B2"));
        assertEquals(2, ((ListView) two.findViewById(R.id.list2)).getAdapter().getCount());
        assertEquals("My Favorites (2)", title(two));
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() {
        // Item "b" has a null code, so its copy button's tag is null.
        FavoritesActivity activity = open(item("a", "A1"), item("b", null));

        button(activity, 0, R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("A1 copied.", ShadowToast.getTextOfLatestToast());

        button(activity, 1, R.id.copy).performClick();
        assertEquals("No code available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheCodeAndIsHiddenWithoutOne() {
        // An empty code hides the share button, just as a null code does.
        FavoritesActivity activity = open(item("a", "A1"), item("b", ""));

        button(activity, 0, R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("A1", send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(View.GONE, button(activity, 1, R.id.share).getVisibility());
        // A plain View has a null tag, so calling the handler directly shows the no-code toast
        // even though the real button is hidden.
        activity.shareCode(new View(activity));
        assertEquals("No code available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopOpensTheAppOrItsStorePage() {
        FavoritesActivity activity = open(item("a", "A1"));

        // No launcher is registered for the store app's package, so the click shows a toast and
        // opens the web store page instead.
        button(activity, 0, R.id.shop).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("Shopee app not install.", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.shopee.my", store.getDataString());

        // Registering a launcher activity for that package makes the second click start the app's
        // main activity directly.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.shopee.my";
        info.activityInfo.name = "com.shopee.my.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.shopee.my"), info);
        button(activity, 0, R.id.shop).performClick();
        assertEquals("com.shopee.my.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
