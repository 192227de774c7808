/*
 * Receives purchase SDK events. It forwards billing and query completions to the UI handler as
 * messages 10001 and 10002, and reports each billing outcome to native code through
 * MMBillingCallback, using the item index stored in MainActivity.selectItemIndex. The remaining
 * lifecycle callbacks do nothing, and the text summaries built here are only printed.
 */
package com.daldavel.jump;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private MainActivity context;
	private IAPHandler iapHandler;

	/**
	 * The context is cast to MainActivity, so passing any other Context throws ClassCastException.
	 */
	public IAPListener(Context context,IAPHandler iapHandler) {
		this.context = (MainActivity)context;
		this.iapHandler = iapHandler;
	}

	/**
	 * Implemented in a native library; result is 1 for a purchase counted as successful and 0
	 * otherwise.
	 */
	public static native void MMBillingCallback(int result,int index);

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onInitFinish(int statusCode) {
		Log.d(TAG, "Init finish, status code = " + statusCode);
	}

	@Override
	public void onBillingFinish(int statusCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + statusCode);
		String billingResult = "订购结果：订购成功";
		// The handler message is sent before the status is examined, so it goes out for failed
		// purchases too.
		iapHandler.obtainMessage(10001).sendToTarget();
		String billDay=null;
		String OrderId=null;
		String Paycode=null;
		String TradeID=null;
		String OrderType=null;    
		// only these status codes count as a successful purchase
		if (statusCode != 102 && statusCode != 104 && statusCode != 1001) {
		    MMBillingCallback(0 ,MainActivity.selectItemIndex);
		} else if (arg1 == null) {
			MMBillingCallback(1 ,MainActivity.selectItemIndex);
		} else if (arg1!=null){
			MMBillingCallback(1 ,MainActivity.selectItemIndex);
			billDay = (String)arg1.get("LeftDay");
			if (billDay != null && billDay.trim().length() != 0) {
				billingResult+=",剩余时间 ： "+billDay;
			}
			OrderId =(String)arg1.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				billingResult+=",OrderID ： "+OrderId;
			}		
			Paycode=(String)arg1.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				billingResult+=",Paycode:"+Paycode;
			}		
			TradeID=(String)arg1.get("TradeID");
			if (TradeID != null && TradeID.trim().length() != 0) {
				billingResult+=",tradeID:"+TradeID;
			}	
			OrderType=(String)arg1.get("OrderType");
			if (OrderType != null && OrderType.trim().length() != 0) {
				billingResult+=",ORDERTYPE:"+OrderType;
			}	
		}

		System.out.println(billingResult);
	}

	@Override
	public void onQueryFinish(int statusCode, HashMap arg1) {

		Log.d(TAG, "license finish, status code = " + statusCode);
		iapHandler.obtainMessage(10002).sendToTarget();

		String billingResult = "查询成功,该商品已购买";
		// Only status 101 adds the LeftDay, OrderId and Paycode entries; the same base summary
		// text is printed for any status.
		if (statusCode==101){
			String billDay = (String)arg1.get("LeftDay");
			if (billDay != null && billDay.trim().length() != 0) {
				billingResult+=",剩余时间 ： "+billDay;
			}
			String OrderId =(String)arg1.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				billingResult+=",OrderID ： "+OrderId;
			}
			String Paycode=(String)arg1.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				billingResult+=",Paycode:"+Paycode;
			}
		}

		System.out.println(billingResult);
	}

	@Override
	public void onUnsubscribeFinish(int statusCode) {
	}
}
