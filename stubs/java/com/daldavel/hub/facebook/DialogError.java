// Stand-in for the Facebook Android SDK's DialogError.
package com.daldavel.hub.facebook;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
