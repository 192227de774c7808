/*
 * Base adapter for the short profile lists. It inflates hub_item_friend_cell rows, gives each the
 * even selector background and leaves the row content to the subclass's bind. setMaxCount caps how
 * many rows the list reports.
 */
package com.daldavel.hub.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.util.Util;

/**
 * <p>
 * The short lists of a profile page (games, friends): rows of hub_item_friend_cell, at most maxCount of them.
 *
 */
abstract class ProfileListViewAdapter<T> extends BaseAdapter {
	public ArrayList<T> listData = new ArrayList<T>();
	final Activity activity;
	/**
	 * -1 means no cap.
	 */
	private int maxCount = -1;

	ProfileListViewAdapter(Activity activity) {
		this.activity = activity;
	}

	/** Fills one row: name, second line, icon. */
	abstract void bind(T item, TextView name, TextView comment, ImageView icon);

	public int getCount() {
		int count = listData.size();
		// With maxCount 3, five items report 3 and two items report 2; with -1, all items are
		// reported.
		return maxCount != -1 && count > maxCount ? maxCount : count;
	}

	public T getItem(int position) {
		// Not capped by maxCount; it indexes listData directly.
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(Resource.R("R.layout.hub_item_friend_cell"), null);
		}
		// The background is set on every call, so reused rows get it too.
		view.findViewById(Resource.R("R.id.realCell")).setBackgroundResource(Resource.R("R.drawable.xml_list_selector_even"));
		bind(getItem(index), (TextView) view.findViewById(Resource.R("R.id.name")),
				(TextView) view.findViewById(Resource.R("R.id.publisher")), (ImageView) view.findViewById(Resource.R("R.id.icon")));
		return view;
	}

	public void setMaxCount(int i) {
		maxCount = i;
	}

	public void destroy() {
		// Loops up to getCount, so with a cap only the first maxCount rows go to recursiveRecycle
		// before listData is emptied.
		for (int i = 0; i < getCount(); i++) {
			Util.recursiveRecycle(getView(i, null, null));
		}
		listData.clear();
	}
}
