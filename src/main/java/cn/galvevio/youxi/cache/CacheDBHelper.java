/*
 * Keeps a single SQLite table of response bodies, keyed by the triple of request method,
 * parameters and URL, behind one process-wide helper. Callers store a body with add, which
 * overwrites any earlier row with the same triple. They read it back with getBody, which yields
 * null when no row matches.
 */
package cn.galvevio.youxi.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 接口返回内容的缓存，按请求方式、参数和URL保存
 */
public class CacheDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "cache";
    /**
     * Created lazily by getInstance and reused from then on, so every caller shares one helper and
     * its database.
     */
    private static CacheDBHelper instance;

    private CacheDBHelper(Context context) {
        super(context, "wyx_cache.db", null, 1);
    }

    public static synchronized CacheDBHelper getInstance(Context context) {
        if (instance == null)
            instance = new CacheDBHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what makes replace in add overwrite a row instead of adding
        // a duplicate.
        db.execSQL("CREATE TABLE " + TABLE + " (method TEXT, params TEXT, url TEXT, body TEXT,"
                + " PRIMARY KEY (method, params, url))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(String method, String params, String url, String body) {
        ContentValues values = new ContentValues();
        values.put("method", method);
        values.put("params", params);
        values.put("url", url);
        values.put("body", body);
        // replace deletes a row with the same method, params and url before inserting, so a second
        // add for one triple leaves a single row holding the newer body.
        getWritableDatabase().replace(TABLE, null, values);
    }

    public String getBody(String method, String params, String url) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "body" },
                "method=? AND params=? AND url=?", new String[] { method, params, url },
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
