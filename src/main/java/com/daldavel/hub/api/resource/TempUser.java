/*
 * Keeps one guest account per device in a lazily created singleton whose current user is loaded
 * from encrypted local storage when the instance is built. join hashes the device UDID and hands
 * it to a background TempUserJoinTask, which registers the guest with the auth service, stores the
 * credentials and reports through an AsyncDelegateJoinTempUser callback. login reloads the stored
 * credentials and passes them to AsyncLogin, remove erases them, and a lock flag makes join, login
 * and remove refuse to act while set. The nested TempCurrentUser holds uid, login id and password,
 * and also carries static helpers that cast an Object to AccessibilityNodeInfo and forward the
 * call.
 */
package com.daldavel.hub.api.resource;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.daldavel.hub.api.async.AsyncLogin;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 게스트 유저를 관리하는 클래스
 * */
public class TempUser
{
	private static TempUser instance = null;
	
	private TempUser()
	{
		// If the main activity is not yet available or nothing is stored, currentUser starts as
		// null and isExist reports false.
		currentUser = load();
	}
	
	/**
	 * The instance is created on the first call. Later calls return the same object, so its
	 * currentUser and lock flag are shared by every caller.
	 */
	public static TempUser getInstance()
	{
		if( instance == null)
		{
			instance = new TempUser();
		}
		
		return instance;
	}
	
	/**
	 * Results of join arrive here on the worker thread started by join, not on the caller's
	 * thread.
	 */
	public static interface AsyncDelegateJoinTempUser
	{
		public abstract void onSuccess(String uid, String nickName, String pw);
		public abstract void onFail(Object reservedData, String errorCode, String errorMessage);
	}
	
	/**
	 * Written by TempUserJoinTask after a successful join and cleared by remove; null means no
	 * guest account is known.
	 */
	TempCurrentUser currentUser = null;
	
	/**
	 * The password slot holds the UDID hash that join sent to the server.
	 */
	public static class TempCurrentUser
	{
		// 현재 로그인한유저의 ID, Nick, PW 가 담겨있다.
		String uid;
		String loginId;
		String password;
		
		TempCurrentUser()
		{
		}
		
		public TempCurrentUser(String uid, String loginId, String password)
		{
			this.uid = uid;
			this.loginId = loginId;
			this.password = password;
		}
		
		// 이하 Object 로 받은 AccessibilityNodeInfo 에 호출을 넘기는 정적 메소드들
		public static void addAction(Object info, int action)
		{
			((AccessibilityNodeInfo) info).addAction(action);
		}
		
		public static void addChild(Object info, View child)
		{
			((AccessibilityNodeInfo) info).addChild(child);
		}
		
		/**
		 * The raw cast passes the node list through without copying it.
		 */
		public static List<Object> findAccessibilityNodeInfosByText(Object info, String text)
		{
			return (List) ((AccessibilityNodeInfo) info).findAccessibilityNodeInfosByText(text);
		}
		
		public static int getActions(Object info)
		{
			return ((AccessibilityNodeInfo) info).getActions();
		}
		
