// Stand-in for the Tapjoy SDK 9.x callback interface TapjoyEarnedPointsNotifier.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	public void earnedTapPoints(int amount);
}
