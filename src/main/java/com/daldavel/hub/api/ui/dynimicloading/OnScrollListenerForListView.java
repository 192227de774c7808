package com.daldavel.hub.api.ui.dynimicloading;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 리스트의 마지막 줄이 보이면(스크롤이 멈추거나 리스트가 배치될 때) 다음 데이터를 읽는다.
 */
public class OnScrollListenerForListView implements AbsListView.OnScrollListener {
	private final Activity activity;
	private final ListView listView;
	private final OnScrollListenerForListViewDelegate delegate;
	private boolean loading = false;
	private boolean ended = false;

	public OnScrollListenerForListView(Activity activity, ListView listView, OnScrollListenerForListViewDelegate delegate) {
		this.activity = activity;
		this.listView = listView;
		this.delegate = delegate;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// set on the list and at each layout: an empty or short list reads on until its last row is off screen
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			readNextPage();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
			readNextPage();
		}
	}

	private void readNextPage() {
		if (loading || ended) {
			return;
		}
		loading = true;
		new Thread(new Runnable() {
			public void run() {
				final boolean more = delegate.onDataLoadingAndReturnIsMoreData();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						loading = false;
						ended = !more;
						if (more) {
							delegate.onReadyToNextDataLoading();
						} else {
							delegate.onDataLoadEnd();
						}
					}
				});
			}
		}).start();
	}
}
