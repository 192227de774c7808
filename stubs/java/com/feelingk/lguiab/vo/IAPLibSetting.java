// Stand-in for LG U+ OZ store's in-app SDK settings.
package com.feelingk.lguiab.vo;

import android.content.Context;

import com.feelingk.lguiab.LguIAPLib;

public class IAPLibSetting {
	public final LguIAPLib.OnClientListener listener;

	public IAPLibSetting(Context context, String appId, String ip, String port, boolean serverType, LguIAPLib.OnClientListener _listener) {
		listener = _listener;
	}
}
