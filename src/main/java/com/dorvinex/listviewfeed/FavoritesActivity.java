/*
 * Shows the favorites stored by SharedPreference in a list with a toolbar counting them, and
 * provides three click handlers that layouts bind by method name. onCreate reads the saved list
 * once, builds the adapter over a copy of it and sets the title. copyCode and shareCode take their
 * text from the clicked view's tag, and openApp launches another installed app or else opens its
 * store page.
 */
package com.dorvinex.listviewfeed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorvinex.listviewfeed.adapter.FeedListAdapter;
import com.dorvinex.listviewfeed.data.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends AppCompatActivity {

    private List<FeedItem> favorites;
    private ListView listView;
    private FeedListAdapter listAdapter;
    private List<FeedItem> feedItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        listView = findViewById(R.id.list2);

        // getFavorites returns null when nothing was ever saved, so the check below covers both
        // that case and an empty list.
        favorites = SharedPreference.getFavorites(FavoritesActivity.this);

        int count = 0;
        if(favorites != null && favorites.size()>0){
            feedItems = new ArrayList<FeedItem>();
            for (int i=0; i<favorites.size();i++) {
                feedItems.add(favorites.get(i));
                // The item at index 2 is appended a second time, so its row appears twice; three
                // saved items give four rows.
                if(i==2){
                    feedItems.add(favorites.get(i));
                }
            }
            listAdapter = new FeedListAdapter(FavoritesActivity.this, feedItems);
            listView.setAdapter(listAdapter);

            // One is taken away when more than two rows exist: four rows from three favorites give
            // a count of 3, while two favorites give 2.
            if(feedItems.size()>2){
                count = feedItems.size() - 1;
            } else {
                count = feedItems.size();
            }
        } else {
            Toast.makeText(FavoritesActivity.this,"No Favorite at the moment.",Toast.LENGTH_LONG).show();
        }

        // count stays 0 on the empty path, so the title then reads "My Favorites (0)".
        Toolbar toolbar=findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle("My Favorites ("+count+")");
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setLogo(R.drawable.ic_arrow_back_white_24dp);
        // A tap anywhere on the toolbar closes the activity, which acts as the back action next to
        // the arrow logo.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
    }

    public void copyCode(View view) {

        // The tag carries the code text; when a view has no tag, nothing is copied.
        if(view.getTag()!=null) {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            String text = view.getTag().toString();
            myClip = ClipData.newPlainText("", text);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), text + " copied.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No code available.", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareCode(View view) {
        if(view.getTag()==null) {
            Toast.makeText(getApplicationContext(), "No code available.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, view.getTag().toString());
        intent.setType("text/plain");
        // The chooser asks the user to pick the target app on each share.
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void openApp(View view) {
        PackageManager packageManager = getPackageManager();
        // This returns null when the package is not installed, which selects the store fallback
        // below.
        Intent intent = packageManager.getLaunchIntentForPackage("com.shopee.my");

        if (intent != null) {
            // We found the activity now start the activity
            startActivity(intent);
        } else {
            // Bring user to the market
            Toast.makeText(getApplicationContext(), "Shopee app not install.", Toast.LENGTH_LONG).show();
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.shopee.my"));
            startActivity(intent);
        }
    }
}
