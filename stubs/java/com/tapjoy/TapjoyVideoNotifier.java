// Stand-in for the Tapjoy SDK 9.x callback interface TapjoyVideoNotifier.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	public void videoStart();
	public void videoError(int statusCode);
	public void videoComplete();
}
