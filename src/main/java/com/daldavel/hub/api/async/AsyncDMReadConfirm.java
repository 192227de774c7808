/*
 * Sends a read confirmation for a set of message ids on a new thread. The user, the ids and the
 * confirm type go to a DMReadConfirmTask, with this object as owner.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMReadConfirm;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.rosemary.RosemaryType;

public class AsyncDMReadConfirm {
	Context context;
	AsyncDelegateDMReadConfirm delegate;
	
	public AsyncDMReadConfirm(Context context, AsyncDelegateDMReadConfirm delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String[] msgids, RosemaryType.ConfirmType confirmtype) {
		new Thread(new DMReadConfirmTask(this, user, msgids, confirmtype)).start();
	}
}
