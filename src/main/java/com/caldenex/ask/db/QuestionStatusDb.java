/*
 * Records which questions each user has read, as rows of the readmark table opened through
 * QuestionRecordDb.get(): markRead stores a userid/questionid pair and isRead counts rows matching
 * both.
 */
package com.caldenex.ask.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/** Which questions' answers the user has read (see {@link QuestionRecordDb}). */
public class QuestionStatusDb {

    public QuestionStatusDb(Context context) {
        new QuestionRecordDb(context);
    }

    public static void markRead(String userId, String questionId) {
        ContentValues v = new ContentValues();
        v.put("userid", userId);
        v.put("questionid", questionId);
        // If the table's constraints reject the row, this conflict mode skips it and returns -1
        // instead of throwing.
        QuestionRecordDb.get().getWritableDatabase().insertWithOnConflict("readmark", null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static boolean isRead(String userId, String questionId) {
        // Counts every matching row, so one row or several gives true.
        return DatabaseUtils.queryNumEntries(QuestionRecordDb.get().getReadableDatabase(), "readmark",
                "userid = ? AND questionid = ?", new String[]{userId, questionId}) > 0;
    }
}
