/*
 * Turns a user-profile fetch result into a HubCallback for the UserProfile command, tagged with
 * the callbackId given at construction so the reply can be matched to its request. On success, the
 * user's eleven fields are packed and registered through callHubAddUserData. The returned string
 * and the uid are then sent as a user-typed parameter list.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.jni.HubParamFactory;

import java.util.ArrayList;

final class FriendProfileCallback implements AsyncDelegateFriendProfile {
	private final int callbackId;

	FriendProfileCallback(final int callbackId) {
		this.callbackId = callbackId;
	}

	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
		// Failure sends status -1 with an empty parameter factory rather than null.
		HubParamFactory paramFactory2 = new HubParamFactory();
		
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_UserProfile, -1, paramFactory2, callbackId);
	}
	
	@Override
	public final void onSuccess(final User user, final ArrayList<User> users, final int count1, final ArrayList<GameItem> items, final int count2) {
		HubParamFactory paramFactory = new HubParamFactory();
		
		// The order of these AddParam calls sets the record layout; UserProfileSaveTask packs the
		// fields in the same sequence.
		paramFactory.AddParam(user.uid);
		paramFactory.AddParam(user.nickname);
		paramFactory.AddParam(user.comment);
		paramFactory.AddParam(user.status);
		paramFactory.AddParam(user.gender);
		paramFactory.AddParam(user.bloodtype);
		paramFactory.AddParam(user.friendtype);
		paramFactory.AddParam(user.countryCode);
		paramFactory.AddParam(user.countryName);
		paramFactory.AddParam(user.pubavatar);
		paramFactory.AddParam(user.privavatar);	
		
		String userData = HubConstant.callHubAddUserData(paramFactory.GetData(), paramFactory.GetDataCount());
		
		HubParamFactory paramFactory2 = new HubParamFactory();
		paramFactory2.AddParamType(HubParamFactory.ParamType.HubParamUser);
		paramFactory2.AddParam(userData);
		paramFactory2.AddParam(user.uid);
		
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_UserProfile, 0, paramFactory2, callbackId);
	}
}
