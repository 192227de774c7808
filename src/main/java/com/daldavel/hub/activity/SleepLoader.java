/*
 * Loader whose background work is a one-second sleep that returns null; an interrupt ends the wait
 * early without any error.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

final class SleepLoader extends AsyncTaskLoader<Void> {
	SleepLoader(final MyListFragment fragment, final Context context){
		super(context);
	}

	@Override
	public final Void loadInBackground() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {}
		
		return null;
	}
}
