/*
 * Bridges a native game layer and the Java hub SDK through static entry points and native
 * callbacks. Each public method checks shared static state (isHubInit, login status, the temp
 * user) and returns an int at once: 0 when the work was accepted or done, or a negative code such
 * as -16, -10, -24 or -9 when a precondition fails. Longer work runs on new threads, on the UI
 * thread or in async SDK tasks. Results go back to native code through the HubCallback and
 * HubEventCallback overloads, which queue onto the GL surface view's thread when they can.
 * HubInitializeJNI must store mainActivity before HubInitialize and the UI and login calls run,
 * since they all use that activity.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubSettings;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.CSHubUpdate;
import com.daldavel.hub.api.async.AsyncDMRead;
import com.daldavel.hub.api.async.AsyncDMWrite;
import com.daldavel.hub.api.async.AsyncFriendProfile;
import com.daldavel.hub.api.async.AsyncFriendRequest;
import com.daldavel.hub.api.async.AsyncFriendRequestAction;
import com.daldavel.hub.api.async.AsyncFriendRequestList;
import com.daldavel.hub.api.async.AsyncFriendSearch;
import com.daldavel.hub.api.async.AsyncLastLoginInfo;
import com.daldavel.hub.api.async.AsyncLogin;
import com.daldavel.hub.api.async.AsyncLogout;
import com.daldavel.hub.api.async.AsyncSessionKeyLogin;
import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.FriendsManager;
import com.daldavel.hub.api.resource.GameData;
import com.daldavel.hub.api.resource.GameDataManager;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.TempUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.Attachment;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.resource.dm.GameInviteDM;
import com.daldavel.hub.api.resource.dm.GameItemDM;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.rosemary.RosemarySharedData;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.util.CryptoAES;
import com.daldavel.hub.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so every field is process-wide state shared by all callers of these
 * entry points, with no locking in this class.
 */
public class HubConstant {

	/**
	 * Join-flow values kept between calls. Username and email are plain text. The password is held
	 * only in the encrypted Base64 form that setJoinTempPassword produces. Each stays null until
	 * it is set.
	 */
	private static String joinTempUsername = null;
	private static String joinTempEmail = null;
	private static String joinTempPassword = null;

	/**
	 * Activity that the entry points use as SDK context, for runOnUiThread and for view lookups.
	 * It stays null until HubInitializeJNI stores it, so it must be set before any of those calls.
	 */
	public static Activity mainActivity  = null;

	/**
	 * Passed to CSHubSettings as a second identifier next to the numeric id that HubInitialize
	 * formats. It is public and mutable, so a new value must be assigned before HubInitialize to
	 * take effect.
	 */
	public static String	APPID			= "YOUR_APP_ID";
	/**
	 * Set only by HubInitialize and cleared only by HubUninitialize. Many entry points return -16
	 * while it is false.
	 */
	protected static boolean	isHubInit		= false;

	/**
	 * Set to true when HubShowLogin opens the dashboard for login; nothing in this class sets it
	 * back to false.
	 */
	protected static boolean	isForwardingActivityLogin	= false;
	/**
	 * Holds the value produced by getAndroidOrientationWithDisplayOrientation, written on init and
	 * by HubChangeOrientation.
	 */
	protected static int	hubOrientation				= 0;

	// * GameDataManager
	static GameDataManager gameDataManager = new GameDataManager();

	// * HubGetLastLoginEmailAddress, HubGetLastLoginUsername
	static PairHolder lastLoginInfo = new PairHolder();
	
	// * "SearchedUsers" list of createUserList
	static ArrayList<User> searchedUsers = null;

	public static boolean isShowChangeAvatarActionSheet = false;

	// native functions
	private native static void callCSHubInitialize();
	// callbacks to native code
	static native void callHubCallback(int commandType, int result, String[] strArray, int size);
	/**
	 * Event counterpart of callHubCallback: it carries an event ordinal and string parameters but
	 * no result code.
	 */
	static native void callHubEventCallback(int event, String[] strArray, int size);
	/**
	 * The WithParam variants pass the caller's listener int to native code unchanged, alongside
	 * the same fields as the plain variants.
	 */
	static native void callHubCallbackWithParam(int commandType, int result, String[] strArray, int size, int listener);
	static native void callHubEventCallbackWithParam(int event, String[] strArray, int size, int listener);
	// native interfaces
	public native static void callHubAddUserAvatar(String uid, String key, byte[] avatar);
	public native static String callHubAddUserData(String[] arr, int did);

	// * pending direct message attachments
	private static GameItemDM gameItem = null;
	/**
	 * Pending attachments. The DMWriteSet methods fill these, and the next DMWrite attaches at
	 * most one of them and then clears both.
	 */
	private static GameInviteDM gameInvite = null;
	
	/*
	 * End of Hub variable definition
	 */

	/*
	 * Hub Icon
	 */
	public static int HubInitialize(int appId, int orientation)
	{
		// Once init has succeeded, repeat calls return 0 without doing anything, until
		// HubUninitialize clears the flag.
		if (isHubInit) {
			return 0;
		}

		CSHubInternal.log("hub", "HubInitialize");
		// appId becomes its decimal text, e.g. 1234 becomes "1234", which the settings receive as
		// the application id.
		String applicationId = String.format("%d", appId);

		HashMap<String, Object> options = new HashMap<String, Object>();
		
		CSHubSettings settings = new CSHubSettings(mainActivity, applicationId, APPID, options);
		HubDelegate delegate = new HubDelegate();

		// CSHub.initialize needs the activity, so mainActivity must already have been stored by
		// HubInitializeJNI.
		CSHub.initialize(mainActivity, settings, delegate);

		hubOrientation = getAndroidOrientationWithDisplayOrientation(orientation);

		// The flag is set only after initialize returns, so if initialize throws, isHubInit stays
		// false and a later call runs the whole setup again.
		isHubInit = true;

		// Attaching the hub icon touches views, which Android allows only on the UI thread, so the
		// work is posted there instead of running on the caller's thread.
		mainActivity.runOnUiThread(new AttachHubIconRunnable());
		
		return 0;
	}

	/**
	 * Stores the activity before the native initialize call, so anything that runs from that call
	 * sees a non-null mainActivity.
	 */
	public static void HubInitializeJNI(Activity mActivity)
	{
		mainActivity = mActivity;
		callCSHubInitialize();
	}

	/**
	 * Returns -16 before init. Otherwise it posts the show to the UI thread with x and returns 0
	 * before the icon is actually shown.
	 */
	public static int HubShowHubIcon(int x)
	{
		if (!isHubInit) {
			return -16;
		}

		mainActivity.runOnUiThread(new ShowHubIconRunnable(x));

		return 0;
	}

	public static int HubHideHubIcon()
	{
		if (!isHubInit) {
			return -16;
		}

		mainActivity.runOnUiThread(new HideHubIconRunnable());

		return 0;
	}

	/**
	 * Resolves the button id by its name at runtime and reads its visibility directly on the
	 * caller's thread. There is no init check, so the button must be in the activity's current
	 * layout. INVISIBLE and GONE both give false.
	 */
	public static boolean HubIsShowHubIcon()
	{
		int resId = mainActivity.getResources().getIdentifier("com2ushubbutton", "id", mainActivity.getPackageName());
		ImageButton iButton = (ImageButton)mainActivity.findViewById(resId);
		return iButton.getVisibility() == View.VISIBLE?true:false;
	}

	/**
	 * Has no init check: it always tears down RosemarySharedData and clears isHubInit, so the next
	 * HubInitialize runs in full.
	 */
	public static int HubUninitialize()
	{
		RosemarySharedData.unInit();

		isHubInit = false;
		return 0;
	}
	
	public static int HubChangeOrientation(int orientation)
	{
		if (!isHubInit) {
			return -16;
		}

		// Only the stored value changes; nothing in this method applies it to the activity.
		hubOrientation = getAndroidOrientationWithDisplayOrientation(orientation);
		
		return 0;
	}

	/**
	 * Maps the caller's orientation code: 0 gives 1, 4 gives 0, and any other value, e.g. 2, falls
	 * to the default 4.
	 */
	public static int getAndroidOrientationWithDisplayOrientation(int orientation) {
		int rv = 4;
		
		switch(orientation) {
		case 0:
			rv = 1;
			break;
		case 4:
			rv = 0;
			break;
		default:
			break;
		}
		
		return rv;
	}

