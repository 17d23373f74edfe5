/*
 * Stores one row per day in an SQLite table keyed by the date string. save overwrites the day's
 * row with the latest total, and query returns rows sorted by date as StepRecord2. A single
 * instance is shared and built on the application context.
 */
package step.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import step.model.StepRecord2;

/**
 * The steps of each day, one row a day (date yyyy-MM-dd, step_count).
 */
public class StepDataRepository extends SQLiteOpenHelper {

    private static final String TABLE = "step_record";
    private static StepDataRepository instance;
    private final Context context;

    private StepDataRepository(Context context) {
        super(context, "step.db", null, 1);
        this.context = context;
    }

    public static synchronized StepDataRepository getInstance(Context context) {
        // A caller with another application context gets a new helper, and the old one is closed
        // first so its database connection is released.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new StepDataRepository(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The date primary key is what lets save replace a day's row instead of adding a second
        // one.
        db.execSQL("CREATE TABLE " + TABLE + " (date TEXT PRIMARY KEY, step_count INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String date, int stepCount) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("step_count", stepCount);
        // Replace on conflict: saving the same day twice, first 120 and then 150, leaves one row
        // holding 150.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rows in date order; columns must hold date and step_count. */
    public List<StepRecord2> query(String[] columns, String selection, String[] selectionArgs) {
        List<StepRecord2> list = new ArrayList<>();
        // Ordered by the date text, which sorts chronologically for yyyy-MM-dd.
        Cursor cursor = getReadableDatabase().query(TABLE, columns, selection, selectionArgs, null, null, "date");
        try {
            while (cursor.moveToNext()) {
                list.add(new StepRecord2(cursor.getString(cursor.getColumnIndex("date")),
                        cursor.getInt(cursor.getColumnIndex("step_count"))));
            }
        } finally {
            // Closed in finally, so a failed read still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
