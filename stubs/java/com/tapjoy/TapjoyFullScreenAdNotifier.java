// Stand-in for the Tapjoy SDK 9.x callback interface TapjoyFullScreenAdNotifier.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	public void getFullScreenAdResponse();
	public void getFullScreenAdResponseFailed(int error);
}
