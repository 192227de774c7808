/*
 * Builds one public avatar section on the UI thread. It sets the section title, appends the
 * container to the activity's content layout and attaches a grid adapter with the items and a
 * click listener. It then sizes the grid height to fit all rows.
 */
package com.daldavel.hub.activity;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class PubavatarGridRunnable implements Runnable {
	final LoadPublicAvatarListTask parentHolder;
	private final TextView titleView;
	private final String title;
	private final LinearLayout container;
	private final ArrayList items;
	private final GridView gridView;
	
	PubavatarGridRunnable(LoadPublicAvatarListTask parentHolder, TextView titleView, String title, LinearLayout container, ArrayList items, GridView gridView) {
		this.parentHolder = parentHolder;
		this.titleView = titleView;
		this.title = title;
		this.container = container;
		this.items = items;
		this.gridView = gridView;
	}
	
	@Override
	public final void run() {
		this.titleView.setText(this.title);
		// Each run appends another section, so sections appear in the order these runnables
		// execute.
		this.parentHolder.owner.activity.contentLayout.addView(this.container);
		
		final PubavatarGridViewAdapter gridViewAdapter = new PubavatarGridViewAdapter(this.parentHolder.owner.activity, this.parentHolder.owner.activity.imageLoader);
		gridViewAdapter.listData = this.items;
		
		this.gridView.setAdapter(gridViewAdapter);
		this.gridView.setOnItemClickListener(new PubAvatarItemClickListener(this));
		
		// Ceiling of size/5 for five items per row: 12 items give 11/5+1 = 3 rows, 5 give 1, and 0
		// still gives 1 because -1/5 truncates to 0.
		int rows = (this.items.size() - 1) / 5 + 1;
		this.gridView.getLayoutParams().height = rows * this.parentHolder.owner.activity.thumbnailSize;
	}
}
