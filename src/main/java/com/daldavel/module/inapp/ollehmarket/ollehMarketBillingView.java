/*
 * Runs one olleh market billing request chosen by the "state" intent extra: state 0 buys the "pid"
 * product for "appid", state 1 asks for the usable item list, and any other value finishes at
 * once. onCreate registers mInAppListener with init before either request is issued. Its callbacks
 * write at most one result row per outcome through setDB, keyed by a hash of the "orderKey" extra,
 * and then close the activity. setDB also sets the static ollehMarketBilling.isCBSuccess flag to
 * true.
 */
package com.daldavel.module.inapp.ollehmarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.daldavel.module.inapp.DefaultBilling;
import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.ResDIListExpand;
import com.kt.olleh.inapp.net.ResDIListExpandRecord;
import com.kt.olleh.inapp.net.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class ollehMarketBillingView extends KTInAppActivity {
	private final static int BUY_ITEM 		= 0;
	private final static int RESTORE_ITEM	= 1;
	
	/**
	 * Static reference to the latest instance, used as the context for toasts and the database;
	 * each new instance overwrites it.
	 */
	private static Activity introAct = null;
	Intent intent;
	
    /**
     * Stays -1 when no "state" extra is given, which sends onCreate to the default branch and
     * finish().
     */
    int mState = -1;

    String mTitle, mPID, mAppID;
	
    /**
     * Parallel lists filled from the getUseDilist result: index i in each list comes from the same
     * record.
     */
    ArrayList<String> GiftFlag = null;
	ArrayList<String> DiID = null;
	ArrayList<String> DiTitle = null;
	ArrayList<String> Price = null;
	    
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		introAct = this;
		
		intent = getIntent();
    	// mInAppListener is a field initializer, so it is already assigned here, before purchase
    	// or getDIUsableList can report back.
    	init(mInAppListener);
		
		mTitle = intent.getStringExtra("title");
		mAppID = intent.getStringExtra("appid");
		mState = intent.getIntExtra("state", -1);
		
		setTitle(mTitle);
		
		switch (mState) {
			case BUY_ITEM:
				mPID   = intent.getStringExtra("pid");
				purchase(mAppID, mPID);
				
				break;
			case RESTORE_ITEM:
				getDIUsableList(mAppID);
				
				break;
			default:
				finish();
		}
	}
	
	OnInAppListener mInAppListener = new OnInAppListener() {
		public void OnResultFileURL(String code, String downloadurl) {}
		public void OnResultOLDAPI(String userid, String result) {}
		
		public void OnError(String error, String msg) {
			DefaultBilling.LogI("ollehMarketBillingView - onError - " + error + ", " + msg);
			
			// A B011 error with exactly this message text writes an onError row and closes the
			// activity. Any other B011 message is only shown as a toast, and the activity stays
			// open with no row written.
			if (("B011").compareTo(error) == 0) {
				if(("보안번호가 틀렸습니다. 다시 입력해 주십시오(오류횟수:5이상)").compareTo(msg) == 0) {
					setDB("onError", null, error, msg);
					finish();
				} else {
					Toast.makeText(introAct, msg, Toast.LENGTH_SHORT).show();
					return;
				}
			}
			
			// Error codes map to result types: B004 becomes onRestore, I001 and I002 become
			// onPurchaseCancel, and every other code becomes onError. The activity is finished
			// after each one.
			if(("B004").compareTo(error) == 0) {
				setDB("onRestore", null, error, msg);
			} else if(("I001").compareTo(error) == 0 || ("I002").compareTo(error) == 0) {
				setDB("onPurchaseCancel", null, error, msg);
			} else {
				setDB("onError", null, error, msg);
			}
			finish();
		}
		
		// Only getUseDilist results are copied, field by field, into the four lists, and an empty
		// record vector leaves them empty. Every method, handled or not, finishes the activity
		// without writing a row.
		public void OnResultAPI(String method, Response data) {
			if(method.equalsIgnoreCase("getUseDilist")) {
				ResDIListExpand mResList = (ResDIListExpand)data;
				Vector<ResDIListExpandRecord> recordVector = mResList.getRecord();
				int size = recordVector.size();
				
				GiftFlag = new ArrayList<String>();
				DiID = new ArrayList<String>();
				DiTitle = new ArrayList<String>();
				Price = new ArrayList<String>();
				

				if(size > 0){
					for(int i=0;i<size;i++) {
						GiftFlag.add(recordVector.get(i).getGiftFlag().toString());
						DiID.add(recordVector.get(i).getDiID().toString());
						DiTitle.add(recordVector.get(i).getDiTitle().toString());
						Price.add(recordVector.get(i).getPrice().toString());
					}
				}
			}
			finish();
		}
		
		public void OnResultPurchase(String tid, String appid, String skuid) {
			DefaultBilling.LogI("ollehMarketBillingView - onResultPurchase");
			
			// Stores the skuid and tid reported by the purchase callback, so the row records the
			// product the market confirmed rather than the "pid" extra.
			setDB("onResultPurchase", tid, null, "결제가 성공적으로 처리되었습니다.", skuid);
			
			finish();
		}
	};
	
	private void setDB(String type, String tid, String error, String msg) {
		// A null skuid makes the five-argument overload fall back to the "pid" intent extra.
		setDB(type, tid, error, msg, null);
	}
	
	/**
	 * Writes one purchase row built from the launching intent's extras plus this outcome, stamped
	 * with the local time formatted as year-month-day hour:minute:second. Because the key is the
	 * hashed orderKey, a later call for the same order replaces the earlier row.
	 */
	private void setDB(String type, String tid, String error, String msg, String skuid) {
		ollehMarketBilling.isCBSuccess = true;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datelocal = formatter.format(today);
		
		BillingDatabase db = new BillingDatabase(introAct.getApplicationContext());
		// The hashed orderKey is the row key, the raw orderKey goes in the last column, and
		// receiptData is always null.
		db.updatePurchase(DefaultBilling.makeHash(intent.getStringExtra("orderKey")), 
				skuid == null ? intent.getStringExtra("pid") : skuid, 
				intent.getStringExtra("quantity"), 
				intent.getStringExtra("hubuid"), 
				tid, 
				type, 
				error, 
				msg,
				datelocal, 
				null, 
				intent.getStringExtra("orderKey"));
		db.close();
	}
}
