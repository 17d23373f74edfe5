package com.caldenex.ask.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Server replies kept by key, so screens can show the last answer while offline. */
public class DataCache {

    public DataCache(Context context) {
        new QuestionRecordDb(context);
    }

    public void put(String key, String value) {
        ContentValues v = new ContentValues();
        v.put("key", key);
        v.put("value", value);
        v.put("time", System.currentTimeMillis());
        QuestionRecordDb.get().getWritableDatabase().insertWithOnConflict("cache", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(String key) {
        Cursor c = QuestionRecordDb.get().getReadableDatabase().query("cache", new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
