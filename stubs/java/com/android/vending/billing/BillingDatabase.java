// Stand-in for the C2S in-app billing library's database: purchases (signed data, signature),
// sended purchases (id, postdata, signature, uid, orders, sign), logs and the history of orders.
package com.android.vending.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingDatabase extends SQLiteOpenHelper {
	private final SQLiteDatabase db;

	public BillingDatabase(Context context) {
		super(context, "c2sbilling.db", null, 1);
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase d) {
		d.execSQL("CREATE TABLE purchase(signeddata TEXT PRIMARY KEY, signature TEXT)");
		d.execSQL("CREATE TABLE sended(id INTEGER PRIMARY KEY AUTOINCREMENT, postdata TEXT, signature TEXT, uid TEXT, orders TEXT, sign TEXT)");
		d.execSQL("CREATE TABLE log(logdata TEXT PRIMARY KEY)");
		d.execSQL("CREATE TABLE history(orders TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
	}

	private String[][] rows(String table) {
		Cursor c = db.query(table, null, null, null, null, null, null);
		String[][] ret = new String[c.getCount()][c.getColumnCount()];
		for (int r = 0; c.moveToNext(); r++) {
			for (int i = 0; i < ret[r].length; i++) {
				ret[r][i] = c.getString(i);
			}
		}
		c.close();
		return ret;
	}

	private void put(String table, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.replace(table, null, values);
	}

	public synchronized void insertPurchaseData(String signedData, String signature) {
		ContentValues values = new ContentValues();
		values.put("signeddata", signedData);
		values.put("signature", signature);
		db.replace("purchase", null, values);
	}

	public synchronized String[][] getPurchaseData() {
		return rows("purchase");
	}

	public synchronized void deletePurchase(String signedData) {
		db.delete("purchase", "signeddata=?", new String[] { signedData });
	}

	public synchronized void insertSendedData(String json) {
		try {
			JSONObject o = new JSONObject(json);
			ContentValues values = new ContentValues();
			for (String column : new String[] { "postdata", "signature", "uid", "orders", "sign" }) {
				values.put(column, o.optString(column));
			}
			db.insert("sended", null, values);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public synchronized String[][] getSendedData() {
		return rows("sended");
	}

	public synchronized void deleteSendedData(String id) {
		db.delete("sended", "id=?", new String[] { id });
	}

	public synchronized void updateLogData(String logData) {
		put("log", "logdata", logData);
	}

	public synchronized String[][] getLogData() {
		return rows("log");
	}

	public synchronized void deleteLogData(String logData) {
		db.delete("log", "logdata=?", new String[] { logData });
	}

	public synchronized void updateHistoryData(String orders) {
		put("history", "orders", orders);
	}
}
