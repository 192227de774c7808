/*
 * Grid adapter over avatar URLs: each cell is a square ImageView whose image is bound through the
 * ImageLoader the caller supplies.
 */
package com.daldavel.hub.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daldavel.hub.httpclient.ImageLoader;

/**
 * <p>
 * One category of the public avatar grid: each cell is the avatar at a URL.
 *
 */
public class PubavatarGridViewAdapter extends BaseAdapter {
	ArrayList<String> listData = new ArrayList<String>();
	private final Activity activity;
	private final ImageLoader imageLoader;

	public PubavatarGridViewAdapter(Activity activity, ImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	public int getCount() {
		return listData.size();
	}

	public String getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Reused cells are cast straight back to ImageView, because this adapter only creates
		// ImageViews.
		ImageView image = (ImageView) view;
		if (image == null) {
			// The cell size comes from thumbnailSize, so the activity must be an
			// ActivityAccountEditPubavatar, or this cast throws ClassCastException.
			int size = ((ActivityAccountEditPubavatar) activity).thumbnailSize;
			image = new ImageView(activity);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		image.setTag(getItem(position));
		imageLoader.bindImage(getItem(position), activity, image);
		return image;
	}
}
