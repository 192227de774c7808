// Stand-in for the Tapjoy SDK 9.x connection. There are no offers, no full screen ad and no points
// unless a test sets them (points, fullScreenAd); spending more than the balance fails.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	public static int points = 0;
	public static boolean fullScreenAd = false;
	private static TapjoyConnect instance = null;

	private static void log(String call) {
		Log.i("TapjoyConnect", call);
	}

	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
		log("requestTapjoyConnect " + appID);
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setUserID(String userID) { log("setUserID " + userID); }
	public void actionComplete(String actionID) { log("actionComplete " + actionID); }
	public void initVideoAd(TapjoyVideoNotifier notifier) { log("initVideoAd"); }
	public void enablePaidAppWithActionID(String actionID) { log("enablePaidAppWithActionID " + actionID); }
	/**
	 * Only logs; the real SDK opens the offer wall.
	 */
	public void showOffers() { log("showOffers"); }
	public void showOffersWithCurrencyID(String currencyID, boolean enableCurrencySelector) { log("showOffersWithCurrencyID " + currencyID); }
	public void showFullScreenAd() { log("showFullScreenAd"); }

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		if (fullScreenAd) {
			notifier.getFullScreenAdResponse();
		} else {
			notifier.getFullScreenAdResponseFailed(-1);
		}
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		// Answers at once from the static points field, while the real SDK fetches the balance
		// from the Tapjoy server and calls back later.
		notifier.getUpdatePoints("points", points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Balance exceeded");
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse("points", points);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		points += amount;
		notifier.getAwardPointsResponse("points", points);
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		log("setEarnedPointsNotifier");
	}
}
