/*
 * List adapter over User records for a direct-message thread whose rows are plain inflated layouts
 * with no user data bound. The layout is chosen by row parity. listData is public and is the only
 * source of the row count, so callers fill it directly and then call notifyDataSetChanged. The
 * image loader is created with rounded-corner bitmap handling.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.httpclient.ImageLoader;
import com.daldavel.hub.internal.CSHubInternal;

import java.util.ArrayList;

public class DirectMessageListViewAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	public ImageLoader imageLoader = null;

	public ArrayList<User> listData = null;

	public DirectMessageListViewAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		imageLoader = new ImageLoader(this.activity,
				Resource.R("R.drawable.state_games_gameicon_onload"), LocalStorage.IMAGE_CACHE_DIR,
				new BitmapRoundCornerDelegate(this));
		listData = new ArrayList<User>();
	}

	private Activity activity = null;

	public int getCount() {
		return listData.size();
	}

	public User getItem(int position) {
		return listData.get(position);
	}

	/**
	 * Every row reports id 0, so items cannot be told apart by id.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int index, View view, ViewGroup parent) {

		// The recycled view passed in is discarded; a fresh layout is inflated on every call, so
		// each bind costs a full inflation.
		CSHubInternal.log("mj", "getView : " + index);
		// even rows show a request bubble, odd rows a response bubble
		if (index % 2 == 0)
			view = mInflater.inflate(Resource.R("R.layout.hub_item_dm_request"), null);
		else 
			view = mInflater.inflate(Resource.R("R.layout.hub_item_dm_response"), null);
		return view;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		return;
	}

}