		public static void getBoundsInParent(Object info, Rect outBounds)
		{
			((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
		}
		
		public static void getBoundsInScreen(Object info, Rect outBounds)
		{
			((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
		}
		
		public static int getChildCount(Object info)
		{
			return ((AccessibilityNodeInfo) info).getChildCount();
		}
		
		public static CharSequence getClassName(Object info)
		{
			return ((AccessibilityNodeInfo) info).getClassName();
		}
		
		public static CharSequence getContentDescription(Object info)
		{
			return ((AccessibilityNodeInfo) info).getContentDescription();
		}
		
		public static CharSequence getPackageName(Object info)
		{
			return ((AccessibilityNodeInfo) info).getPackageName();
		}
		
		public static CharSequence getText(Object info)
		{
			return ((AccessibilityNodeInfo) info).getText();
		}
		
		public static int getWindowId(Object info)
		{
			return ((AccessibilityNodeInfo) info).getWindowId();
		}
		
		public static boolean isCheckable(Object info)
		{
			return ((AccessibilityNodeInfo) info).isCheckable();
		}
		
		public static boolean isChecked(Object info)
		{
			return ((AccessibilityNodeInfo) info).isChecked();
		}
		
		public static boolean isClickable(Object info)
		{
			return ((AccessibilityNodeInfo) info).isClickable();
		}
		
		public static boolean isEnabled(Object info)
		{
			return ((AccessibilityNodeInfo) info).isEnabled();
		}
		
		public static boolean isFocusable(Object info)
		{
			return ((AccessibilityNodeInfo) info).isFocusable();
		}
		
		public static boolean isFocused(Object info)
		{
			return ((AccessibilityNodeInfo) info).isFocused();
		}
		
		public static boolean isLongClickable(Object info)
		{
			return ((AccessibilityNodeInfo) info).isLongClickable();
		}
		
		public static boolean isPassword(Object info)
		{
			return ((AccessibilityNodeInfo) info).isPassword();
		}
		
		public static boolean isScrollable(Object info)
		{
			return ((AccessibilityNodeInfo) info).isScrollable();
		}
		
		public static boolean isSelected(Object info)
		{
			return ((AccessibilityNodeInfo) info).isSelected();
		}
		
		public static Object obtain()
		{
			return AccessibilityNodeInfo.obtain();
		}
		
		public static Object obtain(View source)
		{
			return AccessibilityNodeInfo.obtain(source);
		}
		
		/**
		 * The library returns a separate node initialised from the given one, so the copy can be
		 * recycled independently.
		 */
		public static Object obtain(Object info)
		{
			return AccessibilityNodeInfo.obtain((AccessibilityNodeInfo) info);
		}
		
		public static boolean performAction(Object info, int action)
		{
			return ((AccessibilityNodeInfo) info).performAction(action);
		}
		
		/**
		 * After this call the node goes back to the library's pool and must not be used again.
		 */
		public static void recycle(Object info)
		{
			((AccessibilityNodeInfo) info).recycle();
		}
		
		public static void setBoundsInParent(Object info, Rect bounds)
		{
			((AccessibilityNodeInfo) info).setBoundsInParent(bounds);
		}
		
		public static void setCheckable(Object info, boolean checkable)
		{
			((AccessibilityNodeInfo) info).setCheckable(checkable);
		}
		
		public static void setChecked(Object info, boolean checked)
		{
			((AccessibilityNodeInfo) info).setChecked(checked);
		}
		
		public static void setClassName(Object info, CharSequence className)
		{
			((AccessibilityNodeInfo) info).setClassName(className);
		}
		
		public static void setClickable(Object info, boolean clickable)
		{
			((AccessibilityNodeInfo) info).setClickable(clickable);
		}
		
		public static void setContentDescription(Object info, CharSequence contentDescription)
		{
			((AccessibilityNodeInfo) info).setContentDescription(contentDescription);
		}
		
		public static void setEnabled(Object info, boolean enabled)
		{
			((AccessibilityNodeInfo) info).setEnabled(enabled);
		}
		
		public static void setFocusable(Object info, boolean focusable)
		{
			((AccessibilityNodeInfo) info).setFocusable(focusable);
		}
		
		public static void setFocused(Object info, boolean focused)
		{
			((AccessibilityNodeInfo) info).setFocused(focused);
		}
		
		public static void setLongClickable(Object info, boolean longClickable)
		{
			((AccessibilityNodeInfo) info).setLongClickable(longClickable);
		}
		
		public static void setPackageName(Object info, CharSequence packageName)
		{
			((AccessibilityNodeInfo) info).setPackageName(packageName);
		}
		
		public static void setParent(Object info, View parent)
		{
			((AccessibilityNodeInfo) info).setParent(parent);
		}
		
		public static void setPassword(Object info, boolean password)
		{
			((AccessibilityNodeInfo) info).setPassword(password);
		}
		
		public static void setScrollable(Object info, boolean scrollable)
		{
			((AccessibilityNodeInfo) info).setScrollable(scrollable);
		}
		
		public static void setSelected(Object info, boolean selected)
		{
			((AccessibilityNodeInfo) info).setSelected(selected);
		}
		
		public static void setSource(Object info, View source)
		{
			((AccessibilityNodeInfo) info).setSource(source);
		}
		
		public static void setText(Object info, CharSequence text)
		{
			((AccessibilityNodeInfo) info).setText(text);
		}
	}
	
	/**
	 * When true, join, login and remove return false without doing anything.
	 */
	private boolean locked = false;
	
	/**
	 * TempUser를 잠근다.
	 */
	public void setLock( boolean willLock )
	{
		// The flag is written through getInstance, so it lands on the singleton even if called on
		// another reference.
		getInstance().locked = willLock;
	}
	
	/**
	 * TempUser 가 잠겨있는지 물어본다.
	 */
	public boolean isLock()
	{
		return getInstance().locked;
	}
	
	/**
	 * 해당 단말에 Guest UID 가 존재하는가
	 */
	public boolean isExist()
	{
		boolean ret = true;
		
		if( currentUser == null ) 
			ret = false; 
		return ret;
	}
	
	/**
	 * Guest UID를 생성한다.
	 */
	public boolean join(AsyncDelegateJoinTempUser callback)
	{
		boolean isOK = false;
		
		if( isLock() ) return isOK;
		
		String udid = CSHubInternal.getInstance().getUDID();
		
		String udidHash = "";
		try 
		{
			udidHash = Util.getMD5Hash( udid.getBytes("UTF-8") );
			// Ensures the hash has at least four characters before it is sent as the guest
			// password.
			if( udidHash.length() < 4 )
			{
				udidHash += "0000";
			}
		} catch (UnsupportedEncodingException e) 
		{
			return isOK;
		}
		
		Thread task = new Thread( new TempUserJoinTask(this, udidHash, callback) );
		task.start();
		isOK = true;
		return isOK;
	}
	
	/**
	 * Guest UID값을 지운다.
	 * @return true if it successd remove a guest uid
	 */
	public boolean remove()
	{
		boolean isOK = false;
		
		if( isLock() )
		{
			return isOK;
		}
		
		// Clears both the in-memory user and the stored record, so a later load or login also
		// finds nothing.
		Activity activity = CSHubInternal.getInstance().getMainActivity();
		currentUser = null;
		LocalStorage.removeDataValueWithKey(activity, LocalStorage.KEY_TEMP_USER);
		isOK = true;
		
		return isOK;
	}
	
	/**
	 * 유저정보를 로드한다
	 */
	public TempCurrentUser load()
	{
		TempCurrentUser result = null;
		
		try
		{
			Activity activity = CSHubInternal.getInstance().getMainActivity();	
			
			if(activity != null && LocalStorage.isKeysExist(activity, LocalStorage.KEY_TEMP_USER) )
			{
				// Encryption is switched on before reading, matching the encrypted write in
				// TempUserJoinTask.
				LocalStorage.setEncrytion( true );
				
				ArrayList<String> strArray = null;
				String wholeValue = LocalStorage.getDataValueWithKey(activity, LocalStorage.KEY_TEMP_USER);
				
				strArray = Util.stringToArrayListByToken( wholeValue, "&" );
				
				// The token order must match the write order: index 0 is loginId, 1 is password
				// and 2 is uid.
				result = new TempCurrentUser( 
						strArray.get(2),  // uid
						strArray.get(0),  // loginId 
						strArray.get(1) ); // password
			}
		} 
		catch( NullPointerException e )
		{
			
		}
		
		return result;
	}
	
	/**
	 * Uses freshly loaded stored credentials rather than currentUser. It returns true only when a
	 * stored guest exists, the request has been handed to AsyncLogin and the lock is off.
	 */
	public boolean login(AsyncDelegateLogin callback)
	{
		boolean isOK = false;
		
		if( isLock() ) return isOK;
		
		Activity activity = CSHubInternal.getInstance().getMainActivity();
		
		TempCurrentUser logInfo = load();
		if( logInfo != null )
		{
			AsyncLogin login = new AsyncLogin(activity, callback);
			login.request(logInfo.loginId, logInfo.password, true);
			isOK = true;
		}
		
		return isOK;
	}
	
	/**
	 * 유저계정을 얻는다
	 */
	public String getUniqueUserId()
	{
		// Returns null when the singleton was never created or currentUser is null; the latter
		// surfaces as the caught NullPointerException.
		String result = null;
		try
		{
			if( instance != null )
			{
				result = instance.currentUser.uid;
			}
		}
		catch( NullPointerException e ){}
		
		return result;
	}
}
