/*
 * Holds the hub's process-wide state in one instance created by initialize: the host activity,
 * settings, delegate, logged-in user and a Rosemary built from the settings fields. Static helpers
 * report the model, platform string and telephony device id, and check that the manifest declares
 * the required activities plus the INTERNET permission. Device identity is derived lazily and
 * cached, falling back from the Android ID to the telephony id to a Wi-Fi MAC value. Login and
 * logout swap the current user and report each change to the delegate.
 */
package com.daldavel.hub.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.daldavel.hub.activity.ActivityFriends;
import com.daldavel.hub.api.CSHubDelegate;
import com.daldavel.hub.api.CSHubSettings;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.rosemary.Rosemary;
import com.daldavel.hub.util.Util;

import java.io.File;

public class CSHubInternal {
    /**
     * Stays null until initialize runs, so getInstance returns null before then.
     */
    private static CSHubInternal instance;
	
	private Activity mainActivity = null;
	private CurrentUser currentUser = null;
	private CSHubSettings settings = null;
	private CSHubDelegate delegate = null;

	/**
	 * Both are computed on first request and cached; a null result is recomputed on the next call.
	 */
	private String udid;
	private String macBase64;
	
	/**
	 * Never assigned in this class; getMainHandler reads it through the static instance.
	 */
	Handler mainHandler = null;
	
	public Rosemary rosemary = null;
	
	static {
		instance = null;
	}
	
    /**
     * Returns null when there is no Wi-Fi service or no address could be read after waiting.
     */
    private static String getWifiMacAddress(Context context) {
    	boolean shouldRestartWifi = false;
    	WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    	String macBase64 = null;

		if (wifi == null) {
			return macBase64;
		}

		if(wifi == null || wifi.getConnectionInfo() == null || wifi.getConnectionInfo().getMacAddress() == null) {
			// waits at most 5 s in all, half a second at a time, for Wi-Fi to come on and give its address
			int tries = 0;
			if(!wifi.isWifiEnabled()) {
				shouldRestartWifi = true;

		        // The tries counter is shared with the polling loop below, so attempts spent
		        // enabling Wi-Fi shorten the time left for polling.
		        while (!wifi.setWifiEnabled(true) && ++tries < 10) {
		        	try {
						Thread.sleep(500);
					} catch (Exception e) {
					}
		        }
			}
			
			// Stops as soon as an address appears or the shared counter reaches 10.
			while ((wifi.getConnectionInfo() == null || wifi.getConnectionInfo().getMacAddress() == null) && ++tries < 10) {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}
			}

	    	WifiInfo wifiInfo = wifi.getConnectionInfo();
	    	if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
				// Only an address read after waiting is passed through Base64 and then MD5;
				// otherwise the result stays null.
				macBase64 = new String(Util.getMD5Hash(Util.encodeBase64(wifiInfo.getMacAddress().getBytes())));
	    	}

