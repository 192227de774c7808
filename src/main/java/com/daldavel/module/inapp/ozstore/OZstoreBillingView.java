/*
 * Handles one OZ store purchase through LguIAPLib, with the "state" intent extra choosing the
 * action. State 0 opens the library purchase dialog for the "appid" and "pid" extras, states 1 and
 * 2 start no request, and any other value finishes at once. mClientListener receives the library
 * callbacks. The cancel, purchase-complete, error and dialog-click paths record a row through
 * setDB in BillingDatabase, keyed by a hash of the "orderKey" extra. isCB tracks whether a row has
 * been written, so a dialog click adds a fallback error row only when no other result exists.
 */
package com.daldavel.module.inapp.ozstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.daldavel.module.inapp.DefaultBilling;
import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OZstoreBillingView extends LguIAPLib {
	private final static int BUY_ITEM 		= 0;
	private final static int RESTORE_ITEM	= 1;
	private final static int USE_ITEM		= 2;
	
	/**
	 * Latest instance; the listener finishes the activity through it. Each new instance replaces
	 * it.
	 */
	private static Activity introAct = null;
	Intent intent;
	
    int mState = -1;
    
    private String mAppID	= "";
    private String mPID		= "";
	
	/**
	 * These values and the "0" port are passed into IAPLibSetting and the purchase dialog
	 * unchanged, and nothing here assigns them.
	 */
	private String mBpIP	= null;
	private String mBpPort	= "0";
	private String mBpUri	= null;
	private String mBpData	= null;
	
	private boolean serverType = true;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introAct = this;
        
        intent = getIntent();
        
        mState = intent.getIntExtra("state", -1);
        mAppID = intent.getStringExtra("appid");
        
        DefaultBilling.LogI("OZstoreBillingView - serverType : " + serverType);
        
        // The setting is built before the switch because the purchase dialog call takes it.
        // mClientListener is a field initializer, so it is already set here.
        IAPLibSetting setting = new IAPLibSetting(this, mAppID, mBpIP, mBpPort, serverType, mClientListener);
        LguIAPLibInit(setting);
        
        switch (mState) {
			case BUY_ITEM:
				mPID   = intent.getStringExtra("pid");
				lguIABpopPurchaseDlg(this, mAppID, mPID, mBpUri, mBpData, setting);
				break;
			case RESTORE_ITEM:
				break;
			case USE_ITEM:
				break;
			default:
				finish();
        }
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
	
	LguIAPLib.OnClientListener mClientListener = new LguIAPLib.OnClientListener() {
		public void lguIABonDlgPurchaseCancel() {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonDlgPurchaseCancel");
			
			// A cancelled dialog records onPurchaseCancel with no error or message, then closes.
			setDB("onPurchaseCancel", null, null);
			introAct.finish();
		}
		
		public boolean lguIABonItemQueryComplete() {
			return true;
		}
		
		public void lguIABonWholeQuery(List<ProductItemInfo> productItemInfos) {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonWholeQuery");
			
			introAct.finish();
        }
		
		public void lguIABonItemUseQuery(UseItemInfo item) {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonItemUseQuery");
			
			introAct.finish();
        }
		
		public void lguIABonItemAuthInfo(ProductItemInfo item) {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonItemAuthInfo");
			
			introAct.finish();
        }
		
		public void lguIABonItemPurchaseComplete() {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonItemPurchaseComplete");
			
			// Records success but does not finish the activity itself.
			setDB("onResultPurchase", null, null);
        }

		public void lguIABonDlgClick() {
			DefaultBilling.LogI("OZstoreBillingView - lguIABonDlgClick");
			
			// With no row written yet in this activity's life, this stores an onError row with
			// error "1" and message "-99" before closing. After a purchase-complete row, isCB is
			// true and the click only finishes.
			if(!isCB) setDB("onError", "1", "-99");
			
			introAct.finish();
		}
		
		public void lguIABonError(int method, int errorId) 
		{
			DefaultBilling.LogI("OZstoreBillingView - onError - value : " + method + " code : " + errorId);
			
			// The method number goes into the error column and errorId into the message column.
			// For example, method 1 with error 15 becomes onRestore, and method 1 with error 4
			// becomes onError.
			if(method == 1 && errorId == 15)
			{
				setDB("onRestore", String.valueOf(method), String.valueOf(errorId));
			}
			else
			{
				setDB("onError", String.valueOf(method), String.valueOf(errorId));
			}
			
			// Only method-1 errors can close the activity here, and errors from any other method
			// leave it open. Error 15, being unlisted, is recorded as onRestore and then finishes.
			if(method == 1)
			{
				switch(errorId)
				{
				// these codes keep the activity open
				case 2:
				case 3:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
				case 16:
					break;
				default:
					introAct.finish();
					break;
				}
			}
		}	 
	};
	
	private boolean isCB = false;
	
	private void setDB(String type, String error, String msg) {
		// Setting isCB first is what lets lguIABonDlgClick skip its fallback row once any result
		// has been written.
		isCB = true;
		
		OZstoreBilling.isCBSuccess = true;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datelocal = formatter.format(today);
		
		BillingDatabase db = new BillingDatabase(introAct.getApplicationContext());
		// The transaction id and receiptData are always null in this flow, and the product comes
		// from the "pid" extra.
		db.updatePurchase(DefaultBilling.makeHash(intent.getStringExtra("orderKey")), 
				intent.getStringExtra("pid"), 
				intent.getStringExtra("quantity"), 
				intent.getStringExtra("hubuid"), 
				null, 
				type, 
				error, 
				msg,
				datelocal, 
				null, 
				intent.getStringExtra("orderKey"));
		db.close();
	}
}
