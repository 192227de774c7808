/*
 * Posts raw XML to a URL through the shared HTTP client and hands the response text to the owner's
 * delegate.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.httpclient.HttpClient;

final class RawXMLPostTask implements Runnable {
	private AsyncRawXMLRequest request;
	private final String url;
	private final String postData;
	
	RawXMLPostTask(AsyncRawXMLRequest request,	String url, String postData) {
		this.request = request;
		this.url = url;
		this.postData = postData;
	}

	public final void run() {
		String rosemaryResult = HttpClient.getRosemaryHttp().post(url, postData);
		// These three strings returned by post are treated as transport failures, and onFail is
		// called with no details; any other string counts as a response body.
		if (rosemaryResult.equals("offline") || rosemaryResult.equals("timeout")
				|| rosemaryResult.equals("unknownhost")) {
			request.delegate.onFail();
			return;
		}
		request.delegate.onSuccess(rosemaryResult);
	}
}
