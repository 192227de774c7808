/*
 * A Handler that, for a message whose what is 0, calls recycle on the region activity's country
 * adapter. All other message codes are ignored.
 */
package com.daldavel.hub.activity;

import android.os.Handler;
import android.os.Message;

final class RegionRecycleHandler extends Handler {
	private ActivityAccountEditRegion region;

	RegionRecycleHandler(ActivityAccountEditRegion region) {
		this.region = region;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			region.countryAdapter.recycle();
		}
			break;
		}

	}
}
