package com.daldavel.hub.api.ui.dynimicloading;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 리스트의 마지막 줄이 보이고 스크롤이 멈추면 다음 데이터를 읽는다.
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
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || loading || ended
				|| listView.getLastVisiblePosition() < listView.getCount() - 1) {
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
