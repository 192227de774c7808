package com.daldavel.hub.api.ui.dynimicloading;

public interface OnScrollListenerForListViewDelegate {
	/** 작업 스레드에서 다음 데이터를 읽는다. 더 읽을 데이터가 있으면 true */
	public boolean onDataLoadingAndReturnIsMoreData();
	/** UI 스레드: 읽은 데이터를 보여주고 다음 읽기를 기다린다 */
	public void onReadyToNextDataLoading();
	/** UI 스레드: 더 읽을 데이터가 없다 */
	public void onDataLoadEnd();
}
