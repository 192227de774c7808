/*
 * Direct-message write callback whose constructor and both result handlers have empty bodies, so
 * neither success nor failure of a write does anything here.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMWrite;

final class DirectMessageWriteCallback implements AsyncDelegateDMWrite {

	DirectMessageWriteCallback(final ActivityDirectMessageWrite messageWrite) {
		
	}
	@Override
	public final void onFail(Object sender, String errorCode, String errorMessage) {
		
	}
	
	@Override
	public final void onSuccess(Object result) {
		
	}

}
