package com.caldenex.ask.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Questions the user has marked as favourites, kept locally ("ask_favorites.db"). A removed
 * favourite stays marked (state 2) until the server has been told, then it is deleted.
 */
public class FavoriteStore extends SQLiteOpenHelper {

    /** state: 1 favourite, 2 removed locally but not yet on the server. */
    public static final int STATE_NONE = 0;
    public static final int STATE_FAVORITE = 1;
    public static final int STATE_REMOVED = 2;

    public FavoriteStore(Context context) {
        super(context, "ask_favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (questionid TEXT, userid TEXT, title TEXT, content TEXT, date TEXT,"
                + " status INTEGER, imagepath TEXT, state INTEGER, PRIMARY KEY (questionid, userid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(String questionId, String title, String content, String date, int status, String userId,
                            String imagePath) {
        ContentValues v = new ContentValues();
        v.put("questionid", questionId);
        v.put("userid", userId);
        v.put("title", title);
        v.put("content", content);
        v.put("date", date);
        v.put("status", status);
        v.put("imagepath", imagePath);
        v.put("state", STATE_FAVORITE);
        getWritableDatabase().insertWithOnConflict("favorite", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavorite(String questionId, String userId) {
        getWritableDatabase().delete("favorite", "questionid = ? AND userid = ?", new String[]{questionId, userId});
    }

    public void markFavoriteRemoved(String questionId, String userId) {
        ContentValues v = new ContentValues();
        v.put("state", STATE_REMOVED);
        getWritableDatabase().update("favorite", v, "questionid = ? AND userid = ?", new String[]{questionId, userId});
    }

    public int getFavoriteState(String questionId, String userId) {
        Cursor c = getReadableDatabase().query("favorite", new String[]{"state"}, "questionid = ? AND userid = ?",
                new String[]{questionId, userId}, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : STATE_NONE;
        } finally {
            c.close();
        }
    }

    public boolean isFavorite(String questionId, String userId) {
        return getFavoriteState(questionId, userId) == STATE_FAVORITE;
    }

    /** The user's favourites, newest first: question id, title and status. */
    public Cursor list(String userId) {
        return getReadableDatabase().query("favorite", new String[]{"questionid", "title", "status"},
                "userid = ? AND state = ?", new String[]{userId, String.valueOf(STATE_FAVORITE)}, null, null, "date DESC");
    }
}
