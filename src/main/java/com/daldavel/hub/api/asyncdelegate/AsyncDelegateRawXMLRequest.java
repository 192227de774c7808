/*
 * Callback for a raw XML request: success receives the response text, failure gets no details.
 */
package com.daldavel.hub.api.asyncdelegate;

public abstract interface AsyncDelegateRawXMLRequest
{
	public abstract void onSuccess(String xmlWord);
	public abstract void onFail();
}
