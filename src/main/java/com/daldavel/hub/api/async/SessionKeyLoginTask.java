/*
 * Logs a user in with a session key on a background thread. It builds a CurrentUser, flagged when
 * the id matches TempUser's stored id, and calls the auth service. On a "100" result it copies the
 * profile fields from the reply and resolves the country flag. It then raises two avatar-download
 * events, starts a friend-list refresh on another thread, registers the user with CSHubInternal
 * and calls onSuccess. Any other result is reduced to a code and message for onFail. Callbacks run
 * on this worker thread.
 */
package com.daldavel.hub.api.async;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.activity.HubConstant;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.TempUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class SessionKeyLoginTask implements Runnable {
	private AsyncSessionKeyLogin owner;
	private final String userId;
	private final String sessionKey;
	private final String token;
	
	SessionKeyLoginTask(AsyncSessionKeyLogin owner, String userId, String sessionKey, String token) {
		this.owner = owner;
		this.userId = userId;
		this.sessionKey = sessionKey;
		this.token = token;
	}
	
	@Override
	public final void run() {
		// When no temp id is stored, the comparison is skipped and a plain CurrentUser is built.
		String tmpUid = TempUser.getInstance().getUniqueUserId();
		
		CurrentUser user = null;
		if (tmpUid != null && userId.equals(tmpUid)) {
			user = new CurrentUser(true);
		} else {
			user = new CurrentUser();
		}
		
		RosemaryWSAuth wsAuth = new RosemaryWSAuth();
		
		HashMap<String, String> dataMap = wsAuth.setLoginWithSessionKey(userId, sessionKey, token);
		
		if (dataMap.containsKey("result") && dataMap.get("result").equals("100")) {
			user.uid = dataMap.get("uid");
			user.did = dataMap.get("did");
			user.sessionkey = dataMap.get("sessionkey");
			user.email = dataMap.get("email");
			user.nickname = dataMap.get("nickname");
			user.phonenumber = dataMap.get("phonenumber");
			// The country code is upper-cased before both flag lookups, so a reply of "kr" is
			// looked up as "KR".
			user.countryCode = dataMap.get("country").toUpperCase();
			user.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(user.countryCode);
			BitmapDrawable tmpBitmapDrawable = CountryFlag.getInstance().getDrawableWithCountry2Code(user.countryCode);
			// An unknown country code falls back to the "US" flag, so bmp_flag is set whenever a
			// "US" drawable exists.
			if(tmpBitmapDrawable == null) {
				tmpBitmapDrawable = CountryFlag.getInstance().getDrawableWithCountry2Code("US");
			}
			user.bmp_flag = tmpBitmapDrawable.getBitmap();
			user.birthday = dataMap.get("birthday");
			user.gender = dataMap.get("gender");
			user.bloodtype = dataMap.get("bloodtype");
			user.pubavatar = dataMap.get("pubavatar");
			user.privavatar = dataMap.get("privavatar");
			user.comment = dataMap.get("comment");
			user.auth = dataMap.get("auth");
			// Avatar bitmaps are requested only after pubavatar and privavatar are set, since they
			// are assigned just above.
			user.setAvatarBitmapFromServer();
			{
				// Both events name the same user by hashCode and uid at 100px size. The second
				// differs only by passing 0 where the first passes 1.
				HubParamFactory param = new HubParamFactory();
				param.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
				param.AddParam(String.valueOf(user.hashCode())); 	// hash code
				param.AddParam(String.valueOf(user.uid)); 			// uid
				param.AddParam(String.valueOf(1));					// 적용
				param.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name()); 	// 이미지 크기
				HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, param);
			}
			{
				HubParamFactory param = new HubParamFactory();
				param.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
				param.AddParam(String.valueOf(user.hashCode()));
				param.AddParam(String.valueOf(user.uid));
				param.AddParam(String.valueOf(0));
				param.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name());
				HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, param);
			}
			
			// The refresh runs on its own thread, so it may still be running after loginUser and
			// onSuccess; nothing here waits for it.
			Thread thread = new Thread(new FriendListRefreshTask(this, user));
			thread.start();
			
			// Registration happens before onSuccess, so the delegate sees the user already logged
			// in with CSHubInternal.
			CSHubInternal.getInstance().loginUser(user);
			
			owner.delegate.onSuccess(user);
		} else {
			String resultCode = "";
			String resultMessage = "";

			// For "E1|Busy" the message is "Busy". With no usable second token, or with none of
			// the four keys present, the message stays empty.
			if (dataMap.containsKey("result") || dataMap.containsKey("resultmsg")) {
				resultCode = dataMap.get("result");
				try {
					String tmpResultMsg = dataMap.get("resultmsg");
					ArrayList<String> tmpMessage = Util.stringToArrayListByToken(tmpResultMsg, "|");
					resultMessage = tmpMessage.get(1);
				}catch (Exception e) {
					// 메시지를 읽을 수 없으면 빈 문자열로 둔다.
				}

			} else if (dataMap.containsKey("errorcode") || dataMap.containsKey("errormsg")) {
				resultCode = dataMap.get("errorcode");    
				resultMessage = dataMap.get("errormsg");
			}

			owner.delegate.onFail(dataMap, resultCode, resultMessage);
		}
	}
}
