/*
 * A checked exception that only carries a message and a wrapped cause.
 */
package com.telrifen.android.http;

public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResponseException(String message, Throwable cause) {
		super(message, cause);
	}
}
