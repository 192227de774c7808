/*
 * Reports the outcome of a direct-message read to HubConstant.HubCallback under the DMRead command
 * type. It sends status -1 on failure and 0 on success, with a null parameter set in both cases.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMRead;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;

import java.util.ArrayList;

final class DMReadCallback implements AsyncDelegateDMRead {
	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_DMRead, -1, null);
	}
	
	@Override
	public final void onSuccess(final Object caller, final ArrayList<User> users, final ArrayList<MessageViaInfo> messageViaInfos, final ArrayList<DirectMessage> messages) {
		// The users, via infos and messages received here are not passed on; only the success
		// status reaches the callback.
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_DMRead, 0, null);
	}
}
