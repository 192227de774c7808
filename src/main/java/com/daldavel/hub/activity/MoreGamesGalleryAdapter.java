/*
 * Adapter that gives a gallery one ImageView per item, with the picture fetched by an ImageLoader
 * built with a placeholder drawable, the image cache directory and a GalleryImageRounder. The item
 * list is reported 100 times over and positions are reduced modulo its size, so scrolling keeps
 * cycling through the same items. destory releases views, the loader and the item data, after
 * which the adapter cannot be used.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.httpclient.ImageLoader;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;

public class MoreGamesGalleryAdapter extends BaseAdapter {

    private static final class ViewHolder {
        ImageView imageView;
    }
    private Activity activity = null;
    public ArrayList<MoreGamesListViewItemData> listData = new ArrayList<MoreGamesListViewItemData>();

    public ImageLoader imageLoader = null;

    public MoreGamesGalleryAdapter(Activity p_Activity) {
        this.activity = p_Activity;

        TypedArray typedArray = p_Activity.obtainStyledAttributes(com.daldavel.hub.R.styleable.GalleryTheme);
        typedArray.recycle();

        imageLoader = new ImageLoader(this.activity, Resource.R("R.drawable.state_games_smallbanner_onload"),
                LocalStorage.IMAGE_CACHE_DIR, new GalleryImageRounder(this));
    }

    /**
     * Order matters: the first loop calls getView, which reads listData and imageLoader, so it
     * must run before the loader is destroyed and the list cleared. Afterwards listData and
     * imageLoader are null, so any further getCount or getView call throws NullPointerException.
     */
    public void destory() {
        for (int index = 0, length = listData.size(); index < length; index++) {
            View itemView = this.getView(index, null, null);

            if (itemView == null)
                continue;

            try {
                ViewHolder viewHolder = (ViewHolder) itemView.getTag();

                if (viewHolder != null) {
                    viewHolder.imageView = null;
                }
            } catch (Exception e) {
            }
            itemView.setTag(null);

            Util.recursiveRecycle(itemView);
        }

        imageLoader.destroy();
        imageLoader = null;

        // Drops each item's four references before the list itself is cleared.
        for (int index = 0, length = listData.size(); index < length; index++) {
            MoreGamesListViewItemData data = listData.get(index);
            data.b = null;
            data.a = null;
            data.c = null;
            data.d = null;
        }
        listData.clear();
        listData = null;

        activity = null;
    }

    @Override
    public int getCount() {
        // For 3 items this reports 300 positions; an empty list reports 0.
        return listData.size() * 100;
    }

    @Override
    public MoreGamesListViewItemData getItem(int position) {
        // Position 7 with 3 items maps to item 1.
        return listData.get(position % listData.size());
    }

    @Override
    public long getItemId(int position) {
        // Guards size 0, returning 0 instead of dividing by zero.
        return listData.size() != 0 ? position % listData.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reduces the gallery position to a real list index, so getItem below gets a value already
        // in range.
        position = position % listData.size();

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = new ImageView(this.activity);
            viewHolder = new ViewHolder();
            // Fixed width of 226 pixels, full parent height.
            convertView.setLayoutParams(new Gallery.LayoutParams(226, Gallery.LayoutParams.FILL_PARENT));
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ImageView) convertView).setBackgroundResource(Resource.R("R.color.HubClear"));

            viewHolder.imageView = (ImageView) convertView;
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The view is tagged with the same a value that is passed to bindImage on the next line.
        viewHolder.imageView.setTag(getItem(position).a);

        //Set Image
        imageLoader.bindImage(getItem(position).a, activity, viewHolder.imageView);

        return convertView;
    }
}
