/*
 * Keeps billing results in a SQLite database opened through an SQLiteOpenHelper at schema version
 * 2. The file, table and column names all come from Utility.getString indexes. One table holds
 * purchase rows of eleven text columns keyed by the first, and a second table holds single-column
 * log strings. The constructor opens a writable connection that stays open until close();
 * OZstoreBillingView creates one per result, writes a row and closes it. The data methods are
 * synchronized on the instance and return rows as String arrays in the same column order used for
 * writing.
 */
package com.daldavel.module.inapp.ozstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BillingDatabase {
	private DatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mDb;
    
    public BillingDatabase(Context context) {
        mDatabaseHelper = new DatabaseHelper(context);
        // getWritableDatabase creates or upgrades the file on first open, running onCreate or
        // onUpgrade, so the constructor can do disk work and throws SQLiteException if the
        // database cannot be opened.
        mDb = mDatabaseHelper.getWritableDatabase();
    }
    
    public void close() {
    	// Closing the helper closes mDb too, so no other method may be called on this instance
    	// afterwards.
    	mDatabaseHelper.close();
    }
    
    /**
     * Uses the order-key column as the primary key: writing a row for an existing key replaces
     * that whole row, so the most recent result for an order is the one kept. All eleven columns
     * are put, and null arguments store SQL NULL.
     */
    public synchronized void updatePurchase(String orderkey, String pid, String quantity, String uid, String tid, String result, String errorCode, String errorMsg, String dateLocal, String receiptData, String ordervalue) {
    	ContentValues values = new ContentValues();
        values.put(Utility.getString(7), orderkey);
        values.put(Utility.getString(8), pid);
        values.put(Utility.getString(9), quantity);
        values.put(Utility.getString(10), uid);
        
        values.put(Utility.getString(11), tid);
        values.put(Utility.getString(12), result);
        values.put(Utility.getString(13), errorCode);
        values.put(Utility.getString(14), errorMsg);
        values.put(Utility.getString(15), dateLocal);
        values.put(Utility.getString(16), receiptData);
        values.put(Utility.getString(19), ordervalue);
        
        // SQLiteDatabase.replace signals failure by returning -1 instead of throwing.
        mDb.replace(Utility.getString(1), null, values);
    }
    
    public synchronized void deletePurchase(String orderkey) {
    	// Deletes by exact key match; an unknown key deletes nothing.
    	mDb.delete(Utility.getString(1), Utility.getString(7) + "=?", new String[]{orderkey});
    }
    
    /**
     * Returns one String[11] per purchase row, with index 10 holding the Utility.getString(19)
     * column. An empty table gives a zero-length array, and NULL cells come back as null entries.
     */
    public synchronized String[][] getPurchaseData() {
    	String[] columns = new String[] {
    			Utility.getString(7), 
    			Utility.getString(8), 
    			Utility.getString(9), 
    			Utility.getString(10), 
    			Utility.getString(11), 
    			Utility.getString(12), 
    			Utility.getString(13), 
    			Utility.getString(14), 
    			Utility.getString(15), 
    			Utility.getString(16), 
    			Utility.getString(19) 
    	};
    	Cursor cr = mDb.query(Utility.getString(1), columns, null, null, null, null, null, null);

        // Callers must handle a null result as well as an empty array.
        if (cr == null)
            return null;

        // The array is sized from getCount before iterating, so cnt never goes past the last row
        // index.
        String[][] ret = new String[cr.getCount()][11];
        int cnt = 0;
        try {
            while (cr.moveToNext()) {
            	ret[cnt][0] = cr.getString(0);
            	ret[cnt][1] = cr.getString(1);
            	ret[cnt][2] = cr.getString(2);
            	ret[cnt][3] = cr.getString(3);
            	ret[cnt][4] = cr.getString(4);
            	ret[cnt][5] = cr.getString(5);
            	ret[cnt][6] = cr.getString(6);
            	ret[cnt][7] = cr.getString(7);
            	ret[cnt][8] = cr.getString(8);
            	ret[cnt][9] = cr.getString(9);
            	ret[cnt][10] = cr.getString(10);
            	
            	cnt++;
            }
        } finally {
            if (cr != null)
            	cr.close();
        }
        
        return ret;
    }
    
    public synchronized void updateLogData(String logdata) {
    	ContentValues values = new ContentValues();
        values.put(Utility.getString(17), logdata);
        
        // The log string is its own primary key, so writing the same string twice leaves a single
        // row.
        mDb.replace(Utility.getString(2), null, values);
    }
    
    public synchronized void deleteLogData(String logdata) {
    	mDb.delete(Utility.getString(2), Utility.getString(17) + "=?", new String[]{logdata});
    }
    
    /**
     * Returns an n-by-1 array with one log string per row, or a zero-length array when the log
     * table is empty.
     */
    public synchronized String[][] getLogData() {
    	String[] columns = new String[] { Utility.getString(17) };
    	Cursor cr = mDb.query(Utility.getString(2), columns, null, null, null, null, null, null);

        if (cr == null)
            return null;

        String[][] ret = new String[cr.getCount()][1];
        int cnt = 0;
        try {
            while (cr.moveToNext()) {
            	ret[cnt][0] = cr.getString(0);
            	
            	cnt++;
            }
        } finally {
            if (cr != null)
            	cr.close();
        }
        
        return ret;
    }
    
    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Version 2 means a new install runs onCreate, while a file at version 1 runs
            // onUpgrade. The null factory selects the default cursor.
            super(context, Utility.getString(0), null, 2);
        }

        @Override
		public void onCreate(SQLiteDatabase db) {
        	// Builds both tables directly in their version-2 layout, including the extra purchase
        	// column.
        	createPurchaseTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// Creates the purchase table in its ten-column, version-1 layout only if it is
        	// missing, so the ALTER below can add the eleventh column in both cases. For example,
        	// upgrading from version 1 skips this CREATE for an existing table and then adds the
        	// column.
        	db.execSQL("CREATE TABLE IF NOT EXISTS " + 
            		Utility.getString(1) + "(" + 
            		Utility.getString(7) + " TEXT PRIMARY KEY, " + 
            		Utility.getString(8) + " TEXT, " + 
            		Utility.getString(9) + " TEXT, " + 
            		Utility.getString(10) + " TEXT, " + 
            		Utility.getString(11) + " TEXT, " + 
            		Utility.getString(12) + " TEXT, " + 
            		Utility.getString(13) + " TEXT, " + 
            		Utility.getString(14) + " TEXT, " + 
            		Utility.getString(15) + " TEXT, " + 
            		Utility.getString(16) + " TEXT)");
        	
            db.execSQL("CREATE TABLE IF NOT EXISTS " + 
            		Utility.getString(2) + "(" + 
            		Utility.getString(17) + " TEXT PRIMARY KEY)");
            
            // Case 1 falls through into default. Only an old version of 1 runs the ALTER, and
            // other old versions add nothing.
            switch (oldVersion) {
            	case 1:
            		db.execSQL("ALTER TABLE " + 
                    		Utility.getString(1) + " ADD COLUMN " + 
                    		Utility.getString(19) + " TEXT");
            		
            	default:
            		break;
            }
        }
        
        private void createPurchaseTable(SQLiteDatabase db) {
            // Plain CREATE TABLE without IF NOT EXISTS runs only on a fresh database, where
            // neither table exists yet.
            db.execSQL("CREATE TABLE " + 
            		Utility.getString(1) + "(" + 
            		Utility.getString(7) + " TEXT PRIMARY KEY, " + 
            		Utility.getString(8) + " TEXT, " + 
            		Utility.getString(9) + " TEXT, " + 
            		Utility.getString(10) + " TEXT, " + 
            		Utility.getString(11) + " TEXT, " + 
            		Utility.getString(12) + " TEXT, " + 
            		Utility.getString(13) + " TEXT, " + 
            		Utility.getString(14) + " TEXT, " + 
            		Utility.getString(15) + " TEXT, " + 
            		Utility.getString(16) + " TEXT, " + 
            		Utility.getString(19) + " TEXT)");
        	
            db.execSQL("CREATE TABLE " + 
            		Utility.getString(2) + "(" + 
            		Utility.getString(17) + " TEXT PRIMARY KEY)");
        }
    }
}
