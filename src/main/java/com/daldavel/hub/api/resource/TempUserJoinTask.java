/*
 * Runs on a background thread started by TempUser.join to register a guest account through
 * RosemaryWSAuth.setTempJoin. On result "100" it sets the owner's current user, writes
 * "loginId&password&uid" to encrypted local storage and reloads from storage before calling
 * onSuccess. Otherwise it pulls an error code and message from the reply and calls onFail.
 */
package com.daldavel.hub.api.resource;

import android.app.Activity;

import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class TempUserJoinTask implements Runnable
{
	private final String udidHash;
	private final TempUser owner;
	private final TempUser.AsyncDelegateJoinTempUser callback;
    
    /**
     * Holds the owning TempUser so the result can be written into its currentUser field.
     */
    TempUserJoinTask(
    		TempUser owner,
    		final String udidHash,
			final TempUser.AsyncDelegateJoinTempUser callback)
    {
    	this.owner = owner;
    	this.udidHash = udidHash;
    	this.callback = callback;
    }
    
    @Override
    public final void run()
    {
    	HashMap<String, String> resultMap = new RosemaryWSAuth().setTempJoin( udidHash );
    	
    	if(resultMap.containsKey("result") == true && resultMap.get("result").equals("100"))
        {
    		CurrentUser tmpUserInfo = new CurrentUser();
    		tmpUserInfo.uid = resultMap.get("uid");
    		tmpUserInfo.nickname = resultMap.get("nickname");
    		// The server nickname becomes the login id and the UDID hash becomes the password, so
    		// login later authenticates with nickname and hash.
    		owner.currentUser = new TempUser.TempCurrentUser( tmpUserInfo.uid, tmpUserInfo.nickname, udidHash );
    		
    		// 저장한다.
    		
    		boolean isOK = false;
    		TempUser.TempCurrentUser tUser = owner.currentUser;
    		Activity mainActivity = CSHubInternal.getInstance().getMainActivity();
    		if(mainActivity != null)
    		{
    			String loginId = tUser.loginId;
    			String password = tUser.password;
    			String uid = tUser.uid;
    			
    			// Joined with '&' in the order loginId, password, uid; TempUser.load splits on '&'
    			// and reads the same indexes.
    			String storedVlues = loginId+"&"+password+"&"+uid;

    			LocalStorage.setEncrytion( true );
    			LocalStorage.setDataValueWithKey(mainActivity, LocalStorage.KEY_TEMP_USER, storedVlues);
    			isOK = true;
    		}
    		
    		if( isOK )
    		{
    			// Reloading replaces the in-memory user with what load parses from storage, so
    			// both always agree after a successful join.
    			owner.currentUser = owner.load();
        		callback.onSuccess( tmpUserInfo.uid, tmpUserInfo.nickname, udidHash );
        	}
        	else
        	{
        		// Reached only when there is no main activity. The in-memory user set above
        		// remains, but nothing is saved and the error code and message are null.
        		callback.onFail(resultMap, null, null);
        	}
        }
        else // result 에러 처리
        {
        	String errorCode = "";
			String errorMessage = "";
			// The result/resultmsg pair takes precedence over errorcode/errormsg. When only
			// resultmsg is present, errorCode becomes null from the map lookup.
			if((resultMap.containsKey("result") == true || resultMap.containsKey("resultmsg") == true))
			{
				errorCode = resultMap.get("result");
				try {	// resultmsg 는 '|' 로 구분된 값으로 오며 두 번째 값이 메시지이다.
						// A message such as "E1|Device unknown" yields "Device unknown". Without a
						// second segment, or with no resultmsg, errorMessage stays empty because
						// the exception is ignored.
						ArrayList<String> cropStrList = Util.stringToArrayListByToken( resultMap.get("resultmsg"), "|");
						errorMessage = cropStrList.get( 1 );	
				} catch (Exception e) {	}
			}
			else if(resultMap.containsKey("errorcode") == true || resultMap.containsKey("errormsg") == true )
			{
				errorCode = resultMap.get("errorcode");	
				errorMessage = resultMap.get("errormsg");
			}
			callback.onFail(resultMap, errorCode, errorMessage);
        }
    }
}
