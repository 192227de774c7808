// Stand-in for the C2S in-app billing library's string table (com.android.vending.billing, a vendor library, not Google's AIDL).
package com.android.vending.billing;

public class Utility {
	public static String getString(int index) {
		switch (index) {
		case 2: return "postdata";
		case 3: return "signature";
		case 4: case 11: return "orders";
		case 9: case 12: return "sign";
		case 10: case 13: return "uid";
		case 14: return "CHECK_BILLING_SUPPORTED";
		case 15: return "REQUEST_PURCHASE";
		case 18: return "RESTORE_TRANSACTIONS";
		case 20: return "com.android.vending.billing.";
		case 28: return "ITEM_ID";
		case 29: return "DEVELOPER_PAYLOAD";
		case 52: case 53: return System.getProperty("inapp.log.url", "http://127.0.0.1:8080/inapp/log");
		default: return null;
		}
	}
}
