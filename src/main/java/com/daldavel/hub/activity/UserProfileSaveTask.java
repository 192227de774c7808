/*
 * Reports a user profile to HubCallback under UserProfile, with status 0 and the given callbackId.
 * The User's fields are packed into one record through callHubAddUserData. The returned string and
 * the uid then form a user-typed parameter list.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.jni.HubParamFactory;

final class UserProfileSaveTask implements Runnable {
	private final User userProfileParam;
	private final int callbackId;
	
	UserProfileSaveTask(final User userProfileParam, final int callbackId) {
		this.userProfileParam = userProfileParam;
		this.callbackId = callbackId;
	}
	
	@Override
	public final void run() {
		HubParamFactory paramFactory = new HubParamFactory();
		
		// The field order matches FriendProfileCallback, which builds the same record for the same
		// UserProfile callback.
		paramFactory.AddParam(userProfileParam.uid);
		paramFactory.AddParam(userProfileParam.nickname);
		paramFactory.AddParam(userProfileParam.comment);
		paramFactory.AddParam(userProfileParam.status);
		paramFactory.AddParam(userProfileParam.gender);
		paramFactory.AddParam(userProfileParam.bloodtype);
		paramFactory.AddParam(userProfileParam.friendtype);
		paramFactory.AddParam(userProfileParam.countryCode);
		paramFactory.AddParam(userProfileParam.countryName);
		paramFactory.AddParam(userProfileParam.pubavatar);
		paramFactory.AddParam(userProfileParam.privavatar);

		String userData = HubConstant.callHubAddUserData(paramFactory.GetData(), paramFactory.GetDataCount());
		
		HubParamFactory paramFactory2 = new HubParamFactory();
		paramFactory2.AddParamType(HubParamFactory.ParamType.HubParamUser);
		paramFactory2.AddParam(userData);
		paramFactory2.AddParam(userProfileParam.uid);
		
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_UserProfile, 0, paramFactory2, callbackId);
	}
}
