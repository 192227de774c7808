/*
 * Runs a Google in-app billing flow for the activity. It starts BillingService with intents and
 * handles the service's callbacks through a handler registered on it, keeping purchases in
 * BillingDatabase between steps. A purchase row is reported to the caller through resultPostInApp;
 * with autoVerify it first moves to the sended table. iapBuyFinish then retires that row, logs it
 * and either handles the next row or uploads the logs. The request fields are static and shared by
 * the handler, the worker threads and the callbacks, so a buy or restore must set them before
 * googleInAppCheckBillSupport starts the service.
 */
package com.daldavel.module.inapp.googleinapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.vending.billing.BillingDatabase;
import com.android.vending.billing.BillingHandler;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.Utility;
import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleInAppBilling extends DefaultBilling {
	
	/**
	 * Worker started by processPurchasedData; it is static so that a call made while it is still
	 * alive returns without starting a second pass over the table.
	 */
	private static Thread sendThread = null;
	/**
	 * Worker started by sendLog; a new upload is not started while this one is alive.
	 */
	private static Thread logThread = null;
	/**
	 * Set by each ProgressDialogShow on the UI thread; ProgressDialogDismiss dismisses whichever
	 * dialog was assigned last.
	 */
	private static ProgressDialog progressDialog = null;
	static BillingService googleBillingService = null;
	static BillingHandler googleInAppHandler = null;
	/**
	 * Parameters of the current buy, read later by the handler callbacks and the purchase thread
	 * when they build results. A restore sets only hubuid, so it reports the pid, quantity and
	 * orderKey left by the last buy.
	 */
	static String pid = "";
	static int quantity = 0;
	static String hubuid = "";
	static String orderKey = "";
	/**
	 * Decides what a successful billing-support check starts, a purchase or a restore, and which
	 * result code processPurchasedData reports: 2 for a buy, 5 for a restore.
	 */
	private static boolean googleIsPurchase = true;
	/**
	 * True between iapStoreStart and iapStoreEnd; restore requests and handler re-registration on
	 * resume only happen while it is set.
	 */
	private static boolean isStore = false;
	
	/**
	 * If this is false when resume runs inside the store, stored purchases are processed again and
	 * the flag is set back to true.
	 */
	public static boolean isCBSuccess = true;
	
	/**
	 * Builds the service object bound to the activity and the handler for its callbacks; the
	 * handler is not registered until iapStoreStart or resume. VERSION is later sent as libver in
	 * every post body.
	 */
	public GoogleInAppBilling(Activity _activity) {
		super(_activity);
		VERSION = "2.7.4";
		googleBillingService = new BillingService();
		googleBillingService.setContext(_activity);
		googleInAppHandler = new GoogleInAppHandler(activity);
	}

	/**
	 * Only records the app id, the autoVerify mode and the callback reference for later calls; it
	 * contacts no service and always returns 1.
	 */
	@Override
	protected int iapInitialize(String[] pids, String _appid, boolean _autoVerify, int cbRef) {
		LogI("initialize");		
		appid = _appid;
		autoVerify = _autoVerify;
		CallBackRef = cbRef;
		return 1;
	}

	/**
	 * Detaches the handler and clears the callback reference and app id; autoVerify and isStore
	 * keep their values.
	 */
	@Override
	protected void iapUninitialize() {
		LogI("uninitialize");	
		BillingService.unregisterHandler();		
		CallBackRef = 0;
		appid = "";		
	}

	/**
	 * The handler is registered before the tables are read, so callbacks from work started here
	 * reach it. At most one recovery action starts. With autoVerify, rows in the sended or
	 * purchase table lead to processPurchasedData, and otherwise pending logs are uploaded.
	 * Without autoVerify the sended table is not read.
	 */
	@Override
	protected void iapStoreStart() {
		LogI("StoreStart");
		isStore = true;
		
		BillingService.registerHandler(googleInAppHandler);
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		if (autoVerify) {
			String[][] purchasedData = db.getPurchaseData();
			String[][] sendedData = db.getSendedData();
			String[][] logData = db.getLogData();
			// Closed before any worker starts, since each worker opens its own BillingDatabase.
			db.close();
			
			if (sendedData != null && sendedData.length >0) {
				processPurchasedData();
			}
			else if (purchasedData != null && purchasedData.length > 0) {
				processPurchasedData();
			}
			else if (logData != null && logData.length > 0) {
				sendLog();
			}
		} else {
			String[][] purchasedData = db.getPurchaseData();
			String[][] logData = db.getLogData();
			db.close();
			
			if (purchasedData != null && purchasedData.length > 0) {
				processPurchasedData();
			}
			else if (logData != null && logData.length > 0) {
				sendLog();
			}
		}		
	}

	/**
	 * Stops callbacks and flushes pending log rows in the background; rows in the purchase and
	 * sended tables stay for the next store start.
	 */
	@Override
	protected void iapStoreEnd() {
		LogI("StoreEnd");
		isStore = false;
		BillingService.unregisterHandler();
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] logData = db.getLogData();		
		db.close();
		if (logData != null && logData.length > 0) {
			sendLog();
		}
	}

	/**
	 * Needs network and an open store. While a restore is already running (useRestoring), it only
	 * shows a toast. Otherwise it marks the flow as a restore, so the billing-support answer
	 * starts a restore instead of a purchase.
	 */
	@Override
	protected void iapRestoreItem(final String _hubuid) {
		LogI("RestoreItem");
		if (checkNetworkState() && isStore) {
			if (useRestoring) {
				activity.runOnUiThread(new Runnable() {					
					public void run() {
						Toast.makeText(activity, "Now being restored...", Toast.LENGTH_SHORT).show();				
						
					}
				});						
			}
			else {			
				googleIsPurchase = false;
				hubuid = _hubuid ;
				googleInAppCheckBillSupport();
			}
		}
	}   
	
	/**
	 * A leftover purchase row blocks a new buy. The user is told, the old row is processed and the
	 * new request's parameters are dropped. Otherwise the parameters go into the static fields
	 * before the support check, because the handler reads them when the answer arrives.
	 */
	@Override
	protected void iapBuyItem(String _pid, int _quantity, String _hubuid, String _orderKey) {
		LogI("BuyItem");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String[][] purchasedData = db.getPurchaseData();
		db.close();
		if (purchasedData != null && purchasedData.length > 0) {
			LogI("Found previous progress.");
			activity.runOnUiThread(new Runnable() {					
				public void run() {
					Toast.makeText(activity, "Found previous progress. Please try again later.", Toast.LENGTH_SHORT).show();					
				}
			});	
			processPurchasedData();
			return;
		}
		
		googleIsPurchase = true;
		
		pid = _pid;
		quantity = _quantity;
		hubuid = _hubuid ;
		orderKey = _orderKey;
		
		googleInAppCheckBillSupport();
		
	}

	/**
	 * Retires only the first stored record after the caller has taken its success callback. With
	 * autoVerify it uses a sended row, where columns 4 and 5 hold the transaction and signature.
	 * Without it, columns 0 and 1 of a purchase row are used. A type 2 log entry is added, the
	 * row's array is stored as history and the row is deleted.
	 */
	@Override
	protected void iapBuyFinish() {
		LogI("BuyFinish, Receive CB");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		try
		{
			if (autoVerify) {
				String[][] sendedData = db.getSendedData();
				if (sendedData != null && sendedData.length > 0) {
					// chkLogData is true only when no log entry already holds the same array,
					// which keeps duplicate log rows out.
					if (chkLogData(db.getLogData(), sendedData[0][4])) {
						String LogData = strPostDataBuilder(2, sendedData[0][4], sendedData[0][5]);
						db.updateLogData(LogData);
					}
					
					try {
						db.updateHistoryData(new JSONObject(sendedData[0][4]).optJSONArray(Utility.getString(4)).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					db.deleteSendedData(sendedData[0][0]);
					
					db.close();
					
					// Example: with two sended rows, the first is deleted and length was 2, so the
					// next row is reported; with one row, the chain ends with the log upload.
					if (sendedData.length > 1) {
						processPurchasedData();
					}
					else {
						sendLog();
					}
				}
			}
			else {
				String[][] purchasedData = db.getPurchaseData();
				if (purchasedData != null && purchasedData.length > 0) {
					if (chkLogData(db.getLogData(), purchasedData[0][0])) {		
						String LogData = strPostDataBuilder(2, purchasedData[0][0], purchasedData[0][1]);			
						db.updateLogData(LogData);			
					}		
					
					try {
						db.updateHistoryData(new JSONObject(purchasedData[0][0]).optJSONArray(Utility.getString(4)).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					db.deletePurchase(purchasedData[0][0]);
					
					db.close();
					
					if (purchasedData.length > 1) {
						processPurchasedData();
					}
					else {
						sendLog();
					}
				}
			}
		} finally {
			db.close();
		}		
	}
	
	/**
	 * Callbacks are not delivered while paused; isStore is left alone so resume can register the
	 * handler again.
	 */
	@Override
	protected void pause() {
		LogI("pause");
		BillingService.unregisterHandler();
		 
	}

	/**
	 * Re-registers only inside the store; a cleared isCBSuccess triggers a new pass over stored
	 * purchases and resets the restoring flag.
	 */
	@Override
	protected void resume() {
		LogI("resume");
		 
		if(isStore) {
			BillingService.registerHandler(googleInAppHandler);		
			
			if(!isCBSuccess) {
				LogI("resume = onPurchaseStateChange");
				processPurchasedData();
				useRestoring = false;
				isCBSuccess = true;
			}
		}
		 		
	}
	
	/**
	 * Starts BillingService on the UI thread with the billing-support action, built from two
	 * Utility entries; the answer arrives as onCheckBillingSupportedResponse on the registered
	 * handler.
	 */
	private static void googleInAppCheckBillSupport() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
	    		Intent intent = new Intent(Utility.getString(20)+Utility.getString(14));
    			intent.setClass(activity.getBaseContext(), BillingService.class);
	    		activity.startService(intent);
			}
		});		
	}
	
	/**
	 * Inner handler for BillingService callbacks; it reads the shared static request fields and
	 * calls the outer processing and reporting methods.
	 */
	private class GoogleInAppHandler extends BillingHandler {
		public GoogleInAppHandler(Activity activity) {
			super(activity);
		}
		/**
		 * Code 0 goes ahead, starting either a purchase that carries pid and orderKey as extras or
		 * a restore. Code 1 is reported as a cancel (result 4). Codes 2 to 6 are reported as
		 * errors (result 3) with c2s codes "22" to "26", and any other code uses "7".
		 */
		@Override
		public void onCheckBillingSupportedResponse(int responseCode) {
			switch (responseCode)
			{
				case 0:
					LogI("BillingSupported Response Code : result_ok");
					if(googleIsPurchase) {		//purchase
						activity.runOnUiThread(new Runnable() {
							public void run() {
								Intent intent = new Intent(Utility.getString(20)+Utility.getString(15));
								intent.setClass(activity.getBaseContext(), BillingService.class);
								intent.putExtra(Utility.getString(28), pid);
								intent.putExtra(Utility.getString(29), orderKey);
								activity.startService(intent);			
							}
						});			
					}
					else {		//restore
						// Set before the restore service starts, so a second restore request
						// meanwhile only shows the toast.
						useRestoring = true;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								Intent intent = new Intent(Utility.getString(20)+Utility.getString(18));
								intent.setClass(activity.getBaseContext(), BillingService.class);
								activity.startService(intent);
							}
						});	
					}					
				break;
				case 1:
					LogI("BillingSupported Response Code : result_user_canceled");
					resultPostInApp(4, pid, quantity, hubuid, orderKey, "User canceled.");
				break;
				case 2:
				{
					LogI("BillingSupported Response Code : network connection is down");
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "22", "Network connection is down.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
				break;
				case 3:
				{
					LogI("BillingSupported Response Code : billing is not available. because the API_VERSION");
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "23", "Billing is not available. because the API_VERSION.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
				break;
				case 4:
				{
					LogI("BillingSupported Response Code : Android Market cannot find the requested item in the application's product list");
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "24", "Cannot find the requested item.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
				break;
				case 5:
				{
					LogI("BillingSupported Response Code : need billing permission");
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "25", "Need billing permission.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
				break;
				case 6:
				{
					LogI("BillingSupported Response Code : unexpected server error");
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "26", "Server error.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
				break;
				default:
				{
					LogI("BillingSupported Response Code : "+responseCode);
					InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "7", "Buy failed.");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
				}
			}
			// Only a 0 response keeps the flag; any failure clears it so that a later restore is
			// not stuck in the toast-only path.
			useRestoring = responseCode == 0 ? 
					           useRestoring : false;
		}

		/**
		 * The message depends on code only when value is 6; for example onError(6, 5) gives
		 * "Verify error." while onError(3, 5) keeps "Buy failed.". Both numbers are passed on in
		 * the error state.
		 */
		@Override
		public void onError(int value, int code) {
			LogI("onError : " + value + "-" + code);
			useRestoring = false;
			
			String errStr = "Buy failed.";
			
			switch(value) {
			case 6 :
				switch(code) {
				case 1 :
					errStr = "Connect Failed.";
					break;
				case 2 :
					errStr = "Sync response error.";
					break;
				case 6 :
					errStr = "Async response error.";
					break;
				case 9 :
					errStr = "Examplesoft server connect failed.";
					break;
				case 5 :
					errStr = "Verify error.";
					break;
				case 8 :
					errStr = "Not available billing.";
					break;
				case 7 :
					errStr = "Developer payload is nothing.";
					break;

				}
				break;
			}
			
			InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue(value, code, errStr);
			resultPostInApp(3, pid, quantity, hubuid, orderKey, errorStateValue);
		}

		/**
		 * Stored purchase data may have changed, so it is processed and the restoring flag is
		 * cleared.
		 */
		@Override
		public void onPurchaseStateChange() {
			LogI("onPurchaseStateChange");			
			processPurchasedData();
			useRestoring = false;
		}

		@Override
		public void onRestoreTransactionResponse(int responseCode) {
			LogI("onRestoreTransactionResponse");
			useRestoring = false;
		}
	}
	
	/**
	 * A background pass over the purchase table, where column 0 holds the transaction JSON and
	 * column 1 the signature. A row not yet logged gets a type 1 post body. With autoVerify it is
	 * moved into the sended table as a JSON object and removed from the purchase table. A row
	 * already logged is deleted and re-verified using the first order's purchaseToken. Only the
	 * first row of the relevant table is reported; later rows are reached through iapBuyFinish.
	 */
	private void processPurchasedData() {
		LogI("processPurchasedData");
		
		if (sendThread != null && sendThread.isAlive()) {
			LogI("processPurchasedData - sendThread is Alive, return");
			return;
		}
		
		sendThread = new Thread(new Runnable() {
			public void run() {
				BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
				try {
					String[][] posedData = db.getPurchaseData();
					if (posedData == null) {
						return;
					}
					
					for (int i = 0; i < posedData.length; i++)
					{
						// True means no log entry matches this row's array, so it is treated as a
						// new purchase.
						if (chkLogData(db.getLogData(), posedData[i][0])) {
							JSONObject jsonSandedData = new JSONObject();							
							
							String strPostData = strPostDataBuilder(1, posedData[i][0], posedData[i][1]);
							
							if (autoVerify) {
								jsonSandedData.put(Utility.getString(2), strPostData);
								jsonSandedData.put(Utility.getString(3), posedData[i][1]);
								jsonSandedData.put(Utility.getString(4), posedData[i][0]);
								jsonSandedData.put(Utility.getString(9), posedData[i][1]);
								jsonSandedData.put(Utility.getString(10), hubuid);
							}
							else {
								jsonSandedData.put(Utility.getString(2), strPostData);
								jsonSandedData.put(Utility.getString(3), posedData[i][1]);
								jsonSandedData.put(Utility.getString(11), posedData[i][0]);
								jsonSandedData.put(Utility.getString(12), posedData[i][1]);
								jsonSandedData.put(Utility.getString(13), hubuid);
							}
				
							if (autoVerify) {
								db.insertSendedData(jsonSandedData.toString());
								db.deletePurchase(posedData[i][0]);
							}
						}
						else {
							// Deleted before the re-verify so that this row is not reported again
							// by the lookup below.
							db.deletePurchase(posedData[i][0]);
	
							reVerifyPurchaseState(new JSONObject(posedData[i][0]).getJSONArray("orders")
									                           .getJSONObject(0).getString("purchaseToken"));
						}
						
					}
					// Matches makeSuccessStateValue: type 1 reads columns 4 and 5 of a sended row,
					// and type 2 reads columns 0 and 1 of a purchase row.
					String[][] reported = autoVerify ? db.getSendedData() : db.getPurchaseData();
					if (reported.length > 0) {
						resultPostInApp(googleIsPurchase ? 2 : 5, pid, quantity, hubuid, orderKey, makeSuccessStateValue(autoVerify ? 1 : 2, reported[0]));
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					db.close(); 
				} 
			}
		}); 
		sendThread.start(); 				
	}
 
	/**
	 * Uploads each log row to one of two Utility-defined addresses, chosen by isUseTestServer. A
	 * JSON result of 0 or 2 deletes the row. A null or unparsable response leaves resultLog at -1,
	 * so the row is kept for a later sendLog.
	 */
	private void sendLog() {
		LogI("sendLog");
		
		if (logThread != null && logThread.isAlive()) {
			return;
		}
		
		logThread = new Thread(new Runnable() {
			public void run() {
				BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
				try {
					String[][] logData = db.getLogData();
					for(int y = 0; logData != null && y < logData.length; y++) {
						LogI("logData["+y+"][0] : "+logData[y][0]);
					}
					if (logData != null) {
						for (int i = 0; i < logData.length; i++) {
							String responseStr = sendToServer(logData[i][0], isUseTestServer? 
									Utility.getString(53) : Utility.getString(52));
							int resultLog = -1;
							
							if (responseStr != null) {
								try {
									resultLog = new JSONObject(responseStr).getInt("result");
									String errormsg = new JSONObject(responseStr).optString("errormsg");
									LogI("ErrorMsg : "+errormsg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							else {
								LogI("responseStr is null");
							}
		
							switch (resultLog) {
							case 0:
								db.deleteLogData(logData[i][0]);
								break;
								
							case 2:
								db.deleteLogData(logData[i][0]);
								break;
							}
						}			
					}
				} finally {
					db.close();
				}
			}
		});
		logThread.start();
	}


	
	/**
	 * Builds a cancelable spinner dialog; it creates a view, so callers run it on the UI thread.
	 */
	private ProgressDialog onCreateProgressDialog() {
		ProgressDialog pDialog = new ProgressDialog(activity);;
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage("Checking your billing information...");
		pDialog.setCancelable(true);
		return pDialog;
	}
	
	/**
	 * The lock covers only posting the task; the dialog is built and shown later on the UI thread,
	 * and any failure there is printed.
	 */
	final synchronized void ProgressDialogShow() {
		LogI("Show Dialog");		
		activity.runOnUiThread(new Runnable() {				
			public void run() {
				try {	
					progressDialog = onCreateProgressDialog();
					progressDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});		
	}

	/**
	 * Dismisses the dialog last stored by ProgressDialogShow; an exception, such as a null
	 * reference before any show, is caught and printed.
	 */
	final synchronized void ProgressDialogDismiss() {
		LogI("Dismiss Dialog");		
		activity.runOnUiThread(new Runnable() {				
			public void run() {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});		
	}
		
	/**
	 * Builds the JSON body sent to the server with market, app, device, locale and uid fields.
	 * Types 1 (new purchase) and 2 (finished purchase) also carry transaction and signature, while
	 * other types send only the common fields. appversion stays empty if the package is not found,
	 * and mac and mdn are left out when null. An exception stops adding fields, but what was put
	 * so far is still returned.
	 */
	final String strPostDataBuilder(int type, String transaction, String signature) {
		JSONObject jsonObjectPostData = new JSONObject();
		String appversion = "";
        try {
            PackageInfo i = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appversion = i.versionName;
        } catch(PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
		TelephonyManager telManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		String mdn = telManager.getLine1Number();
		String mac = GetMACAddress();
		
		try
		{
			jsonObjectPostData.put("market", "google");
			jsonObjectPostData.put("appid", c2sAppID);
			jsonObjectPostData.put("appversion",appversion);
			jsonObjectPostData.put("device", android.os.Build.MODEL);
			jsonObjectPostData.put("udid", GetUDID());
			jsonObjectPostData.put("osversion", android.os.Build.VERSION.RELEASE);
			jsonObjectPostData.put("country", activity.getResources().getConfiguration().locale.getCountry().toUpperCase());
			jsonObjectPostData.put("language", activity.getResources().getConfiguration().locale.getLanguage().toUpperCase());
			
			if (mac != null)
				jsonObjectPostData.put("mac", mac);
			if (mdn != null)
				jsonObjectPostData.put("mdn", mdn);
			jsonObjectPostData.put("androidid", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID)); 
			jsonObjectPostData.put("uid", hubuid);
			jsonObjectPostData.put("libver", VERSION);
			jsonObjectPostData.put("apiver", "1");
			
			switch(type) {
			case 1:
			case 2:
			{
				jsonObjectPostData.put("transaction", transaction);
				jsonObjectPostData.put("signature", signature);
			}
			break;
			}
		} catch (Exception e) {
			e.printStackTrace();	
		} 
		LogI("jsonObjectPostData : "+jsonObjectPostData.toString());
		return jsonObjectPostData.toString();
	}
	
	/**
	 * Compares the array stored under Utility key 4 in postData with the same array in each log
	 * entry's transaction field, ignoring case. It returns false at the first match and true when
	 * nothing matches. Any JSON error returns false, so unreadable data counts as already logged.
	 */
	final boolean chkLogData(String[][] logData, String postData){
		boolean z=false;
		try{
		for (int i = 0; i < logData.length; i++) {
			JSONObject jo = new JSONObject(logData[i][0]);
			String savedOrders = new JSONObject(jo.getString("transaction")).optJSONArray(Utility.getString(4)).toString();
			if(savedOrders.equalsIgnoreCase(new JSONObject(postData).optJSONArray(Utility.getString(4)).toString())) {
				return z;
			}
		}
		z=true;
		}catch(JSONException e){
			e.printStackTrace();
		}
		return z;
	}
	
	/**
	 * Returns 37 slots with only the first four filled: "1", "GoogleInApp", the transaction and
	 * the signature; the rest stay null. Type 1 takes columns 4 and 5 (a sended row), any other
	 * type takes columns 0 and 1 (a purchase row).
	 */
	final String[] makeSuccessStateValue(int type, String[] data) {
		String[] ret = new String[37];
		ret[0] = String.valueOf(1);
		ret[1] = "GoogleInApp";
		ret[2] = type == 1 ? data[4] : data[0];
		ret[3] = type == 1 ? data[5] : data[1];
		return ret;
	}
	
}
