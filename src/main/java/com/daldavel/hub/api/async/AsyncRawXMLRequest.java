/*
 * Posts raw data to a given URL on a background thread through RawXMLPostTask. Only the delegate
 * is kept.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateRawXMLRequest;

public class AsyncRawXMLRequest {
	AsyncDelegateRawXMLRequest delegate;
	
	public AsyncRawXMLRequest(Context context, AsyncDelegateRawXMLRequest delegate) {
		this.delegate = delegate;
	}
	
	public void request(String url, String postdata) {
		new Thread(new RawXMLPostTask(this, url, postdata)).start();
	}
}
