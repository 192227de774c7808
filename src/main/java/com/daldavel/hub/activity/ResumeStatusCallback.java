/*
 * Ignores both outcomes: the success and failure methods do nothing.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateBasic;

final class ResumeStatusCallback implements AsyncDelegateBasic {
	public final void onSuccess(Object resultObj) {
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
	}
}
