/*
 * Fetches a user's avatar through the shared RosemaryHttp bitmap cache and hands its bytes to the
 * hub with the avatar type name, then raises a LoginAvatarDownload event with the callback id. The
 * event is raised in every case, because any exception from fetching or converting the image is
 * caught and dropped.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.httpclient.HttpClient;
import com.daldavel.hub.httpclient.RosemaryHttp;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.util.Util;

final class DownloadUserAvatarRunnable implements Runnable{
	private final String avatarUrl;
	private final String userId;
	private final String avatarTypeName;
	private final String avatarId;
	private final int callbackId;
	
	DownloadUserAvatarRunnable(final String avatarUrl, final String userId, final String avatarTypeName, final String avatarId, final int callbackId) {
		this.avatarUrl = avatarUrl;
		this.userId = userId;
		this.avatarTypeName = avatarTypeName;
		this.avatarId = avatarId;
		this.callbackId = callbackId;
	}

	@Override
	public final void run() {
		// Kept when avatarTypeName matches no constant name.
		CSHubType.HubUserAvatarType type = CSHubType.HubUserAvatarType.HubUserAvatarType_Public;
		
		RosemaryHttp rosemary = HttpClient.getRosemaryHttp();
		
		try {
			Bitmap bitmap = rosemary.getCachedBitmap(avatarUrl);
			byte[] byteImage =  Util.getByteArrFromBitmap(bitmap);
			HubConstant.callHubAddUserAvatar(userId, avatarTypeName, byteImage);
		} catch (Exception ioe) {
			
		}
		
		// Compares the name exactly with each HubUserAvatarType constant; with no match the type
		// stays Public.
		for (int i = 0; i < CSHubType.HubUserAvatarType.values().length; ++i) {
			if (CSHubType.HubUserAvatarType.values()[i].name().equals(avatarTypeName) == true) {
				type = CSHubType.HubUserAvatarType.values()[i];
			}
		}
		
		HubParamFactory paramFactory = new HubParamFactory();
		// Parameters go in this order: a fixed "0", the user id, a flag, and the avatar id. The
		// flag is 0 only for the Private type and 1 for any other, so an unknown type name gives
		// 1.
		paramFactory.AddParamType(HubParamFactory.ParamType.HubParamAvatar); 
		paramFactory.AddParam(String.valueOf("0"));
		paramFactory.AddParam(String.valueOf(userId));
		if ( type == CSHubType.HubUserAvatarType.HubUserAvatarType_Private ){
			paramFactory.AddParam(String.valueOf(0));
		} else {
			paramFactory.AddParam(String.valueOf(1));
		}
		paramFactory.AddParam(avatarId);
		
		HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload , paramFactory, callbackId);
	}
}
