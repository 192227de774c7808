/*
 * PagerAdapter whose pages are the given views themselves; each view also serves as its own page
 * key, so isViewFromObject is an identity check.
 */
package com.daldavel.hub.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over a fixed set of views, one page each.
 */
final class ViewListPagerAdapter extends PagerAdapter {
	private final View[] pages;

	ViewListPagerAdapter(View... pages) {
		this.pages = pages;
	}

	public int getCount() {
		return pages.length;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so a page must be removed by destroyItem before it is
		// added again.
		container.addView(pages[position], 0);
		return pages[position];
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
