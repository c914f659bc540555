/*
 * Binds a list of FeedItem objects to feed_item rows for a ListView. It reads the list on every
 * call, so the rows follow the list as it is at that moment. getView reuses a recycled row when it
 * is given one, fills in the name and code text, and stores the code as the tag of the copy and
 * share buttons.
 */
package com.dorvinex.listviewfeed.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvinex.listviewfeed.R;
import com.dorvinex.listviewfeed.data.FeedItem;

import java.util.List;

public class FeedListAdapter extends BaseAdapter {
    private Activity activity;
    private List<FeedItem> feedItems;

    public FeedListAdapter(Activity activity, List<FeedItem> feedItems) {
        this.activity = activity;
        this.feedItems = feedItems;
    }

    @Override
    public int getCount() {
        return feedItems.size();
    }

    @Override
    public Object getItem(int location) {
        return feedItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the activity, so that the buttons' android:onClick handlers resolve on it.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.feed_item, parent, false);
        }
        FeedItem item = feedItems.get(position);
        String code = item.getCode();
        // A null code and an empty code both count as no code.
        boolean hasCode = code != null && code.length() > 0;
        // Both cases leave the tag null. For example, code "" shows blank text and tags null; the
        // copy button stays visible and its handler sees no code.
        String tag = hasCode ? code : null;
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.code)).setText(code);
        // copyCode and shareCode read the code from the button's tag.
        convertView.findViewById(R.id.copy).setTag(tag);
        View share = convertView.findViewById(R.id.share);
        share.setTag(tag);
        // The share button is hidden without a code. A recycled row is shown again once its new
        // item has a code.
        share.setVisibility(hasCode ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
