package com.qihoo.gamecenter.sdk.protocols;

/** Stand-in for the Qihoo 360 game SDK callback (com.qihoo.gamecenter.sdk.protocols.IDispatcherCallback). */
public interface IDispatcherCallback {
	void onFinished(String data);
}
