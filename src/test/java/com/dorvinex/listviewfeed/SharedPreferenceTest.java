/*
 * Robolectric tests of SharedPreference's favorites storage. They check that added items come back
 * in order with all fields, and which entries removeFavorite deletes.
 */
package com.dorvinex.listviewfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dorvinex.listviewfeed.data.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins the stored favorite names with single spaces, in stored order, for one-line
     * comparison.
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (FeedItem item : SharedPreference.getFavorites(context)) {
            names.append(item.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void addKeepsOrderAndFields() {
        // Before anything is stored, getFavorites returns null rather than an empty list.
        assertNull(SharedPreference.getFavorites(context));
        SharedPreference.addFavorite(context, new FeedItem("Deal", "D10", "https://d"));
        SharedPreference.addFavorite(context, new FeedItem("Other", null, ""));

        List<FeedItem> favorites = SharedPreference.getFavorites(context);
        assertEquals(2, favorites.size());
        assertEquals("Deal", favorites.get(0).getName());
        assertEquals("D10", favorites.get(0).getCode());
        assertEquals("https://d", favorites.get(0).getUrl());
        assertEquals("Other", favorites.get(1).getName());
    }

    @Test
    public void removeMatchesUrlThenNameButNotTheFixedSections() {
        for (String name : new String[] {"a", "Highlights", "On Sales Now", "b", "B", "c"}) {
            SharedPreference.addFavorite(context, new FeedItem(name, "X", "https://" + name));
        }
        // A url match removes "a" even though the given name differs.
        SharedPreference.removeFavorite(context, new FeedItem("renamed", "X", "https://a"));
        // With an empty url the name is matched case-insensitively. Only the earlier "b" goes, and
        // "B" stays.
        SharedPreference.removeFavorite(context, new FeedItem("B", "X", ""));
        // The names "Highlights" and "On Sales Now" are never removed, whatever their case.
        SharedPreference.removeFavorite(context, new FeedItem("highlights", "X", null));
        SharedPreference.removeFavorite(context, new FeedItem("ON SALES NOW", "X", ""));

        assertEquals("Highlights On Sales Now B c", names());
    }
}
