package com.caldenex.ask.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldenex.ask.app.MyApplication;

/**
 * The local copy of conversations: question entries, consultation messages, which answers the
 * user has read, and cached replies ("ask_records.db"). The other classes of this package use it.
 */
public class QuestionRecordDb extends SQLiteOpenHelper {

    private static QuestionRecordDb instance;

    public QuestionRecordDb(Context context) {
        super(context.getApplicationContext(), "ask_records.db", null, 1);
        instance = this;
    }

    static synchronized QuestionRecordDb get() {
        if (instance == null) instance = new QuestionRecordDb(MyApplication.getContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE record (kind TEXT, ownerid TEXT, userid TEXT, sender TEXT, time TEXT,"
                + " content TEXT, type INTEGER, imagepath TEXT)");
        db.execSQL("CREATE TABLE readmark (userid TEXT, questionid TEXT, PRIMARY KEY (userid, questionid))");
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static void insert(String kind, String ownerId, String userId, String sender, String time, String content,
                       int type, String imagePath) {
        ContentValues v = new ContentValues();
        v.put("kind", kind);
        v.put("ownerid", ownerId);
        v.put("userid", userId);
        v.put("sender", sender);
        v.put("time", time);
        v.put("content", content);
        v.put("type", type);
        v.put("imagepath", imagePath);
        get().getWritableDatabase().insert("record", null, v);
    }

    static long count(String kind, String ownerId) {
        return DatabaseUtils.queryNumEntries(get().getReadableDatabase(), "record", "kind = ? AND ownerid = ?",
                new String[]{kind, ownerId});
    }

    static Cursor query(String kind, String ownerId) {
        return get().getReadableDatabase().query("record", null, "kind = ? AND ownerid = ?",
                new String[]{kind, ownerId}, null, null, "rowid");
    }

    /** Stores an entry of a question; type 1 is text, 2 a picture at imagePath. */
    public static void insertRecord(String questionId, String userId, String sender, String time, String content,
                                    int type, String imagePath) {
        insert("question", questionId, userId, sender, time, content, type, imagePath);
    }

    /** Whether the question has local entries, at least as many as the server reported. */
    public static boolean hasRecords(String questionId, int serverCount) {
        long n = count("question", questionId);
        return n > 0 && n >= serverCount;
    }
}
