// Stand-in for the Facebook Android SDK's FacebookError.
package com.daldavel.hub.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
