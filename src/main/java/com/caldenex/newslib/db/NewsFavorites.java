/*
 * Keeps favourite news articles per user in an SQLite table named favorite. addFavorite writes or
 * replaces a row and removeFavorite deletes it, both keyed by the news id and the user id.
 * getFavorites turns a user's rows back into News objects, and isFavorite checks whether one row
 * exists.
 */
package com.caldenex.newslib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** News articles the user has marked, kept per user in the local database "news_fav.db". */
public class NewsFavorites extends SQLiteOpenHelper {

    public NewsFavorites(Context context) {
        // Schema version 1; onCreate builds the table the first time the database is opened.
        super(context, "news_fav.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (newsid, userid) allows one row per article per user, so two users can mark the
        // same article.
        db.execSQL("CREATE TABLE favorite (newsid TEXT, userid TEXT, title TEXT, summary TEXT, time TEXT,"
                + " articleid TEXT, image TEXT, source TEXT, url TEXT, PRIMARY KEY (newsid, userid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean addFavorite(String newsId, String userId, String title, String summary, String time,
                               String articleId, String imageUrl, String source, String url) {
        ContentValues v = new ContentValues();
        v.put("newsid", newsId);
        v.put("userid", userId);
        v.put("title", title);
        v.put("summary", summary);
        v.put("time", time);
        v.put("articleid", articleId);
        v.put("image", imageUrl);
        v.put("source", source);
        v.put("url", url);
        // CONFLICT_REPLACE means a second add of the same article by the same user overwrites the
        // stored fields instead of failing. The result is false only when the insert returns -1.
        return getWritableDatabase().insertWithOnConflict("favorite", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public void removeFavorite(String newsId, String userId) {
        getWritableDatabase().delete("favorite", "newsid = ? AND userid = ?", new String[]{newsId, userId});
    }

    /** The user's marked articles, newest first (the favourites screen's news page). */
    public java.util.List<com.caldenex.newslib.model.News> getFavorites(String userId) {
        java.util.List<com.caldenex.newslib.model.News> list = new java.util.ArrayList<com.caldenex.newslib.model.News>();
        // Rows are ordered by the time column as text, so the newest-first order holds only while
        // the times sort as strings.
        Cursor c = getReadableDatabase().query("favorite", new String[]{"newsid", "title", "summary", "time", "articleid",
                "image", "source", "url"}, "userid = ?", new String[]{userId}, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                org.json.JSONObject o = new org.json.JSONObject();
                // Each key matches the query's column at the same index, so newsid becomes "id",
                // the key that News reads. Reordering one array without the other would mix up the
                // fields.
                String[] keys = {"id", "title", "summary", "time", "articleid", "image", "source", "url"};
                for (int i = 0; i < keys.length; i++) {
                    try {
                        o.put(keys[i], c.getString(i));
                    } catch (org.json.JSONException e) {
                        // a plain string always goes in
                    }
                }
                list.add(new com.caldenex.newslib.model.News(o));
            }
        } finally {
            // Closing in finally releases the cursor even if building a News throws.
            c.close();
        }
        return list;
    }

    public boolean isFavorite(String newsId, String userId) {
        Cursor c = getReadableDatabase().query("favorite", new String[]{"newsid"}, "newsid = ? AND userid = ?",
                new String[]{newsId, userId}, null, null, null);
        try {
            // moveToFirst() is true when at least one row matches, so any matching row counts as a
            // favourite.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
