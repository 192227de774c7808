/*
 * Logs in with an id and password on a worker thread, fills a new CurrentUser from the server
 * reply and reports it to the AsyncLogin delegate. On result "100" it copies the profile fields,
 * resolves the country name and flag, and raises public and private avatar download events. It
 * then starts FriendListRefreshAfterLoginTask on its own thread, registers the user with
 * CSHubInternal and calls onSuccess. Other replies become a code and message for onFail. Both
 * paths clear the owner's context and delegate afterwards.
 */
package com.daldavel.hub.api.async;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.activity.HubConstant;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class LoginTask implements Runnable {

	private final String id, password;
	private AsyncLogin login;
	
	LoginTask(AsyncLogin login, final String id, final String password) {
		this.login = login;
		this.id = id;
		this.password = password;
	}
	
	public final void run() {
		HashMap<String,String> data = new RosemaryWSAuth().setLogin(id, password);
		
		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			// This always uses the no-argument CurrentUser constructor; LoginRememberTask is the
			// variant that can pass true.
			CurrentUser user = new CurrentUser();
			user.uid = data.get("uid");
			user.did = data.get("did");
			user.sessionkey = data.get("sessionkey");
			user.email = data.get("email");
			user.nickname = data.get("nickname");
			user.phonenumber = data.get("phonenumber");
			// The code is upper-cased before both CountryFlag lookups. If no drawable exists for
			// it, the "US" flag bitmap is used.
			user.countryCode = data.get("country").toUpperCase();
			user.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(user.countryCode);
			BitmapDrawable bm =CountryFlag.getInstance().getDrawableWithCountry2Code(user.countryCode);
			user.bmp_flag = (bm==null?CountryFlag.getInstance().getDrawableWithCountry2Code("US"):bm).getBitmap();
			user.birthday = data.get("birthday");
			user.gender = data.get("gender");
			user.bloodtype = data.get("bloodtype");
			user.pubavatar = data.get("pubavatar");
			user.privavatar = data.get("privavatar");
			user.comment = data.get("comment");
			user.auth = data.get("auth");
			user.setAvatarBitmapFromServer();
			
			// The third parameter separates the two events: 1 for the public avatar and 0 for the
			// private one. Both carry the user's hashCode and uid and ask for the 100px size.
			HubParamFactory parampubavatar= new HubParamFactory();
			parampubavatar.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
			parampubavatar.AddParam(String.valueOf(user.hashCode()));
			parampubavatar.AddParam(String.valueOf(user.uid));
			parampubavatar.AddParam(String.valueOf(1));
			parampubavatar.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name());
			HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, parampubavatar);
		
			HubParamFactory paramprivavatar= new HubParamFactory();
			paramprivavatar.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
			paramprivavatar.AddParam(String.valueOf(user.hashCode()));
			paramprivavatar.AddParam(String.valueOf(user.uid));
			paramprivavatar.AddParam(String.valueOf(0));
			paramprivavatar.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name());
			HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, paramprivavatar);
		
			// 친구 리스트 매니저 초기화 
			new Thread(new FriendListRefreshAfterLoginTask(this, user)).start();
							
			// Registration and onSuccess do not wait for the friend list thread, so the delegate
			// may see the user before its friends are loaded.
			CSHubInternal.getInstance().loginUser(user);
			
			login.delegate.onSuccess(user);
			login.context=null;
			login.delegate=null;
		}
		else
		{
			String result_code = ""; 
			String result_msg = "";
			
			// Server failures take the second "|" token of resultmsg, falling back to the
			// offline-network string on any exception. Other failures use errorcode and errormsg,
			// and both stay "" if neither key pair is present.
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = data.get("result");
				try
				{
					result_msg = Util.stringToArrayListByToken(data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = login.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = data.get("errorcode");
				result_msg = data.get("errormsg");
			}
			
			login.delegate.onFail( data,result_code,result_msg );
			login.context=null;
			login.delegate=null;
		}
	}
}
