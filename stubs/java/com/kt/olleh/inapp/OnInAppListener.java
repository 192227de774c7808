// Stand-in for KT olleh market's in-app SDK listener.
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {
	public void OnResultFileURL(String code, String downloadurl);
	public void OnResultOLDAPI(String userid, String result);
	public void OnError(String error, String msg);
	public void OnResultAPI(String method, Response data);
	public void OnResultPurchase(String tid, String appid, String skuid);
}
