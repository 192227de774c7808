package com.daldavel.hub.activity;

import android.os.Handler;
import android.os.Message;

final class RecycleHandler2 extends Handler {
	private ActivityAccountEditRegion region;

	RecycleHandler2(ActivityAccountEditRegion region) {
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