	/*
	 * Async Task
	 */
	public static void HubLoginCreate()
	{
		// Returns immediately. The login-create work runs on a fresh thread for each call, so two
		// quick calls run in parallel.
		new Thread(new LoginCreateEventTask()).start();
	}

	public static void HubLoginDestroy()
	{
		// The SDK user is logged out synchronously on the caller's thread, so that logout has
		// finished before the destroy task is even started.
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		hubInternal.logoutUser();
		CSHubInternal.log("hub", "HubLoginDestroy");
		new Thread(new LoginDestroyTask()).start();
	}

	/**
	 * Delivers a command result to native code by queueing it onto the GL surface view's thread.
	 * If the view is not found, the NullPointerException from queueEvent leads to a direct native
	 * call on the current thread instead. A missing native library (UnsatisfiedLinkError) and any
	 * other exception are swallowed, so callers see neither.
	 */
	public static void HubCallback(final int commandType, final int result)
	{
		GLSurfaceView view = null;

		try {
			// The view id is resolved through Resource.R from its name string rather than from a
			// compiled constant.
			view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
			view.queueEvent(new CommandCallbackRunnable(commandType, result));
		} catch (NullPointerException npe) {
			try {
				// The fallback runs callHubCallback on whichever thread called HubCallback, not on
				// the GL thread, and sends no parameters.
				callHubCallback(commandType, result, null, 0);
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch (Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}

	}
	
	/**
	 * callback for hub api can return data string through parameter
	 * 
	 * @param commandType
	 * @param result
	 * @param hubParamFactory data. can be null
	 */
	public static void HubCallback(final int commandType, final int result, final HubParamFactory hubParamFactory)
	{
		GLSurfaceView view = null;

		try {
			// A null factory is delegated to the overload without data, which handles its own
			// failures. So the NullPointerException handler below only runs when the view is
			// missing and the factory is non-null.
			if (hubParamFactory == null) {
				HubCallback(commandType, result);
			}
			else {
				view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
				view.queueEvent(new CommandCallbackWithDataRunnable(commandType, result, hubParamFactory));
			}
		} catch (NullPointerException npe) {
			try {
				// The direct fallback passes the factory's strings and count, so native code still
				// gets the data when no GL view exists.
				callHubCallback(commandType, result, hubParamFactory.GetData(), hubParamFactory.GetDataCount());
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}

	}

	/**
	 * Same routing as the int overload, but the enum crosses to native code as its ordinal, e.g.
	 * the first HubCommandType constant is sent as 0.
	 */
	public static void HubCallback(final CSHubType.HubCommandType type, final int result)
	{
		GLSurfaceView view = null;

		try {
			view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
			view.queueEvent(new TypedCommandCallbackRunnable(type, result));
		} catch (NullPointerException npe) {
			try {
				callHubCallback(type.ordinal(), result, null, 0);
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}
	
	/**
	 * callback for hub api can return data string through parameter
	 * 
	 * @param type
	 * @param result
	 * @param hubParamFactory data. can be null
	 */
	public static void HubCallback(final CSHubType.HubCommandType type, final int result, final HubParamFactory hubParamFactory)
	{
		GLSurfaceView view = null;

		try {
			// Null data again goes through the typed overload without data, keeping the null check
			// out of the fallback below.
			if (hubParamFactory == null) {
				HubCallback(type, result);
			}
			else {
				view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
				view.queueEvent(new TypedCommandCallbackWithDataRunnable(type, result, hubParamFactory));
			}	
		} catch (NullPointerException npe) {
			try {
				callHubCallback(type.ordinal(), result, hubParamFactory.GetData(), hubParamFactory.GetDataCount());
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}

	/**
	 * callback for hub listener api can return data string through parameter
	 * 
	 * @param type
	 * @param result
	 * @param hubParamFactory data. can be null
	 * @param listener
	 */
	public static void HubCallback(final CSHubType.HubCommandType type, final int result, final HubParamFactory hubParamFactory, final int listener)
	{
		GLSurfaceView view = null;

		try {
			if (hubParamFactory == null) {
				// A null factory becomes an empty one and the method calls itself once, so the
				// listener still reaches native code with zero parameters instead of being
				// dropped. The recursion stops because the new factory is non-null.
				HubCallback(type, result, new HubParamFactory(), listener);
			}
			else {
				view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
				view.queueEvent(new TypedCommandCallbackWithListenerRunnable(type, result, hubParamFactory, listener));
			}	
		} catch (NullPointerException npe) {
			try {
				// The fallback passes the listener too, so routing on the native side is the same
				// whichever path delivers the result.
				callHubCallbackWithParam(type.ordinal(), result, hubParamFactory.GetData(), hubParamFactory.GetDataCount(), listener);
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}

	/**
	 * Linear scan comparing name exactly, with case, against each HubCommandType constant. It
	 * returns that constant's ordinal, or -1 when nothing matches, e.g. for a misspelled or
	 * lower-cased name.
	 */
	public static int HubCallbackGetOrdinalByString(String name)
	{
		for (int i = 0; i < CSHubType.HubCommandType.values().length; i++) {
			if (CSHubType.HubCommandType.values()[i].name().equals(name)) {
				return CSHubType.HubCommandType.values()[i].ordinal();
			}
		}

		return -1;
	}

	public static String HubCallbackGetStringByOrdinal(int ordinal)
	{
		// Inverse of the lookup above: any ordinal outside 0 to length-1, negatives included,
		// returns null instead of throwing.
		if (ordinal >= 0 && CSHubType.HubCommandType.values().length > ordinal) {
			return CSHubType.HubCommandType.values()[ordinal].name();
		}

		return null;
	}

	/**
	 * Event version of the plain callback: the same GL-thread queue and the same direct native
	 * fallback when the view is missing, sending the event ordinal and no parameters.
	 */
	public static void HubEventCallback(final CSHubType.HubEventType eventType)
	{
		GLSurfaceView view = null;
		
		try {
			view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
			view.queueEvent(new EventCallbackRunnable(eventType));
		} catch (NullPointerException npe) {
			try {
				callHubEventCallback(eventType.ordinal(), null, 0);
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}
	
	/**
	 * callback for Hub Event api can return data string through parameter
	 * 
	 * @param eventType
	 * @param hubParamFactory data. can be null
	 */
	public static void HubEventCallback(final CSHubType.HubEventType eventType, final HubParamFactory hubParamFactory)
	{
		GLSurfaceView view = null;
		
		try {
			// A null factory goes to the event overload without data, as the command overloads do.
			if (hubParamFactory == null) {
				HubEventCallback(eventType);
			}
			else {
				view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
				view.queueEvent(new EventCallbackWithDataRunnable(eventType, hubParamFactory));
			}
		} catch (NullPointerException npe) {
			try {
				callHubEventCallback(eventType.ordinal(), hubParamFactory.GetData(), hubParamFactory.GetDataCount());
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}
	
	/**
	 * callback for Hub event listeners can return data string through parameter 
	 * 
	 * @param eventType
	 * @param hubParamFactory data. can be null
	 * @param listener
	 */
	public static void HubEventCallback(final CSHubType.HubEventType eventType, final HubParamFactory hubParamFactory, final int listener)
	{
		GLSurfaceView view = null;
		
		try {
			if (hubParamFactory == null) {
				// As with commands, a null factory is swapped for an empty one and the method
				// calls itself once, so the listener is always delivered.
				HubEventCallback(eventType, new HubParamFactory(), listener);
			}
			else {
				view = (GLSurfaceView)mainActivity.findViewById(Resource.R("R.id.glsurfaceview"));
				view.queueEvent(new EventCallbackWithListenerRunnable(eventType, hubParamFactory, listener));
			}
		} catch (NullPointerException npe) {
			try {
				callHubEventCallbackWithParam(eventType.ordinal(), hubParamFactory.GetData(), hubParamFactory.GetDataCount(), listener);
			} catch(UnsatisfiedLinkError ule) {
				;
			}
		} catch(Exception e) {
		} catch(UnsatisfiedLinkError ule) {
			;
		}
	}

	/**
	 * Same exact-name scan as for commands, over HubEventType, with -1 when no name matches.
	 */
	public static int HubEventCallbackGetOrdinalByString(String name)
	{
		for (int i = 0; i < CSHubType.HubEventType.values().length; i++) {
			if (CSHubType.HubEventType.values()[i].name().equals(name)) {
				return CSHubType.HubEventType.values()[i].ordinal();
			}
		}

		return -1;
	}

	public static String HubEventCallbackGetStringByOrdinal(int ordinal)
	{
		if (ordinal >= 0 && CSHubType.HubEventType.values().length > ordinal) {
			return CSHubType.HubEventType.values()[ordinal].name();
		}

		return null;
	}
	
	/**
	 * Each call starts its own thread, so callbacks posted in quick succession run in no
	 * guaranteed order relative to each other.
	 */
	public static void postHandlerForCallback(CSHubType.HubCommandType commandType, int result)
	{
		new Thread(new HubCommandCallbackTask(commandType, result)).start();
	}
	
	/**
	 * Event version of the post above, with the same lack of ordering between calls.
	 */
	public static void postHandlerForEventCallback(CSHubType.HubEventType eventType)
	{
		new Thread(new HubEventRunnable(eventType)).start();
	}

	/**
	 * Checks run in order: -16 before init, then -10 when a non-temp user is logged in. Otherwise
	 * the join page or the dashboard is posted to the UI thread, and 0 returns before it appears.
	 * A logged-in temp user passes the second check, so it can still reach the login or join
	 * screens.
	 */
	public static int HubShowLogin(boolean isJoinPageOnly)
	{
		int result = 0;

		CSHubInternal.log("hub", "HubShowLogin");

		if (!isHubInit) {
			result = -16;
		}
		else if (CSHub.isUserLoggedIn() && !CSHubInternal.getInstance().getCurrentUser().isTemp()) {
			result = -10;
		}
		else if (isJoinPageOnly){
			mainActivity.runOnUiThread(new StartJoinPageRunnable());
		} else {
			// The flag is set before the opener is posted, so it is already true whenever the
			// opener runs on the UI thread.
			isForwardingActivityLogin = true;
			mainActivity.runOnUiThread(new DashboardOpener());
		}

		return result;
	}

	/**
	 * Closes the dashboard with no init or state check and always returns 0.
	 */
	public static int hubHideLogin()
	{
		Dashboard.close();
		return 0;
	}

	public static boolean hubIsShowLogin()
	{
		return Dashboard.isOpen();
	}

	/**
	 * Returns -16 before init and -24 when no user is logged in. Otherwise it asks the SDK to set
	 * the current user's status with false and returns 0 without waiting for PauseStatusCallback.
	 */
	public static int hubPause()
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
			CSHubUpdate.getInstance().changeStatus(currentUser, false, new PauseStatusCallback());
		}

		return resultCode;
	}

	/**
	 * Mirror of hubPause with the same guards, passing true so the status change is the opposite
	 * one.
	 */
	public static int hubResume()
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
			CSHubUpdate.getInstance().changeStatus(currentUser, true, new ResumeStatusCallback());
		}

		return resultCode;
	}

	/**
	 * Unlike HubShowLogin, this has no init or login checks before posting the join page.
	 */
	public static int HubShowJoin() 
	{
		mainActivity.runOnUiThread(new StartJoinPageRunnable());
		return 0;
    }
	
	/**
	 * Rejects with -16 before init and with -10 when any user, temp or not, is logged in.
	 * HubShowLogin, by contrast, lets a logged-in temp user through.
	 */
	public static int HubLoginEx(final int commandType, String username, String password, int type, 
			boolean savePW, boolean saveID) 
	{	
		int result = 0;
		
		if (!isHubInit) {
			result = -16;
		}
		else if (CSHubInternal.getInstance().isUserLoggedIn()) {
			result = -10;
		}
		else {
			String plainPassword;
			// With savePW true, the password argument is treated as the saved encrypted Base64
			// form that setJoinTempPassword and HubGetPassword produce, and it is decrypted with
			// the device UDID. With false it is used as given. If decryption fails, plainPassword
			// is null and the request is still sent with null.
			if (savePW) {
				plainPassword = decryptWithUdid(password);
			} else {
				plainPassword = password;
			}

			// The callback receives the original argument, not the decrypted text, together with
			// both save flags and the command type.
			AsyncLogin asyncLogin = new AsyncLogin(mainActivity, new JoinLoginCallback(saveID, savePW, password, commandType));
			asyncLogin.request(username, plainPassword);
		}

		return result;
	}

	/**
	 * Plain login with the same -16 and -10 guards. The password is sent, and handed to the
	 * callback, exactly as given, with no decryption step.
	 */
	public static int HubLogin(final int commandType, String username, String password)
	{
		int result = 0;
		
		if (!isHubInit) {
			result = -16;
		}
		else if (CSHubInternal.getInstance().isUserLoggedIn()) {
			result = -10;
		}
		else {
			AsyncLogin asyncLogin = new AsyncLogin(mainActivity, new TempJoinLoginCallback(password, commandType));
			asyncLogin.request(username, password);
		}

		return result;
	}

	/**
	 * Uses the same -16 and -10 guards. The numeric uid and did are sent as decimal strings, e.g.
	 * uid 42 as "42". The int named result goes to the callback and is not returned; the method
	 * returns its own resultCode.
	 */
	public static int HubLoginWithSessionKey(final int result, long uid, long did, String sessionkey) 
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -10;
		}
		else {
			int resId = mainActivity.getResources().getIdentifier("com2ushubbutton", "id", mainActivity.getPackageName());
			AsyncSessionKeyLogin asyncSessionKeyLogin = new AsyncSessionKeyLogin(mainActivity, new SessionKeyLoginCallback(result));
			asyncSessionKeyLogin.request(new String(String.valueOf(uid)), new String(String.valueOf(did)), new String(sessionkey));
		}

		return resultCode;
	}

	/**
	 * Reads the SDK's current user directly with no login or null check, so it is meant for use
	 * while a user is logged in; the same holds for the other current-user getters below.
	 */
	public static String HubGetUsername() 
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.nickname;
	}

	/**
	 * When no user is logged in, it still calls logoutUser and ignores any exception, reports -1
	 * through HubCallback for the command, and returns -1. Otherwise it starts an async logout
	 * whose adapter receives the command type, and returns 0 at once.
	 */
	public static int HubLogout(final int commandType)  
	{	
		int resultCode  = -1;

		CSHubInternal.log("hub", "logoutUser");

		if (!CSHubInternal.getInstance().isUserLoggedIn()) {

			try {
				CSHubInternal.getInstance().logoutUser();
				CSHubInternal.log("hub", "logoutUser 1");
			} catch (Exception e) {
				CSHubInternal.log("hub", "logoutUser 2");
			} finally {
				CSHubInternal.log("hub", "logoutUser 3");
			}

			HubCallback(commandType, -1);

			CSHubInternal.log("hub", "logoutUser 4");

			return resultCode;
		}

		AsyncLogout asyncLogout = new AsyncLogout(mainActivity, new LogoutCallbackAdapter(commandType));
		asyncLogout.request();

		return 0;
	}

	public static String HubGetSessionKey()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.sessionkey;
	}

	/**
	 * Returns 0 immediately. The refresh runs on a new thread, and the int result is handed to
	 * that runnable.
	 */
	public static int HubRefreshSessionKey(final int result)
	{
		new Thread(new RefreshSessionKeyRunnable(result)).start();
		return 0;
	}

	/**
	 * The ids are stored as strings. Long.parseLong throws NumberFormatException on anything that
	 * is not decimal long text, so this needs a logged-in user with a numeric did, and
	 * HubGetUniqueUserId needs the same for uid.
	 */
	public static long HubGetUniqueDeviceId()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return Long.parseLong(currentUser.did);
	}

	public static long HubGetUniqueUserId()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return Long.parseLong(currentUser.uid);
	}

	/**
	 * Both last-login getters also pass what they return to CSHub.setLastLoginID, so whichever of
	 * the two was called last decides the stored login ID.
	 */
	public static String HubGetLastLoginUsername()
	{
		CSHub.setLastLoginID(lastLoginInfo.key);
		return lastLoginInfo.key;
	}

	public static String HubGetLastLoginEmailAddress()
	{
		CSHub.setLastLoginID(lastLoginInfo.value);
		return lastLoginInfo.value;
	}

	/**
	 * Starts the async request and returns 0; the outcome, with result, goes to
	 * LastLoginInfoCallback.
	 */
	public static int HubGetLastLoginInformation(final int result)
	{	
		new AsyncLastLoginInfo(mainActivity, new LastLoginInfoCallback(result)).request();
		return 0;
	}

	public static String HubGetEmailAddress()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.email;
	}

	public static String HubGetPhonenumber()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.phonenumber;
	}
	
	/**
	 * Reverses setJoinTempPassword: it Base64-decodes the bytes, reads them as UTF-8 text, then
	 * AES-decrypts that text with the device UDID as key. Any failure, including a null argument,
	 * is swallowed and gives null.
	 */
	static String decryptWithUdid(String privacyString) {
		String rv = null;

		try {
			CryptoAES aes = new CryptoAES();
			rv = aes.decrypt(CSHubInternal.getInstance().getUDID(), 
					new String(Util.decodeBase64(privacyString.getBytes()), "UTF-8"));
		}
		catch (Exception e) {
		}
		
		return rv;
	}
	
	/**
	 * Returns the stored encrypted Base64 form, not plain text. Passing it to HubLoginEx with
	 * savePW true decrypts it back.
	 */
	public static String HubGetPassword()
	{
		return joinTempPassword;
	}

	/**
	 * Picks the private or public avatar from avatarType, then converts it by imageType. JPEG and
	 * PNG compress the bitmap into a new byte array, Native goes through
	 * Util.getByteArrFromBitmap, and URL returns the bytes of the stored avatar URL string in the
	 * platform default charset. Wrapper, and any other combination, falls through to null.
	 */
	public static byte[] HubGetAvatar(String avatarType, String imageType)
	{
		CSHubType.HubUserAvatarType userAvatarType = CSHubType.getAvatarTypeByString(avatarType);
		CSHubType.HubImageType convToImageType = CSHubType.getImageTypeByString(imageType);
        
		CSHubType.HubUserAvatarType type = userAvatarType;
		
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		CSHubInternal.log("HubGetAvatar", currentUser.privavatar + "/" + currentUser.pubavatar);
		
		ByteArrayOutputStream stream;
		byte[] byteArray = null;
		
        if (type.equals(CSHubType.HubUserAvatarType.HubUserAvatarType_Private)) {
            if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Jpeg)) {
                stream = new ByteArrayOutputStream();
                // Quality 100 is the best JPEG quality; PNG is lossless and ignores the quality
                // value in the PNG branches.
                currentUser.getPriavatarBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArray = stream.toByteArray();
                try {
                	stream.close();
                } catch (IOException ioe) {
                	;
                }
                return byteArray;
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Native)) {
            	return Util.getByteArrFromBitmap(currentUser.getPriavatarBitmap());
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Png)) {
                stream = new ByteArrayOutputStream();
                currentUser.getPriavatarBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                byteArray = stream.toByteArray();
                try {
                	stream.close();
                } catch (IOException ioe) {
                	;
                }
                return byteArray;
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_URL)) {
            	return currentUser.privavatar.getBytes();
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Wrapper)) { //HubImageType_Wrapper is not support
                ;
            }
        } else if (type.equals(CSHubType.HubUserAvatarType.HubUserAvatarType_Public)) {
            if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Jpeg)) {
                stream = new ByteArrayOutputStream();
                currentUser.getPubavatarBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArray = stream.toByteArray();
                try {
                	stream.close();
                } catch (IOException ioe) {
                	;
                }
                return byteArray;
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Native)) {
            	return Util.getByteArrFromBitmap(currentUser.getPubavatarBitmap());
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Png)) {
                stream = new ByteArrayOutputStream();
                currentUser.getPubavatarBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                byteArray = stream.toByteArray();
                try {
                	stream.close();
                } catch (IOException ioe) {
                	;
                }
                return byteArray;
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_URL)) {
            	return currentUser.pubavatar.getBytes();
            } else if (convToImageType.equals(CSHubType.HubImageType.HubImageType_Wrapper)) {
            }
        }
        
		return null;
	}

	public static int HubReleaseAllCachedAvatarImage()
	{
		return 0;
	}

	public static int HubShowPrivateProfile()
	{
		return -1;
	}

	public static int HubShowPrivateProfileAndChangePublicAvatar()
	{
		return -1;
	}

	/**
	 * Returns -16 before init and -24 when no user is logged in. Otherwise it opens the profile
	 * for uid on the UI thread and returns 0.
	 */
	public static int HubShowUserProfile(long uid)
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHub.isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			mainActivity.runOnUiThread(new OpenProfileRunnable(uid));
		}

		return resultCode;
	}

	/**
	 * Extracts the archive at unzipDirectory/zipName, or at ./zipName when the directory is null
	 * or empty. Each entry is written under its own name, resolved against the process's working
	 * directory rather than unzipDirectory. Any exception returns -1, and files already written
	 * stay in place.
	 */
	public static int HubUnCompressData(String path, String zipName, String unzipDirectory)
	{
		int resultCode = 0;
		
		try {
			int BUFFERSIZE = 2048;
			String unZipFile = null;

			if (unzipDirectory != null && unzipDirectory.length() != 0) {
				unZipFile = unzipDirectory + "/" + zipName;
			} else {
				unZipFile = "./" + zipName;
			}
			
			ZipEntry entry;
			FileInputStream fis = new FileInputStream(unZipFile);
			CheckedInputStream checksum = new CheckedInputStream(fis, new Adler32());
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(checksum));
			// The trailing separator makes the prefix test exact. With base "/data/x/", an entry
			// resolving to "/data/x2/a" fails startsWith, while a bare "/data/x" would let it
			// pass.
			String baseDir = new File(".").getCanonicalPath();
			if (!baseDir.endsWith(File.separator)) {
				baseDir += File.separator;
			}
			while ((entry = zis.getNextEntry()) != null) {
				int size;
				// A fresh 2048-byte buffer is used for each entry. zis.read returns -1 at the end
				// of the current entry, so the inner loop copies exactly one entry.
				byte[] buffer = new byte[BUFFERSIZE];

				// skip entries that would be written outside the working directory
				if (!new File(entry.getName()).getCanonicalPath().startsWith(baseDir)) {
					continue;
				}

				// Parent folders are not created here, so a directory entry, or an entry inside a
				// folder that does not yet exist, throws and makes the method return -1.
				FileOutputStream fos = new FileOutputStream(entry.getName());
				BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFERSIZE);

				while ((size = zis.read(buffer, 0, BUFFERSIZE)) != -1) {
					bos.write(buffer, 0, size);
				}

				bos.flush();
				bos.close();
			}
			zis.close();
		} catch(Exception e) {
			resultCode = -1;
		}

		return resultCode;
	}

	/**
	 * Gives -16 both before init and when useTestServer throws, so the return code alone does not
	 * tell the two apart.
	 */
	public static int HubUseTestServer()
	{
		int resultCode = 0;
		
		if (!isHubInit) {
			resultCode = -16;
		}
		else {
			try {
			    CSHub.useTestServer();
			} catch (Exception e) {
				resultCode = -16;
			}
		}

		return resultCode;
	}

	public static boolean HubIsLogin()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		return hubInternal.isUserLoggedIn();
	}
	
	public static int HubSetForgotURL(String url) 
	{
		return 0;
	}
	
	/**
	 * Takes the SDK's API country code, upper-cases it, converts it to a two-letter code with
	 * CountryFlag, and lower-cases that for the lang query parameter of a fixed URL. The result
	 * "kr" is replaced by "ko"; every other code is used as converted.
	 */
	public static String HubGetForgotURL() 
	{
		CountryFlag flag = CountryFlag.getInstance();

		String lang = CSHubInternal.getInstance().getSettings().apiCountryCode.toUpperCase();
		String countryCode = flag.getCountry3CodeToCountry2Code(lang).toLowerCase();
		if (countryCode.equals("kr")) {
			countryCode = "ko";
		}
		
		String url = "https://m.member.hub.example/redirectinputuserinfo.c2s?lang=" + countryCode;
		
		CSHubInternal.log("hub", "HubGetForgotURL : " + lang + " -> " + url);
		
		return url;
	}
	
	/**
	 * Size of the shared manager's game data list. Valid indexes for HubGetGameDataUploadInfo and
	 * the Ex variant are 0 to size-1, and neither checks its index.
	 */
	public static int HubGetGameDataSize() 
	{
		return gameDataManager.gameDataList.size();	
	}
	
	public static Object HubGetGameDataUploadInfo(int index)
	{
		return gameDataManager.gameDataList.get(index);
	}
	
	/**
	 * Each game-data call starts its own thread and returns 0 at once. The outcome comes later
	 * from the runnable, which is given commandType along with its inputs.
	 */
	public static int HubCheckGameDataExist(final int commandType, final long hubDeviceId)
	{
		new Thread(new CheckGameDataExistRunnable(hubDeviceId, commandType)).start();
		return 0;
	}

	public static int HubUploadGameData(final int commandType, final long hubDeviceID, boolean overwrite, String comment, byte[] saveData, int dataSize)
	{
		new Thread(new UploadGameDataRunnable(hubDeviceID, overwrite, comment, saveData, commandType)).start();
		return 0;
	}

	public static int HubUploadCompleteGameData(final int commandType, final long hubDeviceID, String sessionKey)
	{
		new Thread(new UploadCompleteGameDataRunnable(hubDeviceID, sessionKey, commandType)).start();
		return 0;
	}

	public static int HubDownloadGameData(final int commandType, final long hubDeviceID, String index)
	{
		new Thread(new DownloadGameDataRunnable(hubDeviceID, index, commandType)).start();
		return 0;
	}

	public static int HubDownloadCompleteGameData(final int commandType, final long hubDeviceID, String sessionKey)
	{
		new Thread(new DownloadCompleteGameDataRunnable(hubDeviceID, sessionKey, commandType)).start();
		return 0;
	}
	
	public static Object HubGetGameData()
	{
		return gameDataManager.getGameData();
	}
	
	/**
	 * Reformats the stored date of entry index for display and returns a new GameData with the
	 * same id. deviceTimeFormat must be exactly five characters, language then country around a
	 * separator, e.g. "ko_KR" gives language "ko" and country "KR". Any other length returns null
	 * before anything is read.
	 */
	public static Object HubGetGameDataUploadInfoEx(int index, String deviceTimeFormat, String timeZone, String serverTimeFormat)
	{
		GameData returnData = null;
		
		if (deviceTimeFormat.length() != 5) {
			return returnData;
		}
		
		TimeZone tz = TimeZone.getTimeZone(timeZone);
		String language = deviceTimeFormat.substring(0, 2);
		String country = deviceTimeFormat.substring(3, 5);
		Locale locale = new Locale(language, country);
		SimpleDateFormat dateFormat = null;

		// A null or invalid serverTimeFormat falls back to "yyyy-MM-dd HH:mm:ss". The finally
		// block is a last guard, so dateFormat is never null past this point.
		try {
			dateFormat = new SimpleDateFormat(serverTimeFormat, locale);
		}
		catch (NullPointerException npe) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

		}
		catch (IllegalArgumentException iae) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
		}
		finally {
			if (dateFormat == null) {
				dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
			}
		}
		
		// TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown timeZone
		// string still formats, in GMT.
		dateFormat.setTimeZone(tz);
		
		GameData gameData = gameDataManager.gameDataList.get(index);
		
		// Expects fixed-position text as in "yyyy-MM-dd HH:mm:ss": year at 0-4, month 5-7, day
		// 8-10, hour 11-13, minute 14-16, second 17-19. Shorter or non-numeric text throws. Month
		// is 1-based in the text and made 0-based for GregorianCalendar.
		int year = Integer.parseInt(gameData.date.substring(0, 4));
		int month = Integer.parseInt(gameData.date.substring(5, 7));
		int day = Integer.parseInt(gameData.date.substring(8, 10));
		int hour = Integer.parseInt(gameData.date.substring(11, 13));
		int minute = Integer.parseInt(gameData.date.substring(14, 16));
		int second = Integer.parseInt(gameData.date.substring(17, 19));
		GregorianCalendar cal1 = new GregorianCalendar(year, month-1, day, hour, minute, second);

		// cal1 read the text in the device's default zone. Adding that zone's offset at the
		// current moment makes the text count as a UTC time. Example: with default zone UTC+9 and
		// stored time 10:00:00, cal1 is 01:00 UTC; adding 32,400,000 ms gives 10:00 UTC, which a
		// tz of UTC+9 then prints as 19:00:00.
		Calendar calGMT0InUTC = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		long GMT0InMillSecond = calGMT0InUTC.getTimeInMillis();
		long GMTDefInMillSecond = TimeZone.getDefault().getOffset(GMT0InMillSecond);
		
		GregorianCalendar cal2 = new GregorianCalendar();
		cal2.setTimeInMillis(cal1.getTimeInMillis() + GMTDefInMillSecond);
		
		Date date = new Date(cal2.getTimeInMillis());
		
		returnData = new GameData(gameData.id, dateFormat.format(date));
		
		return returnData;
	}
	
	
	/**
	 * Only the ISO 3166-1 alpha-2 name returns a value, the current user's countryCode. The
	 * alpha-3 and numeric names, and any other string, give null.
	 */
	public static String HubGetCountryCode(String locale) 
	{
		String rv = null;
		
		if (locale.equals(CSHubType.CountryCodeType.CountryCodeType_ISO3166_1_Alpha2.name())) {
			rv = CSHubInternal.getInstance().getCurrentUser().countryCode;
		}
		else if (locale.equals(CSHubType.CountryCodeType.CountryCodeType_ISO3166_1_Alpha3.name())) {
			// not supported
		}
		else if (locale.equals(CSHubType.CountryCodeType.CountryCodeType_ISO3166_1_Numeric.name())) {
			// not supported
		}
		
		return rv;
	}
	
	/**
	 * Converts the current user's bmp_flag bitmap. URL, Wrapper and any type that matches none of
	 * the branches return null. JPEG and PNG go through a byte stream, and Native through
	 * Util.getByteArrFromBitmap.
	 */
	public static byte[] HubGetCountryFlag(String type)
	{
		CSHubInternal.log("hub", "HubGetCountryFlag : " + type);

		byte[] rv = null;
		
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		CSHubType.HubImageType imageType = CSHubType.getImageTypeByString(type);

		if (imageType != CSHubType.HubImageType.HubImageType_URL) {
			if (imageType.equals(CSHubType.HubImageType.HubImageType_Jpeg)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				currentUser.bmp_flag.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (IOException ioe) {
					;
				}
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Png)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				currentUser.bmp_flag.compress(Bitmap.CompressFormat.PNG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (IOException ioe) {
					;
				}
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Native)) {
				rv = Util.getByteArrFromBitmap(currentUser.bmp_flag);
			} 
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Wrapper)) {

			}
		}
		
		return rv;
	}
	
	/**
	 * Same conversions for any two-letter country code, using the drawable from CountryFlag; this
	 * path never reads the current user. URL and Wrapper give null.
	 */
	public static byte[] HubGetCountryFlagByCode(String type, String countryCode)
	{
		CSHubInternal.log("hub", "HubGetCountryFlagByCode : " + type + "/" + countryCode);

		byte[] rv = null;
		
		BitmapDrawable flag = CountryFlag.getInstance().getDrawableWithCountry2Code(countryCode);

		CSHubType.HubImageType imageType = CSHubType.getImageTypeByString(type);
			if (imageType.equals(CSHubType.HubImageType.HubImageType_URL)) {
				// not supported
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Jpeg)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				flag.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (Exception e) {
					;
				}
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Png)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				flag.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (Exception e) {
					;
				}
			} 
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Native)) {
				rv = Util.getByteArrFromBitmap(flag.getBitmap());
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Wrapper)) {

			}
		
		return rv;
	}
	
	/**
	 * Decodes the bytes passed as uri into a Bitmap with Util and re-encodes it in the requested
	 * type. URL and Wrapper types give null.
	 */
	public static byte[] HubGetUserAvatarData(byte[] uri, String type, String appCacheDir)
	{
		byte[] rv = null;
		
		CSHubType.HubImageType imageType = CSHubType.getImageTypeByString(type);
		Bitmap bitmap = Util.getBitmapFromByteArr(uri);
		
		if (imageType.equals(CSHubType.HubImageType.HubImageType_URL)) {
			// not support
		}
		else {
			if (imageType.equals(CSHubType.HubImageType.HubImageType_Jpeg)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (Exception e) {
					;
				}
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Png)) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				rv = stream.toByteArray();
				
				try {
					stream.close();
				} catch (Exception e) {
					;
				}
			} 
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Native)) {
				rv = Util.getByteArrFromBitmap(bitmap);
			}
			else if (imageType.equals(CSHubType.HubImageType.HubImageType_Wrapper)) {

			}
		}
		
		return rv;
	}

	/**
	 * Returns 0 before the download starts. The runnable gets the URL, both type strings, the file
	 * path and the retry count.
	 */
	public static int HubDownloadUserAvatar(String imageFullUrl, String imageType, String resultType, String filePath, int retryCount)
	{
		new Thread(new DownloadUserAvatarRunnable(imageType, imageFullUrl, resultType, filePath, retryCount)).start();

		return 0;
	}

	public static String HubGetCountryName()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.countryName;
	}	

	public static int HubReleaseTabResources()
	{
		return 0;
	}

	/**
	 * Returns -16 before init; otherwise posts the hub opener to the UI thread and returns 0.
	 */
	public static int HubShowMoreGames()
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else {
			mainActivity.runOnUiThread(new OpenHubRunnable());
		}

		return resultCode;
	}

	/**
	 * Has no init check, unlike HubShowMoreGames; it opens the same dashboard that HubShowLogin
	 * uses for login.
	 */
	public static int HubShowMain(int x)
	{
		mainActivity.runOnUiThread(new DashboardOpener());
		return 0;
	}

	/**
	 * Tab index and key are passed unchanged to the runnable on the UI thread, again with no init
	 * check.
	 */
	public static int HubShowMainEx(int tabIdx, String key)
	{
		mainActivity.runOnUiThread(new ShowMainExRunnable(tabIdx, key));
		return 0;
	}

	/**
	 * Uses the same -16 and -24 guards as HubShowUserProfile before posting the friend search to
	 * the UI thread.
	 */
	public static int HubShowFindFriends()
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHub.isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			mainActivity.runOnUiThread(new StartSearchFriendsRunnable());
		}

		return resultCode;
	}

	/**
	 * Gives false before init; otherwise reports whether a temp user record exists.
	 */
	public static boolean hasTempUser()
	{
		if (!isHubInit) {
			return false;
		}
		
		return TempUser.getInstance().isExist();
	}

	public static String HubGetDefaultLanguage()
	{
		return "KR";
	}
	
	public static int HubSetDefaultLanguage(String languageCode)
	{
		return 0;
	}
	
	/**
	 * Gives true only when the hub is initialized, a temp user exists and that user is locked.
	 */
	public static boolean isLockedTempUser()
	{
		boolean rv = false;
		
		if (isHubInit) {
			if (TempUser.getInstance().isExist()) {
				rv = TempUser.getInstance().isLock();
			}
		}
		
		return rv;
	}
	
	/**
	 * Does nothing before init or when no temp user exists, with no code to tell the caller so.
	 */
	public static void setLockedTempUser(boolean bLock)
	{
		if (isHubInit) {
			if (TempUser.getInstance().isExist()) {
				TempUser.getInstance().setLock(bLock);
			}
		}
	}
	
	// 0: success, -1: not removed (missing or locked temp user)
	public static int removeTempUser()
	{
		// A call before init returns -16 as well. Because of the && order, remove() is only
		// attempted on an existing, unlocked temp user, and a false result from it also leaves -1.
		int rv = -1;
		if(false == isHubInit)
		{
			rv = -16;
		}
		else
		{
			if(TempUser.getInstance().isExist() && false == TempUser.getInstance().isLock() &&
					TempUser.getInstance().remove()) {
				rv = 0;
			}
		}
		
		return rv;
	}
	
	/**
	 * Gives true only when the hub is initialized, a temp user record exists, and a current user
	 * is present, logged in and marked temp. A logged-in full account gives false even when a temp
	 * user is stored.
	 */
	public static boolean isLoginTempUser()
	{
		boolean rv = false;
		
		if(isHubInit && TempUser.getInstance().isExist()) {
			CurrentUser currentUser = CSHub.getCurrentUser();
			if (currentUser != null && CSHub.isUserLoggedIn() && currentUser.isTemp()) {
				rv = true;
			}
		}
		
		return rv;
	}
	
	/**
	 * Checks in order: -16 before init, -1 when an existing temp user is locked, -10 when anyone
	 * is logged in. Otherwise it starts the join, whose outcome goes to JoinTempUserCallback, and
	 * returns 0. A join is allowed when no temp user exists yet.
	 */
	public static int joinTempUser(final int commandType)
	{
		int rv = 0;
		
		if (!isHubInit) {
			rv = -16;
		}
		else if (TempUser.getInstance().isExist() && TempUser.getInstance().isLock()) {
			rv = -1;
		}
		else if (CSHub.isUserLoggedIn()) {
			rv = -10;
		}
		else {
			TempUser.getInstance().join(new JoinTempUserCallback(commandType));
		}

		return rv;
	}
	
	/**
	 * Unlike joinTempUser, this needs an existing temp user and returns -9 when there is none.
	 * After that come -1 for a locked user and -10 when anyone is logged in; only then does the
	 * login start.
	 */
	public static int loginTempUser(final int commandType)
	{
		int rv = 0;
		
		if (!isHubInit) {
			rv = -16;
		}
		else if (!TempUser.getInstance().isExist()) {
			rv = -9;
		}
		else if (TempUser.getInstance().isExist() && TempUser.getInstance().isLock()) {
			rv = -1;
		}
		else if (CSHub.isUserLoggedIn()) {
			rv = -10;
		}
		else {
			TempUser.getInstance().login(new HubLoginCallback(commandType));
		}

		return rv;
	}

	/**
	 * Gives 0 before init or when no temp user exists; otherwise parses the temp user's id as a
	 * decimal long.
	 */
	public static long getTempUserUniqueUserId() {
		long rv = 0;

		if (isHubInit && TempUser.getInstance().isExist()) {
			rv = Long.parseLong(TempUser.getInstance().getUniqueUserId());
		}

		return rv;
	}
	
	/**
	 * Turns the two C-side strings into enum values with getEnumByCString, then reads messages for
	 * the current user; next and timestamp pass through unchanged. It always returns 0, and the
	 * results go to DMReadCallback.
	 */
	public static int DMRead(boolean next, String readTargetType, String readType, String timestamp)
	{
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		CSHubType.HubDMReadReadTargetType targetType = CSHubType.HubDMReadReadTargetType.getEnumByCString(readTargetType);
		CSHubType.HubDMReadReadType readPageType = CSHubType.HubDMReadReadType.getEnumByCString(readType);
		
		AsyncDMRead asyncDMRead = new AsyncDMRead(mainActivity, new DMReadCallback());
		asyncDMRead.request(currentUser, next, targetType, readPageType, timestamp);
		
		return 0;
	}
	
	public static int DMReadConfirm(String timestamp1, String timestamp2)
	{
		return 0;
	}
	
	/**
	 * Sends one message from the current user to the uid in to and returns 0 before the async
	 * write completes, handing the outcome to NoOpDMWriteCallback. attachedImage must be non-null;
	 * an empty array means no image.
	 */
	public static int DMWrite(String to, String message, byte[] attachedImage)
	{
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		DirectMessage directMessage = new DirectMessage();
		directMessage.setOpponentUserUid(to);
		directMessage.setMsgContext(message);
		
		// A pending game item wins over a pending invite: if both were set, only the item is sent
		// and the invite is dropped.
		if (gameItem != null) {
			directMessage.setHubgameitem(gameItem);
		}
		else if (gameInvite != null) {
			directMessage.setHubgameinvite(gameInvite);	
		}
		
		// Both pending attachments are cleared before the request starts, so the next message
		// never reuses them, whatever happens to this one.
		gameItem = null;
		gameInvite = null;
		
		if (attachedImage.length > 0) {
			Attachment attachment = new Attachment();
			attachment.setImg(Util.getBitmapFromByteArr(attachedImage));
			directMessage.setAttachment(attachment);
		}
		
		AsyncDMWrite asyncDMWrite = new AsyncDMWrite(mainActivity, new NoOpDMWriteCallback());
		asyncDMWrite.request(currentUser, directMessage, false);
		gameItem = null;
		gameInvite = null;
		return 0;
	}

	public static String HubGetErrorMessage() 
	{
		return "error msg.";
	}

	/**
	 * Replaces any pending game item with one built from these fields, for the next DMWrite to
	 * consume. itemVar must be JSON object text; if it does not parse, itemvar is left unset and
	 * the item is still kept.
	 */
	public static void DMWriteSetGameItem(String itemid,
			String itemName, String itemDesc, boolean chargeYN,
			String itemImgUrl, String itemVar, String itemExpire) 
	{
		gameItem = new GameItemDM();
		gameItem.setItemappid(itemid);
		gameItem.setItemname(itemName);
		gameItem.setItemdesc(itemDesc);
		gameItem.setPaidItem(chargeYN);
		gameItem.setItemimgurl(itemImgUrl);
		
		try {
			gameItem.setItemvar(new JSONObject(itemVar));
		} catch( JSONException e ) {};
		
		gameItem.setExpiredate(itemExpire);
	}
	
	/**
	 * Same pattern for a game invite, but here any exception while parsing inviteExtVar, a null
	 * string included, is ignored. DMWrite sends this invite only when no game item is pending.
	 */
	public static void DMWriteSetGameInvite(String inviteAppId,
			String inviteIconUrl, String inviteMsg, String inviteExtVar,
			String inviteDownloadUrl, String inviteAppUrl, boolean wasAccepted) 
	{
		gameInvite = new GameInviteDM();
		gameInvite.setGameappid(inviteAppId);
		gameInvite.setInviteiconurl(inviteIconUrl);
		gameInvite.setInvitemsg(inviteMsg);
		
		try {
			gameInvite.setInvitevar(new JSONObject(inviteExtVar));
		} catch(Exception e) {};
		
		gameInvite.setDownloadurl(inviteDownloadUrl);
		gameInvite.setAppurl(inviteAppUrl);
		gameInvite.setWasAccepted(wasAccepted);
		
	}
	
	/*
	 * Friends
	 */
	public static int requestMakeFriend(long uid)
	{
		// Checks in order: -16 before init, -24 when not logged in, -9 for a uid of zero or below.
		// Otherwise the request goes out, its outcome goes to EmptyFriendRequestCallback, and 0
		// returns at once.
		int resultCode = 0;

		String uidStr = String.valueOf(uid);

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else if (uid <= 0) {
			resultCode = -9;
		}
		else {
			AsyncFriendRequest asyncFriendRequest = new AsyncFriendRequest(mainActivity, 
					new EmptyFriendRequestCallback());
			asyncFriendRequest.request(CSHubInternal.getInstance().getCurrentUser(), uidStr);
		}

		return resultCode;
	}

	public static int setFriendRequestAction(long uid, String actionType)
	{
		// Uses the same three guards as requestMakeFriend. The actionType string is converted with
		// getFriendRequestActionTypeByString before the request is sent.
		int resultCode = 0;

		String uidStr = String.valueOf(uid);

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else if (uid <= 0) {
			resultCode = -9;
		}
		else {
			CSHubType.HubFriendRequestActionType type = CSHubType.getFriendRequestActionTypeByString(actionType);

			AsyncFriendRequestAction asyncFriendRequestAction = new AsyncFriendRequestAction(mainActivity, 
					new EmptyFriendRequestActionCallback());
			asyncFriendRequestAction.request(CSHubInternal.getInstance().getCurrentUser(), uidStr, type);
		}

		return resultCode;
	}

	/**
	 * Uses the -16 and -24 guards, then requests the current user's friend request list, with the
	 * reply going to NoOpFriendRequestListCallback.
	 */
	public static int getFriendRequestList()
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			AsyncFriendRequestList asyncFriendRequestList = new AsyncFriendRequestList(mainActivity, 
					new NoOpFriendRequestListCallback());
			asyncFriendRequestList.request(CSHubInternal.getInstance().getCurrentUser());
		}

		return resultCode;
	}

	/**
	 * After the -16 and -24 guards, it looks for uid among the current user's friends. A cached
	 * User is handed to a background task with the listener; otherwise the profile is fetched with
	 * AsyncFriendProfile. Both paths return 0 once started.
	 */
	public static int getUserProfile(long uid, int listener)
	{
		int resultCode = 0;

		if (!isHubInit) {
			resultCode = -16;
		}
		else if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			resultCode = -24;
		}
		else {
			String uidStr = String.valueOf(uid);

			CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();
			User user = cu.getFriendsManager().findUserByUID(uidStr);
			if (user != null) {
				new Thread(new UserProfileSaveTask(user, listener)).start();
			}
			else {
				AsyncFriendProfile getUserProfileTask = new AsyncFriendProfile(mainActivity, new FriendProfileCallback(listener));
				getUserProfileTask.request(cu, uidStr, 0, 0);
			}
		}

		return resultCode;
	}

	/**
	 * Has no init or login checks. It searches from the current user with HubSearch as the request
	 * origin, and results go to FriendSearchCallback.
	 */
	public static int searchFriends(String username)
	{
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		AsyncFriendSearch friendSearchTask = new AsyncFriendSearch(mainActivity, new FriendSearchCallback());
		friendSearchTask.request(currentUser, username, RosemaryType.RequestFrom.HubSearch);

		return 0;
	}

	/**
	 * Flattens a named user list into strings: first the user count, then one nested parameter
	 * group per user with eleven fields in fixed order (uid, nickname, comment, status, gender,
	 * bloodtype, friendtype, countryCode, countryName, pubavatar, privavatar). All six branches
	 * use the same order, so a field change must be made in all of them. Type names match exactly;
	 * any other name returns null.
	 */
	public static String[] createUserList(String userListType)
	{
		if (userListType.equals("AllFriends")) {
			FriendsManager friendsManager = CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
			ArrayList<User> friendsListOfGame = friendsManager.getFriendsOfGame();
			ArrayList<User> friendsListOfOthers = friendsManager.getFriendsOfOther();
			HubParamFactory hubParam = new HubParamFactory();

			// The AllFriends count is the sum of both lists, e.g. 3 game friends and 2 others give
			// "5", and game friends are written before the others.
			hubParam.AddParam(String.valueOf(friendsListOfGame.size() + friendsListOfOthers.size()));
			for (int i = 0; i < friendsListOfGame.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(friendsListOfGame.get(i).uid);
				pf.AddParam(friendsListOfGame.get(i).nickname);
				pf.AddParam(friendsListOfGame.get(i).comment);
				pf.AddParam(friendsListOfGame.get(i).status);
				pf.AddParam(friendsListOfGame.get(i).gender);
				pf.AddParam(friendsListOfGame.get(i).bloodtype);
				pf.AddParam(friendsListOfGame.get(i).friendtype);
				pf.AddParam(friendsListOfGame.get(i).countryCode);
				pf.AddParam(friendsListOfGame.get(i).countryName);
				pf.AddParam(friendsListOfGame.get(i).pubavatar);
				pf.AddParam(friendsListOfGame.get(i).privavatar);

				hubParam.AddParam(pf);
			}
			for (int i = 0; i < friendsListOfOthers.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(friendsListOfOthers.get(i).uid);
				pf.AddParam(friendsListOfOthers.get(i).nickname);
				pf.AddParam(friendsListOfOthers.get(i).comment);
				pf.AddParam(friendsListOfOthers.get(i).status);
				pf.AddParam(friendsListOfOthers.get(i).gender);
				pf.AddParam(friendsListOfOthers.get(i).bloodtype);
				pf.AddParam(friendsListOfOthers.get(i).friendtype);
				pf.AddParam(friendsListOfOthers.get(i).countryCode);
				pf.AddParam(friendsListOfOthers.get(i).countryName);
				pf.AddParam(friendsListOfOthers.get(i).pubavatar);
				pf.AddParam(friendsListOfOthers.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();
		}
		else if (userListType.equals("GameFriends")) {
			FriendsManager friendsManager = CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
			ArrayList<User> GameFriendsList = friendsManager.getFriendsOfGame();
			HubParamFactory hubParam = new HubParamFactory();

			hubParam.AddParam(String.valueOf(GameFriendsList.size()));
			for (int i = 0; i < GameFriendsList.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(GameFriendsList.get(i).uid);
				pf.AddParam(GameFriendsList.get(i).nickname);
				pf.AddParam(GameFriendsList.get(i).comment);
				pf.AddParam(GameFriendsList.get(i).status);
				pf.AddParam(GameFriendsList.get(i).gender);
				pf.AddParam(GameFriendsList.get(i).bloodtype);
				pf.AddParam(GameFriendsList.get(i).friendtype);
				pf.AddParam(GameFriendsList.get(i).countryCode);
				pf.AddParam(GameFriendsList.get(i).countryName);
				pf.AddParam(GameFriendsList.get(i).pubavatar);
				pf.AddParam(GameFriendsList.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();

		}
		else if (userListType.equals("OtherFriends")) {
			FriendsManager friendsManager = CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
			ArrayList<User> OtherFriendsList = friendsManager.getFriendsOfOther();
			HubParamFactory hubParam = new HubParamFactory();

			hubParam.AddParam(String.valueOf(OtherFriendsList.size()));
			for (int i = 0; i < OtherFriendsList.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(OtherFriendsList.get(i).uid);
				pf.AddParam(OtherFriendsList.get(i).nickname);
				pf.AddParam(OtherFriendsList.get(i).comment);
				pf.AddParam(OtherFriendsList.get(i).status);
				pf.AddParam(OtherFriendsList.get(i).gender);
				pf.AddParam(OtherFriendsList.get(i).bloodtype);
				pf.AddParam(OtherFriendsList.get(i).friendtype);
				pf.AddParam(OtherFriendsList.get(i).countryCode);
				pf.AddParam(OtherFriendsList.get(i).countryName);
				pf.AddParam(OtherFriendsList.get(i).pubavatar);
				pf.AddParam(OtherFriendsList.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();

		}
		else if (userListType.equals("ReqByMe")) {
			FriendsManager friendsManager = CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
			// ReqByMe reads getFriendsOfRequestToYou, while ReqFromOther below reads
			// getFriendsOfRequestToMe.
			ArrayList<User> ReqByMeList = friendsManager.getFriendsOfRequestToYou();
			HubParamFactory hubParam = new HubParamFactory();

			hubParam.AddParam(String.valueOf(ReqByMeList.size()));
			for (int i = 0; i < ReqByMeList.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(ReqByMeList.get(i).uid);
				pf.AddParam(ReqByMeList.get(i).nickname);
				pf.AddParam(ReqByMeList.get(i).comment);
				pf.AddParam(ReqByMeList.get(i).status);
				pf.AddParam(ReqByMeList.get(i).gender);
				pf.AddParam(ReqByMeList.get(i).bloodtype);
				pf.AddParam(ReqByMeList.get(i).friendtype);
				pf.AddParam(ReqByMeList.get(i).countryCode);
				pf.AddParam(ReqByMeList.get(i).countryName);
				pf.AddParam(ReqByMeList.get(i).pubavatar);
				pf.AddParam(ReqByMeList.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();

		}
		else if (userListType.equals("ReqFromOther")) {
			FriendsManager friendsManager = CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
			ArrayList<User> ReqFromOtherList = friendsManager.getFriendsOfRequestToMe();
			HubParamFactory hubParam = new HubParamFactory();

			hubParam.AddParam(String.valueOf(ReqFromOtherList.size()));
			for (int i = 0; i < ReqFromOtherList.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(ReqFromOtherList.get(i).uid);
				pf.AddParam(ReqFromOtherList.get(i).nickname);
				pf.AddParam(ReqFromOtherList.get(i).comment);
				pf.AddParam(ReqFromOtherList.get(i).status);
				pf.AddParam(ReqFromOtherList.get(i).gender);
				pf.AddParam(ReqFromOtherList.get(i).bloodtype);
				pf.AddParam(ReqFromOtherList.get(i).friendtype);
				pf.AddParam(ReqFromOtherList.get(i).countryCode);
				pf.AddParam(ReqFromOtherList.get(i).countryName);
				pf.AddParam(ReqFromOtherList.get(i).pubavatar);
				pf.AddParam(ReqFromOtherList.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();

		}
		else if (userListType.equals("SearchedUsers")) {
			HubParamFactory hubParam = new HubParamFactory();
			// Uses whatever list was last assigned to searchedUsers; nothing here refreshes it.
			hubParam.AddParam(String.valueOf(searchedUsers.size()));
			for (int i = 0; i < searchedUsers.size(); i++) {
				HubParamFactory pf = new HubParamFactory();
				pf.AddParam(searchedUsers.get(i).uid);
				pf.AddParam(searchedUsers.get(i).nickname);
				pf.AddParam(searchedUsers.get(i).comment);
				pf.AddParam(searchedUsers.get(i).status);
				pf.AddParam(searchedUsers.get(i).gender);
				pf.AddParam(searchedUsers.get(i).bloodtype);
				pf.AddParam(searchedUsers.get(i).friendtype);
				pf.AddParam(searchedUsers.get(i).countryCode);
				pf.AddParam(searchedUsers.get(i).countryName);
				pf.AddParam(searchedUsers.get(i).pubavatar);
				pf.AddParam(searchedUsers.get(i).privavatar);

				hubParam.AddParam(pf);
			}

			return hubParam.GetData();
		}
		else {
			return null;
		}
	}

	public static int HubSetReleaseGameTabWhenMainClosed()
	{
		return 0;
	}

	public static String HubGetComment()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		return currentUser.comment;
	}

	public static String HubGetGender()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		// Maps "M", "F" and "U" to the gender enum names; any other value returns null.
		if (currentUser.gender.equals("M")) {
			return CSHubType.HubUserGenderType.HubUserGenderType_Male.name();
		} else if (currentUser.gender.equals("F")) {
			return CSHubType.HubUserGenderType.HubUserGenderType_Female.name();
		} else if (currentUser.gender.equals("U")) {
			return CSHubType.HubUserGenderType.HubUserGenderType_Unknown.name();
		}

		return null;
	}

	public static String HubGetBloodtype()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		// Null and "U" both map to Unknown, and "A", "B", "AB" and "O" map to their own names.
		// Anything else, e.g. a lower-case "a", returns null.
		if (currentUser.bloodtype == null || currentUser.bloodtype.equals("U")) {
			return CSHubType.HubUserBloodType.HubUserBloodType_Unknown.name();
		} else if (currentUser.bloodtype.equals("A")) {
			return CSHubType.HubUserBloodType.HubUserBloodType_A.name();
		} else if (currentUser.bloodtype.equals("B")) {
			return CSHubType.HubUserBloodType.HubUserBloodType_B.name();
		} else if (currentUser.bloodtype.equals("AB")) {
			return CSHubType.HubUserBloodType.HubUserBloodType_AB.name();
		} else if (currentUser.bloodtype.equals("O")) {
			return CSHubType.HubUserBloodType.HubUserBloodType_O.name();
		}else {
			return null;
		}
	}

	public static String HubGetAccessLevelType()
	{
		CSHubInternal hubInternal = CSHubInternal.getInstance();
		CurrentUser currentUser = hubInternal.getCurrentUser();
		// Null or "0" gives Everyone, "1" gives FriendsOnly and "2" gives OnlyMe; any other value
		// returns null.
		if (currentUser.auth == null || currentUser.auth.equals("0")) {
			return CSHubType.HubAccessLevelType.HubAccessLevelType_Everyone.name();
		} else if (currentUser.auth.equals("1")) {
			return CSHubType.HubAccessLevelType.HubAccessLevelType_FriendsOnly.name();
		} else if (currentUser.auth.equals("2")) {
			return CSHubType.HubAccessLevelType.HubAccessLevelType_OnlyMe.name();
		} else {
			return null;
		}
	}

	public static boolean isExistJoinTempUsername() {
		boolean ret = false;

		// Any non-null value counts, an empty string included.
		if (joinTempUsername != null) {
			ret = true;
		}

		return ret;
	}

	public static boolean isExistJoinTempEmail() {
		boolean ret = false;

		if (joinTempEmail != null) {
			ret = true;
		}

		return ret;
	}

	public static String getJoinTempEmail() {
		return joinTempEmail;
	}

	public static void setJoinTempEmail(String email) {
		joinTempEmail = email;
	}

	public static String getJoinTempUsername() {
		return joinTempUsername;
	}

	public static void setJoinTempUsername(String username) {
		joinTempUsername = username;
	}
	
	/**
	 * Encrypts the password with AES keyed by the device UDID, takes the result's UTF-8 bytes and
	 * Base64-encodes them, then stores and returns that text; decryptWithUdid reverses these
	 * steps. Any failure sets the stored password to null and returns null, so the previous value
	 * is lost.
	 */
	public static String setJoinTempPassword(String password)
	{
		try {
			CryptoAES aes = new CryptoAES();
			joinTempPassword = new String(Util.encodeBase64(aes.encrypt(CSHubInternal.getInstance().getUDID(), password).getBytes("UTF-8")));
		}
		catch (Exception e) {
			joinTempPassword = null;
		}

		return joinTempPassword;
	}

}
