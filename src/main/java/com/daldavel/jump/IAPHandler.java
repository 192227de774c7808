package com.daldavel.jump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** MM 결제 결과 메시지 핸들러 (IAPListener 가 사용) */
public class IAPHandler extends Handler {
	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
	}
}