			// Turns Wi-Fi back off only when this method switched it on.
			if (shouldRestartWifi) {
				wifi.setWifiEnabled(false);
			}
		} else {
	    	// When the address is already available it is returned as is, without encoding or
	    	// hashing.
	    	WifiInfo wifiInfo = wifi.getConnectionInfo();
			macBase64 = wifiInfo.getMacAddress();
		}

		return macBase64;
	}
    
    public static String getDevice(Context context) {
    	return Build.MODEL;
    }
    
	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
    
    public static synchronized CSHubInternal getInstance() {
        return instance;
    }

    public static String getPlatform(Context context) {
    	return "Android OS " + android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Only the first call creates the instance and returns true; later calls return false and keep
     * the first activity, settings and delegate.
     */
    public static boolean initialize(Activity activity, CSHubSettings settings, CSHubDelegate delegate) {
        if (instance == null) {
            instance = new CSHubInternal(activity, settings);
            instance.delegate = delegate;
        	return true;
        } else
        	return false;
    }
    
    /**
     * Logs only in debug mode; a null message is logged as "(null)".
     */
    public static void log(String where, String message) {
    	if(CSHubSettings.isDebugMode()) {
    		Log.v(where, message == null ? "(null)" : message);
    	}
    }
          
    /**
     * Checks each of the 16 listed activity names against the declared activities, then the
     * INTERNET permission, logging the reason and returning false at the first failure.
     */
    public static boolean validateManifest(Context context) {
		PackageManager pkgManager = context.getPackageManager();
		try {
			PackageInfo reqInfo = pkgManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			String[] toCheck = { "com.daldavel.hub.activity.TabController", "com.daldavel.hub.activity.ActivityGroupHome", "com.daldavel.hub.activity.ActivityHome", "com.daldavel.hub.activity.ActivityJoin", 
					"com.daldavel.hub.activity.ActivityJoinAdditional", "com.daldavel.hub.activity.ActivityLogin", "com.daldavel.hub.activity.ActivityMyInfo", 
					"com.daldavel.hub.activity.ActivityAccountEditEmail", "com.daldavel.hub.activity.ActivityAccountEditPhone", "com.daldavel.hub.activity.ActivityAccountEditRegion",
					"com.daldavel.hub.activity.ActivityAccountEditPassword", "com.daldavel.hub.activity.ActivityAccountEditBirthday", "com.daldavel.hub.activity.ActivityAccountEditGender",
					"com.daldavel.hub.activity.ActivityGroupGames", "com.daldavel.hub.activity.ActivityGames", "com.daldavel.hub.activity.ActivityGamesDesc"};

			String label = "";

			for (String activity : toCheck) {
				
				boolean success = false;
				// Linear scan of every declared activity for an exact class-name match.
				for (ActivityInfo aInfo : reqInfo.activities) {
					if (aInfo.name.equals(activity)) {
						label = aInfo.loadLabel(pkgManager).toString();
						if (label != null) CSHubInternal.log("tester", "Label : " + label);

						// the activity must handle orientation changes itself
						boolean check = ((aInfo.configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0);
						if (!check) {
							CSHubInternal.log("CSHubInternal", String.format("ActivityInfo for %s has the wrong configChanges.\nPlease consult README.txt for the correct configuration." , activity));
							return false;
						} else
							success = true;

						// Stops at the first declared activity with this name.
						break;
					}
				}
			
				// Reached without success only when no declared activity has this name.
				if (!success) {
					CSHubInternal.log("CSHubInternal", String.format("Couldn't find ActivityInfo for %s.\nPlease consult README.txt for the correct configuration.", activity));
					return false;
				}
			}
			
			// has internet permission?
			boolean deny = Util.noPermission("android.permission.INTERNET", context);
			if (deny) {
				return false;
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			// Reached when the package name of the given context is not installed.
			CSHubInternal.log("CSHubInternal", String.format("Couldn't find PackageInfo for %s.\nPlease initialize OF with an Activity that lives in your root package.", context.getPackageName()));
			return false;
		}
		return true;
	}
    
    public CurrentUser getCurrentUser() {
    	return currentUser;
    }
    
    public CSHubDelegate getDelegate() {
    	return delegate;
    }
    
    public Activity getMainActivity() {
		return mainActivity;
	}
    
    public Handler getMainHandler() {
		// Reads the field through the static instance rather than this object.
		return instance.mainHandler;
	}

    public CSHubSettings getSettings() {
		return settings;
	}

	public String getMACBase64() {
		if (macBase64 == null) {
			macBase64 = getWifiMacAddress(mainActivity.getApplicationContext());
		}
		
		return macBase64;
	}
	
    /**
     * Tries the secure Android ID, then the telephony device id, then the MAC value, and prefixes
     * the chosen one; an Android ID of "abc123" yields "android-id-abc123".
     */
    public String getUDID() {

		if (udid == null) {

			Context context = mainActivity.getApplicationContext();
			
			// Android ID should be unique but in the case, that there's a problem just ignore it.
            String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
			// An id matching any of these rejected values is replaced by the telephony device id.
			if (uid == null || uid == "" || uid == "null" || uid.equals("9774d56d682e549c")) {
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        
				uid = telephonyManager.getDeviceId();
			} 

			// The same checks apply to the telephony result; if the MAC value is also null,
			// concatenation gives "android-id-null".
			if (uid == null || uid == "" || uid == "null" || uid.equals("9774d56d682e549c")) {
				uid = getMACBase64();
			}
			
        	uid = "android-id-" + uid;
			
            udid = uid;
		}
		
		return udid;
	}
    
    public boolean isUserLoggedIn() {
    	return (getCurrentUser() != null);
    }
    
    public void loginUser(CurrentUser cu) {
    	currentUser = cu;
    	// The delegate receives getClone() of the user rather than the stored reference.
    	delegate.userLoggedIn(cu.getClone());
    }
    
    /**
     * Reports the previous user to the delegate only when it is not temporary; a temporary or
     * missing user is reported as null.
     */
    public void logoutUser() {
    	CurrentUser u = null;
    	try {    		
    		if (!currentUser.isTemp()) {
    			u = currentUser.getClone();
    		} 
    		
    		// Cleared before the image cache is deleted, so a failure while deleting still leaves
    		// no user.
    		currentUser = null;
    		
    		// clear image cache
    		Util.deleteFolder(new File(mainActivity.getCacheDir() + "/" + LocalStorage.IMAGE_CACHE_DIR + "/"));
    	} catch (NullPointerException e) {
    	} finally {
    		delegate.userLoggedOut(u);

    		// clear friend flag
    		ActivityFriends.isInitInUserLoggin = false;
    	}
    }
          
    /**
     * Starts a thread running HandlerLooperRunnable with this instance, then builds the Rosemary;
     * calling it directly sets neither the static instance nor the delegate.
     */
    public CSHubInternal(Activity activity, CSHubSettings s) {
    	mainActivity = activity;
    	settings = s;
    	
        Thread trd = new Thread(new HandlerLooperRunnable(this));
        trd.start();
    	
        rosemary = new Rosemary(s.gameIndex, s.appid, s.platform, s.device, s.apiDefaultVersion, s.apiParticularVersion, s.apiCountryCode);
    }
}
