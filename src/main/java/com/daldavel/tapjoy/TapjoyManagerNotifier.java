/*
 * A single callback that receives an integer message and a points count.
 */
package com.daldavel.tapjoy;

public interface TapjoyManagerNotifier {
	public void onTapjoyResultInUi(int msg, int points);
}
