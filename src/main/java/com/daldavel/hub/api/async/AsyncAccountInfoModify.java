/*
 * Starts an account-info change on a new thread. request hands the field type, new value and
 * password to an AccountInfoModifyTask, with this object as its owner.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateAccountInfoModify;

public class AsyncAccountInfoModify {
	Context context;
	AsyncDelegateAccountInfoModify delegate;
	
	public AsyncAccountInfoModify(Context context, AsyncDelegateAccountInfoModify delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CSHubType.HubAccountInfoType type, String value, String password) {
		// The task takes password before value, the reverse of this method's parameter order.
		new Thread(new AccountInfoModifyTask(this, type, password, value)).start();
	}
}
