/*
 * Callbacks reporting whether a version check found a newer version.
 */
package com.telrifen.android.sdk;

public interface VerUpdateListener {
	/**
	 * 存在最新版本
	 */
	public void newVerExists();
	/**
	 * 不存在最新版本
	 */
	public void noNewVerExists();
}
