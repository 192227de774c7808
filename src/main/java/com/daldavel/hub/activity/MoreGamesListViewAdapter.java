/*
 * Each game is stored once in listData. Its index goes into listTypeAll and into either
 * listTypePaid or listTypeFree, so changing typeFilter changes the rows shown without copying
 * items. Rows show the name and publisher, and the icon is bound through an ImageLoader with a
 * rounded-corner delegate.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.httpclient.ImageLoader;

import java.util.ArrayList;

public class MoreGamesListViewAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    public ImageLoader imageLoader;

    // type filter: 0 = all, 1 = paid, 2 = free; the lists hold positions in listData
    public int typeFilter = 0;
    public ArrayList<Integer> listTypeAll = new ArrayList<Integer>();
    public ArrayList<Integer> listTypePaid = new ArrayList<Integer>();
    public ArrayList<Integer> listTypeFree = new ArrayList<Integer>();
    public ArrayList<MoreGamesListViewItemData> listData = new ArrayList<MoreGamesListViewItemData>();

    public MoreGamesListViewAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        imageLoader = new ImageLoader(activity, Resource.R("R.drawable.state_games_gameicon_onload"),
                LocalStorage.IMAGE_CACHE_DIR, new RoundedCornerImageDelegate(this));
    }

    public void add(MoreGamesListViewItemData data) {
        // The index is taken before listData.add, so it equals the new item's position; adding to
        // an empty adapter stores 0. Only d equal to "1" counts as paid, and null or any other
        // value goes to the free list.
        listTypeAll.add(listData.size());
        ("1".equals(data.d) ? listTypePaid : listTypeFree).add(listData.size());
        listData.add(data);
    }

    /**
     * All four lists are cleared together, so every stored index stays valid for listData.
     */
    public void clear() {
        listTypeAll.clear();
        listTypePaid.clear();
        listTypeFree.clear();
        listData.clear();
    }

    private ArrayList<Integer> filtered() {
        // Any typeFilter other than 1 or 2 falls back to the full list.
        return typeFilter == 1 ? listTypePaid : typeFilter == 2 ? listTypeFree : listTypeAll;
    }

    @Override
    public int getCount() {
        return filtered().size();
    }

    @Override
    public MoreGamesListViewItemData getItem(int position) {
        // The position is mapped through the filtered index list; with filter 2 and free items at
        // indexes 1 and 3, position 1 returns listData item 3.
        return listData.get(filtered().get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the filtered position, not the listData index, so it changes when typeFilter
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; text and icon are reset below, so a recycled view shows only the
        // current item.
        if (convertView == null) {
            convertView = inflater.inflate(Resource.R("R.layout.hub_item_moregames_cell"), parent, false);
        }
        MoreGamesListViewItemData data = getItem(position);
        ((TextView) convertView.findViewById(Resource.R("R.id.hub_game_name"))).setText(data.b);
        ((TextView) convertView.findViewById(Resource.R("R.id.hub_game_publisher"))).setText(data.c);
        ImageView icon = (ImageView) convertView.findViewById(Resource.R("R.id.hub_game_icon"));
        // The tag holds the same URL passed to bindImage, so a reused icon always carries its
        // current item's URL.
        icon.setTag(data.a);
        imageLoader.bindImage(data.a, activity, icon);
        return convertView;
    }
}
