/*
 * Direct-message write delegate that discards both outcomes; errors passed to onFail are neither
 * logged nor reported.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMWrite;

final class NoOpDMWriteCallback implements AsyncDelegateDMWrite {
	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
		
	}
	
	@Override
	public final void onSuccess(final Object caller) {
		
	}
}
