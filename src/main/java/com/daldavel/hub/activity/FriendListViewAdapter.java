/*
 * Shows users as friend cells, each with a nickname, an optional comment and an avatar loaded
 * through ImageLoader with rounded corners. Rows are added one at a time or replaced as a whole
 * with set. None of the mutators call notifyDataSetChanged, so the caller must do it. setMaxCount
 * caps how many rows are reported, and destroy releases everything and leaves the adapter
 * unusable.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.httpclient.ImageLoader;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;

public class FriendListViewAdapter extends BaseAdapter {

	private static final class ViewHolder {
		RelativeLayout background;
		TextView name, comment;
		ImageView icon;
	}

	public LayoutInflater mInflater;
	public ImageLoader imageLoader = null;

	private ArrayList<User> users = null;

	/**
	 * Row cap; -1 means no cap.
	 */
	private int maxCount = -1;

	public FriendListViewAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		imageLoader = new ImageLoader(this.activity,
				Resource.R("R.drawable.state_games_gameicon_onload"), LocalStorage.IMAGE_CACHE_DIR,
				new FriendImageRounder(this));
		users = new ArrayList<User>();
	}

	private Activity activity = null;

	public int getCount() {
		int count = users.size();
		// With a cap of 5 and 8 users, getCount returns 5 and users 5 to 7 are never shown. With 3
		// users it returns 3.
		if (maxCount != -1 && count > maxCount)
			return maxCount;
		return count;
	}

	public User getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int index, View view, ViewGroup parent) {

		ViewHolder holder = null;
		if (view == null) {

			view = mInflater.inflate(Resource.R("R.layout.hub_item_friend_cell"), null);
			holder = new ViewHolder();
			holder.background = (RelativeLayout) view.findViewById(Resource.R("R.id.realCell"));
			holder.name = (TextView) view.findViewById(Resource.R("R.id.name"));
			holder.icon = (ImageView) view.findViewById(Resource.R("R.id.icon"));
			holder.comment = (TextView) view.findViewById(Resource.R("R.id.publisher"));
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.name.setText(getItem(index).nickname);
		holder.comment.setText(getItem(index).comment);
		// The comment view is hidden for null or empty text and made visible otherwise. Both
		// branches are needed because a recycled cell may carry the previous row's visibility.
		if (getItem(index).comment == null || getItem(index).comment.length() == 0) {
			holder.comment.setVisibility(View.GONE);
		}
		else {
			holder.comment.setVisibility(View.VISIBLE);
		}
		holder.background.setBackgroundResource(Resource.R("R.drawable.xml_list_selector_even"));
		holder.icon.setTag(getItem(index).pubavatar);
		imageLoader.bindImage(getItem(index).pubavatar, activity, holder.icon);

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

	public void add(User user) {
		users.add(user);

		return;
	}
	public void add(int index, User user) {
		users.add(index, user);

		return;
	}

	public void clear() {
		users.clear();

		return;
	}

	public void set(ArrayList<User> users) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// here.
		this.users = users;

		return;
	}

	public boolean isInit() {
		// False only after destroy, or after set was given null.
		if (users != null)
			return true;
		return false;
	}

	public void setMaxCount(int i) {
		maxCount = i;

		return;
	}

	public void destroy() 
	{
		// 각각의 View에 대하여 recursive recycle을 수행
		int count = users.size();
		for(int i=0;i<count;i++)
		{
			// Views here are built afresh through getView rather than taken from a list. Each is
			// stripped of its holder references and tag, then recycled recursively.
			View view = getView(i,null,null);
			if(view != null)
			{
				ViewHolder holder = (ViewHolder) view.getTag();
				if(holder != null)
				{
					holder.background = null;
					holder.icon = null;
					holder.name = null;
					holder.comment = null;

				}

				view.setTag(null);
				Util.recursiveRecycle(view);
			}
		}

		// After this the loader, list, inflater and activity are all null, so getCount, getView
		// and the mutators would throw if called.
		imageLoader.destroy();
		imageLoader = null;

		users = null;

		mInflater = null;
		activity = null;
	}
}
