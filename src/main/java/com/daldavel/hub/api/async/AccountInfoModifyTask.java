/*
 * Runs one account field change against the server on a worker thread and reports the outcome to
 * the owning AsyncAccountInfoModify's delegate. run sends the field's code and new value through
 * RosemaryWSAccount. On a result of "100" it copies the server-echoed value into the matching
 * field of the current user held by CSHubInternal, then calls onSuccess. Any other reply is turned
 * into a code and message for onFail. After either callback the owner's context and delegate are
 * set to null.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class AccountInfoModifyTask implements Runnable {

	private final CSHubType.HubAccountInfoType	type;
	private final String						plainValue;
	/**
	 * value is what gets sent to the server; plainValue is used only to build the hash.
	 */
	private final String						value;
	private AsyncAccountInfoModify				owner;
	
	AccountInfoModifyTask(AsyncAccountInfoModify owner, final CSHubType.HubAccountInfoType type, final String plainValue, final String value) {
		this.owner = owner;
		this.type = type;
		this.plainValue = plainValue;
		this.value = value;
	}

	public final void run() {
		
		// Only email and password changes send an MD5 hash of plainValue, taken from its bytes in
		// the platform default charset. Every other type sends the literal "NOT" as the hash
		// argument.
		final String hashValue = (
				type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Email) == true ||
				type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Password) == true
				) == true ? Util.getMD5Hash(plainValue.getBytes()) : "NOT";
		final CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
				
		HashMap<String,String> data = new RosemaryWSAccount( ).setAccountInfoModify(user, String.valueOf(type.getCode()), value, hashValue);

		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			// The callback reports the type and value echoed by the server, not the ones
			// requested. modifytype must parse as an integer, or Integer.valueOf throws before
			// onSuccess runs.
			final String modifytype = data.get("modifytype");
			final String modifyvalue = data.get("modifyvalue");
			
			// Each branch writes to the shared user object, so other holders of that user see the
			// change. Types not listed here change nothing locally but still reach onSuccess.
			if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_AccessLevel) )
				user.auth = modifyvalue;
			else if( type.equals( CSHubType.HubAccountInfoType.HubAccountInfoType_Birthday) )
				user.birthday = modifyvalue;
			else if( type.equals( CSHubType.HubAccountInfoType.HubAccountInfoType_Blood) )
				user.bloodtype = modifyvalue;
			else if( type.equals( CSHubType.HubAccountInfoType.HubAccountInfoType_Comment) )
				user.comment = modifyvalue;
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_CountryCode) )
			{
				// A country change also refreshes the display name from CountryFlag, so the code
				// and the name stay paired.
				user.countryCode = modifyvalue;
				user.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(modifyvalue);
			}
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Email) )
				user.email = modifyvalue;
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Gender) )
				user.gender = modifyvalue;
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Password) )
			{
				// the password is not kept on the local user
			}
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Phone) )
				user.phonenumber = modifyvalue;
			else if( type.equals(CSHubType.HubAccountInfoType.HubAccountInfoType_Username) )
				user.nickname = modifyvalue;
			
			owner.delegate.onSuccess(user, CSHubType.HubAccountInfoType.getEnum(Integer.valueOf(modifytype)), modifyvalue);
			owner.context=null;
			owner.delegate=null;
		}
		else 
		{
			String result_code = ""; 
			String result_msg = "";
				
			// Server-side failures carry result and resultmsg. resultmsg is split on "|" and its
			// second token is kept, so "E01|Bad value" yields "Bad value". Any exception from the
			// split or the index, such as a message with no "|", falls back to the offline-network
			// string from the owner's context.
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = data.get("result");
				try
				{
					result_msg = Util.stringToArrayListByToken(data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = owner.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = data.get("errorcode");
				result_msg = data.get("errormsg");
			}

			owner.delegate.onFail( data,result_code,result_msg );
			owner.context=null;
			owner.delegate=null;
		}
	}
}
