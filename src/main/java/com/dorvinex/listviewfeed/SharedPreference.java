/*
 * Stores the favorites list as one JSON string under a single key in the app's shared preferences,
 * with Gson converting it both ways. addFavorite and removeFavorite each read the whole list,
 * change it and write all of it back, so the stored string is the only shared state.
 */
package com.dorvinex.listviewfeed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvinex.listviewfeed.data.FeedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

    public static final String PREFS_NAME = MainActivity.MY_PREFS_NAME;
    public static final String FAVORITES = "MyFavorites";

    public SharedPreference() {
        super();
    }

    public static void saveFavorites(Context context, List<FeedItem> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString(FAVORITES, jsonFavorites);
        // commit writes to storage before returning, so the new list is saved before the caller
        // continues.
        editor.commit();
    }

    public static void addFavorite(Context context, FeedItem p) {
        List<FeedItem> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<FeedItem>();
        }
        // There is no duplicate check, so adding the same item twice stores it twice.
        favorites.add(p);
        saveFavorites(context, favorites);
    }

    public static void removeFavorite(Context context, FeedItem p) {
        ArrayList<FeedItem> favorites = getFavorites(context);
        if (favorites != null) {
            for(int i=0; i<favorites.size(); i++){
                // An item matches first by an equal, non-empty URL; otherwise by name ignoring
                // case, except for the names "Highlights" and "On Sales Now". Only the first match
                // is removed.
                if(favorites.get(i).getUrl()!=null && p.getUrl()!=null && favorites.get(i).getUrl().length()>0 && p.getUrl().length()>0 && favorites.get(i).getUrl().equals(p.getUrl())){
                    favorites.remove(i);
                    break;
                } else if(favorites.get(i).getName().equalsIgnoreCase(p.getName()) && !favorites.get(i).getName().equalsIgnoreCase("Highlights") && !favorites.get(i).getName().equalsIgnoreCase("On Sales Now")) {
                    favorites.remove(i);
                    break;
                }
            }

            saveFavorites(context, favorites);
        }
    }

    public static ArrayList<FeedItem> getFavorites(Context context) {
        SharedPreferences settings;
        List<FeedItem> favorites;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // null is returned only when the key was never written; a saved empty list comes back as
        // an empty list.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            FeedItem[] favoriteItems = gson.fromJson(jsonFavorites,
                    FeedItem[].class);
            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
            // callers can add to and remove from.
            favorites = new ArrayList<FeedItem>(favorites);
        } else
            return null;
        return (ArrayList<FeedItem>) favorites;
    }
}
