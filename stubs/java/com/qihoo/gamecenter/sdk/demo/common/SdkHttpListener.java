package com.qihoo.gamecenter.sdk.demo.common;

/** Replacement for the Qihoo 360 SDK demo's SdkHttpListener. */
public interface SdkHttpListener {
	void onResponse(String response);

	void onCancelled();
}
