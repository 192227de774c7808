/*
 * Runs purchases through a separate billing view activity and a local BillingDatabase, then
 * reports each outcome with resultPostInApp. iapInitialize builds a shared intent and iapBuyItem
 * launches it, unless purchase rows are already stored, in which case those rows are processed
 * first. processPurchasedData reads the stored purchase rows on a worker thread, acts on the
 * result-type column of the first row, and either deletes that row or keeps it for a later run.
 * Log rows hold JSON built by strPostDataBuilder; sendLog posts them on a second thread and
 * deletes each one the server accepts. The intent, the dialog and both threads are static, so all
 * instances share them.
 */
package com.daldavel.module.inapp.ollehmarket;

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

import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ollehMarketBilling extends DefaultBilling {
	
	/**
	 * Sent as the "state" extra so the billing view knows a purchase is requested.
	 */
	private static final int BUY_ITEM = 0;
	
	/**
	 * Created in iapInitialize and cleared in iapUninitialize, so iapInitialize must run before
	 * iapBuyItem; each buy overwrites the previous call's extras on this same object.
	 */
	private static Intent billingViewIntent;
	private static ProgressDialog progressDialog = null;
	
	/**
	 * Each thread field only lets a new worker start when the previous one is null or finished; a
	 * call made while a worker is alive is dropped, not queued.
	 */
	private  static Thread sendThread = null;
	private  static Thread logThread = null; 
	
	/**
	 * Read and reset to false in resume, so a true value triggers purchase processing at most once
	 * per resume.
	 */
	protected static boolean isCBSuccess = false;

	public ollehMarketBilling(Activity _activity){
		super(_activity);
		// Sent as "libver" in every log payload built by strPostDataBuilder.
		VERSION = "2.7.7";
	}	
	
	/**
	 * Stores the settings later read by the workers and the log builder, and always returns 1.
	 */
	protected int iapInitialize(String [] pids, String _appid, boolean _autoVerify, int cbRef){
		LogI("initialize");
		appid = _appid;
		autoVerify = _autoVerify;
		CallBackRef = cbRef;
		
		// Only the fixed extras are set here; the per-purchase extras are added in iapBuyItem.
		billingViewIntent = new Intent(activity, ollehMarketBillingView.class);
		billingViewIntent.putExtra("title", "ollehMarket");
		billingViewIntent.putExtra("appid", appid);
		return 1;
	}
	
	protected void iapUninitialize() {
		LogI("uninitialize");
		CallBackRef = 0;
		appid = "";
		billingViewIntent = null;
	}
	
	/**
	 * Stored purchase rows take priority: when both purchase and log rows exist, only the
	 * purchases are handled here, and the logs wait for a later StoreEnd, BuyFinish or StoreStart.
	 */
	protected void iapStoreStart() {
		LogI("StoreStart");

    	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

    	String[][] purchasedData = db.getPurchaseData();
    	String[][] logData = db.getLogData();    	
    	db.close();
    	
    	if ( purchasedData != null && purchasedData.length > 0 ) {
    		processPurchasedData();
    	}else if ( logData != null && logData.length > 0 ) {
    		sendLog();
    	}	
	}

	protected void iapStoreEnd() {
		LogI("StoreEnd");
		
    	// The database is closed before sendLog, which opens its own connection on the worker
    	// thread.
    	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

    	String[][] logData = db.getLogData();

    	db.close();
		 
		if ( logData != null && logData.length > 0 ) {
    		sendLog();
    	}
	}	  
	
    protected void iapRestoreItem(String hubuid) {
    	LogI("RestoreItem");    	
    	// Restored purchases are processed through StoreStart()
    }	
	
    protected void iapBuyItem(final String pid, final int quantity, final String hubuid, final String orderKey) {
    	LogI("BuyItem");

    	// When checkNetworkState returns false, nothing happens and no callback is posted.
    	if(checkNetworkState()){
	    	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
	    	String[][] purchasedData = db.getPurchaseData();
	    	db.close();
	    	
	    	// A stored row means an earlier purchase was not finished, so it is processed instead
	    	// of the new pid, and the caller has to request the new purchase again.
	    	if ( ( purchasedData != null ) && ( purchasedData.length > 0 ) ) {
		    	LogI("Found previous progress.");   	
		    	activity.runOnUiThread(new Runnable() {			
		    		public void run() {
		    			Toast.makeText(activity, "결제가 완료되었으나 네트워크 불안정으로 아이템이 지급되지 않았을 수도 있어, 완료되지 못한 구매 프로세스를 진행합니다. 잠시 후 다시 실행해 주세요.", Toast.LENGTH_LONG).show();
		    		}
		    	});
	    		processPurchasedData();
	    	} else {
			    // All three steps are posted to the UI thread in order (show, start the activity,
			    // dismiss), so the dialog is visible only until the billing view starts.
			    try {
			    	ProgressDialogShow();
			    	activity.runOnUiThread(new Runnable() {
						public void run() {
							billingViewIntent.putExtra("state", BUY_ITEM);
							billingViewIntent.putExtra("pid", pid);
					    	billingViewIntent.putExtra("quantity", String.valueOf(quantity) );
					    	billingViewIntent.putExtra("hubuid", hubuid);
					    	billingViewIntent.putExtra("orderKey", orderKey);	    	
					    	billingViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(billingViewIntent);
						}
					});    
			    } finally {
			    	ProgressDialogDismiss();
				}
	    	}
    	}
    }
    
    /**
     * Only the first stored purchase row is turned into a type-2 log. The log is stored before the
     * purchase row is deleted, so a failure between the two steps keeps the purchase rather than
     * losing it.
     */
    protected void iapBuyFinish() {
		LogI("BuyFinish, Send Log");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

		String[][] purchasedData = db.getPurchaseData();
		
		if(purchasedData != null){
			try {
				if( purchasedData.length > 0 ) {
					String logData = strPostDataBuilder( 2, purchasedData[0]);
					db.updateLogData(logData);
					db.deletePurchase(purchasedData[0][0]);
				
					db.close();
		
					sendLog();
				}
			} finally {
				db.close();
			}
		}
		
		db.close();
    }
    

	protected void pause() {
		LogI("pause");
	}

	protected void resume() {
		LogI("resume");
		
		// Only purchase rows are handled here; stored logs are left for StoreStart, StoreEnd or
		// BuyFinish.
		if(isCBSuccess){
	    	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
	    	String[][] purchasedData = db.getPurchaseData();
	    	db.close();
	    	
	    	if ( ( purchasedData != null ) && ( purchasedData.length > 0 ) ) {
				processPurchasedData();
			}
		}
		isCBSuccess = false;
	}    
    
	/**
	 * 결제 성공 데이터가 있을때 처리를 하는 메서드, 인앱 수신 시점 or 앱 재실행 시 적용한다.
	 */
	private void processPurchasedData() {
		LogI("processPurchasedData");
		// Tests the static field, so two instances still cannot run the worker at the same time.
		if ( sendThread == null || !sendThread.isAlive() )
	    {
	        sendThread = new Thread( new Runnable(){
	            public void run()
	            {
	            	// Created before the try so the finally block can close it on any exit,
	            	// including a NumberFormatException from parsing the quantity column.
	            	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());

	            	try {
						ProgressDialogShow();			
		            	String[][] purchasedData = db.getPurchaseData();
		            	
		            	if ( ( purchasedData != null ) && ( purchasedData.length > 0 ) ) {
		            		LogI("processPurchasedData - autoVerify : " + autoVerify );
	
		            		// Row columns by index: 0 id, 1 pid, 2 quantity, 3 hubuid, 4 tid, 5
		            		// result type, 6 errorValue, 7 errorCode, 8 datelocal, 10 orderKey.
		            		for(int i=0; i< purchasedData.length; i++){
		            	    	LogI("purchasedData["+i+"][0] : " + purchasedData[i][0] ); // id
		            			LogI("purchasedData["+i+"][1] : " + purchasedData[i][1] ); // pid
		            			LogI("purchasedData["+i+"][2] : " + purchasedData[i][2] ); // quantity
		            			LogI("purchasedData["+i+"][3] : " + purchasedData[i][3] ); // hubuid
		            			LogI("purchasedData["+i+"][4] : " + purchasedData[i][4] ); // tid
		            			LogI("purchasedData["+i+"][5] : " + purchasedData[i][5] ); // result type
		            			LogI("purchasedData["+i+"][6] : " + purchasedData[i][6] ); // errorValue
		            			LogI("purchasedData["+i+"][7] : " + purchasedData[i][7] ); // errorCode
		            			LogI("purchasedData["+i+"][8] : " + purchasedData[i][8] ); // datelocal
		            			LogI("purchasedData["+i+"][9] : " + purchasedData[i][9] );
		            			LogI("purchasedData["+i+"][10] : " + purchasedData[i][10] ); // orderKey
		            		}
		            		
		            		// Only row 0 is acted on in each run; any other rows wait for the next
		            		// trigger (StoreStart, resume or BuyItem).
		            		if ( "onResultPurchase".compareTo( purchasedData[0][5] ) == 0 ) {
		            			LogI("onResultPurchase");
		            			// On success the row is kept, not deleted, because iapBuyFinish
		            			// later turns it into a log and removes it.
		            			if ( autoVerify == true ) {
		        	            	/**
		        	            	 * ==============================================================================
		        	            	 *  자동검증 모드 true 일때 (C2S 서버에 결제 데이터 검증)
		        	            	 * ==============================================================================
		        	            	 */
		        					int resultBill = 0;// TODO c2s 로  verify 요청이 완료되었다고 가정
		        					switch (resultBill) {
		        						case 0: // 완료
		        							db.close();
		        							ProgressDialogDismiss();	
		        							// Result codes in this class: 2 success, 3 error, 4
		        							// cancel, 5 restore. The dialog dismissal is only
		        							// posted to the UI thread, so it may still be pending
		        							// when the callback runs on this worker.
		        							resultPostInApp( 2, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], makeSuccessStateValue(purchasedData[0]));			
		        							break;
		        						case 1:   // 실패
		        							// A failed check deletes the row so it is not retried.
		        							// The other error cases below keep it, so the next run
		        							// checks it again.
		        							db.deletePurchase( purchasedData[0][0] );
		        			            	db.close();
		        			            	ProgressDialogDismiss();
		        							resultPostInApp( 3, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], new InAppCallback.ErrorStateValue("c2s", "1","검증 실패") );		
		        							break;
		        						case 2:   // 반복 실패                        			
		            						db.close();
		        							ProgressDialogDismiss();
		        							resultPostInApp(3, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], new InAppCallback.ErrorStateValue("c2s", "2","검증 요청이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.") );		
		        							break;
		        						default:
		        							db.close();
		        							ProgressDialogDismiss();
		        							resultPostInApp(3, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], new InAppCallback.ErrorStateValue("c2s", "3","서버 응답이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.") );		
		        							break;    							    
		        					}
		            			} else { 
		            				db.close();
		            				ProgressDialogDismiss();
		        					resultPostInApp(2, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], makeSuccessStateValue(purchasedData[0]));
		            			}	   	            							  			
		            		} else if ( "onRestore".compareTo( purchasedData[0][5] ) == 0 ) {
		            			LogI("onRestore");
		            			
		            			// A restore has no later finish step, so the row is deleted right
		            			// away before code 5 is reported.
		            			db.deletePurchase( purchasedData[0][0] );
		            			db.close();
		            			
		            			ProgressDialogDismiss();
		            			resultPostInApp( 5, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], makeSuccessStateValue(purchasedData[0]));
		            		} else if ( "onError".compareTo( purchasedData[0][5] ) == 0 ) {
		            			LogI("onError");	
		            			LogI("errorValue : " + purchasedData[0][6] + ", errorCode : " + purchasedData[0][7]);
		            			
		            			// Builds a state-2 log that carries "marketerror" as
		            			// errorValue-errorCode; for example, errorValue "E" and errorCode
		            			// "100" give "E-100". The log is saved before the row is deleted,
		            			// but it is only sent by a later sendLog.
		            			String logData = strPostDataBuilder( 2, purchasedData[0] );
		                		db.updateLogData(logData);
		                		db.deletePurchase( purchasedData[0][0] );
		                		db.close();
		                		
		                		ProgressDialogDismiss();
		                		
		                		// Columns 6 and 7 become the first and third ErrorStateValue
		                		// arguments, with an empty middle value.
		                		InAppCallback.ErrorStateValue errorStateValue =
		    							new InAppCallback.ErrorStateValue(purchasedData[0][6], "", purchasedData[0][7]);
		        				resultPostInApp(3, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], errorStateValue);
		            		} else if ( "onPurchaseCancel".compareTo( purchasedData[0][5] ) == 0 ) {
		            			// A cancel deletes the row and reports code 4 with a plain message
		            			// instead of an error object.
		            			db.deletePurchase( purchasedData[0][0] );
		                		db.close();
		                		
		                		ProgressDialogDismiss();
		                		
		        				resultPostInApp(4, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], "User Canceled." );
		            		} else {			// UnKnown Error
		            			// Any other result type is deleted and reported as c2s error "7",
		            			// so an unknown row cannot block later purchases.
		            			db.deletePurchase( purchasedData[0][0] );
		                		db.close();
		                		
		                		ProgressDialogDismiss();
		                		
		                		InAppCallback.ErrorStateValue errorStateValue = new InAppCallback.ErrorStateValue("c2s", "7" ,"Buy failed.");
		        				resultPostInApp(3, purchasedData[0][1], Integer.valueOf(purchasedData[0][2]), purchasedData[0][3], purchasedData[0][10], errorStateValue);
		            		}
		            	} else {
		            		LogI("processPurchasedData is nothing");
		            		
		            		db.close();
		            		ProgressDialogDismiss();
		            		return;
		            	}
					} finally {
						db.close();
						ProgressDialogDismiss();
					}
	            }
	        });  
	        sendThread.start();	
	    }
	}
	
	/**
	 * 불완전한 로그 데이터를 보내는것, 앱 재시작시에 한번, 구매가 완료된 이후 한번 적용
	 */
	private void sendLog(){
		LogI("sendLog");
		if ( logThread == null || !logThread.isAlive() )
	    {
	        logThread = new Thread( new Runnable(){
	            public void run()
	            {
	            	BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
	            	
	            	try{
						// Column 0 of each log row is both the JSON body that is sent and the key
						// used to delete the row.
						String[][] logData = db.getLogData();
						
						for(int i=0; i< logData.length; i++){
			            	LogI("logData["+i+"][0] : " + logData[i][0] );
						}
						
						if ( logData != null ) {
			        		for ( int i = 0; i < logData.length; i++ ) {
		            			// The target is picked by isUseTestServer; the request is made on
		            			// this worker thread, one row at a time.
		            			String responseStr = sendToServer(logData[i][0], 
		      				  (isUseTestServer?Utility.getString(6):Utility.getString(5)));
		    					
		      					// Stays -1 when the response is null or is not valid JSON with an
		      					// integer "result", which keeps the row for a later attempt.
		      					int resultLog = -1;
		    					if(responseStr != null){
			    					try{
										JSONObject toBeParsed = new JSONObject(responseStr);
										resultLog = toBeParsed.getInt("result");
										String errormsg = toBeParsed.optString("errormsg");
										LogI("ErrorMsg : " + errormsg);
			    					}catch (JSONException e) {
										e.printStackTrace();
									}
			    					
		    					}else{
		    						LogI("responseStr is null");
		    					}
		    					
		    					// Sent logs are removed; others stay for a later attempt
		    					switch( resultLog ) {
		    						// A result of 0 or 2 deletes the row; any other value,
		    						// including -1, keeps it.
		    						case 0:
		    						case 2:
		    			        		db.deleteLogData( logData[i][0] );
		    							break;
		    						default:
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
    }

	/**
	 * Because the dialog is cancelable, the user can close it before the worker posts its own
	 * dismissal.
	 */
	private ProgressDialog onCreateProgressDialog() { 
		ProgressDialog pDialog = new ProgressDialog(activity);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    pDialog.setMessage("결제 정보를 확인하고 있습니다...");
	    pDialog.setCancelable( true );
		
        return pDialog; 
	}
	
	/**
	 * A new dialog replaces the field on each show, so a later dismiss closes only the most
	 * recently shown one.
	 */
	private synchronized void ProgressDialogShow(){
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
	 * Exceptions, such as the field still being null when no show has run yet, are caught and
	 * printed instead of crashing the UI thread.
	 */
	private synchronized void ProgressDialogDismiss(){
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
	 * Common fields go into every payload. Type 1 adds transactionid, datelocal and pid; type 2
	 * also adds state and, when state is not 1, marketerror; any other type gets only the common
	 * fields.
	 */
	private String strPostDataBuilder( int type, String[] datas ) {
		JSONObject jsonObjectPostData = new JSONObject();

		String appversion = "";
		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			appversion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		  
	    TelephonyManager telManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The phone number and the MAC address are each added only when they are not null, so the
		// payload may lack the "mdn" or "mac" key.
		String mdn = telManager.getLine1Number();
		String mac = GetMACAddress();
		
		// Example: result type "onResultPurchase" gives state 1; "onError" or "onPurchaseCancel"
		// gives state 2.
		int state = ("onResultPurchase".compareTo( datas[5] ) == 0) ? 1 : 2;  
		
		try {
			jsonObjectPostData.put("market", "olleh");			// String  -  Fixed Value "olleh"
			jsonObjectPostData.put("appid", c2sAppID );				// String  -  appID
			jsonObjectPostData.put("appversion", appversion );	// String  -  Version of Developer's app
			jsonObjectPostData.put("device", Build.MODEL );			// String  -  model 
       		jsonObjectPostData.put("udid", GetUDID() );				// String  -  UDID
			jsonObjectPostData.put("osversion", Build.VERSION.RELEASE );	// String  - Version of Android OS
			jsonObjectPostData.put("country", activity.getResources().getConfiguration().locale.getCountry().toUpperCase() );	// String  -  Country code
			jsonObjectPostData.put("language", activity.getResources().getConfiguration().locale.getLanguage().toUpperCase() );//String  -  Language code
			if(mac != null){
				jsonObjectPostData.put("mac", mac);	// String  -  MAC Address
			}
			if(mdn != null){
				jsonObjectPostData.put("mdn", mdn);	// String  -  Phone number
			}
			jsonObjectPostData.put("androidid", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) );//String -  Android ID
			jsonObjectPostData.put("uid", datas[3] );	// hubuid
			jsonObjectPostData.put("libver", VERSION );	//String - library version
			
			switch(type){
				case 1:	//전송 로그
					jsonObjectPostData.put("transactionid", datas[4] ); // Transaction ID of purchased item
					jsonObjectPostData.put("datelocal", datas[8] );		// Purchased Date of purchased item
					jsonObjectPostData.put("pid", datas[1] );				// pid
					break;				
				case 2:	//구매 로그
					jsonObjectPostData.put("transactionid", datas[4] ); // Transaction ID of purchased item
					jsonObjectPostData.put("datelocal", datas[8] );		// Purchased Date of purchased item
					jsonObjectPostData.put("pid", datas[1] );				// pid
					jsonObjectPostData.put("state", state );	// purchased status 1-> success, 2-> canceled(include error)
					
					if(state != 1){
						// String.valueOf turns a null errorValue into the text "null", so the
						// value becomes "null-" followed by the code.
						jsonObjectPostData.put("marketerror", new StringBuilder(String.valueOf(datas[6])).append("-").append(datas[7]).toString());
					}
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		LogI("jsonObjectPostData : " + jsonObjectPostData.toString());
		return jsonObjectPostData.toString();
	}
	
	/**
	 * Fills only slots 0, 1, 6 and 7 of a 37-slot array and leaves the rest null; slot 0 is "3", 6
	 * is the transaction id (column 4) and 7 is the date (column 8).
	 */
	private String[] makeSuccessStateValue(String[] data){	
		String[] ret = new String[37];
		
		ret[0] = String.valueOf(3);
		ret[1] = "ollehMarket"; //strStore
		ret[6] = data[4]; 	//transactionId
		ret[7] = data[8]; 	//dateLocale
	
		return ret;
	}	
}
