/*
 * Serves query, insert, update and delete on SQLite tables chosen by the uri's first path segment.
 * Subclasses name the authority and the BaseTable classes; onCreate instantiates those and builds
 * an open helper from the class's DatabaseConfig, which makes every table on first open and drops
 * and remakes them all on a version change. Each write notifies the uri, and each query cursor
 * watches it.
 */
package com.caldenex.component.datarequest.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A content provider over one SQLite database holding the registered tables. The first path
 * segment of a uri (content://authority/TABLE_NAME) names the table.
 */
public abstract class BaseContentProvider extends ContentProvider {

    private final List<BaseTable> tables = new ArrayList<BaseTable>();
    private SQLiteOpenHelper helper;

    public abstract String getAuthority();

    protected abstract List<Class<? extends BaseTable>> registerTables(List<Class<? extends BaseTable>> tables);

    @Override
    public boolean onCreate() {
        // Each table class needs a public no-argument constructor; any failure aborts provider
        // creation with IllegalStateException.
        for (Class<? extends BaseTable> cls : registerTables(new ArrayList<Class<? extends BaseTable>>())) {
            try {
                tables.add(cls.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create table " + cls, e);
            }
        }
        DatabaseConfig config = getClass().getAnnotation(DatabaseConfig.class);
        // No annotation or an empty name gives a null name, which SQLiteOpenHelper keeps in
        // memory; without an annotation the version is 1.
        String name = config == null || TextUtils.isEmpty(config.name()) ? null : config.name();
        int version = config == null ? 1 : config.version();
        helper = new SQLiteOpenHelper(getContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (BaseTable table : tables) {
                    db.execSQL(table.getCreateTableSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade keeps no rows: every table is dropped and made again.
                for (BaseTable table : tables) {
                    db.execSQL(table.getDropTableSql());
                }
                onCreate(db);
            }
        };
        return true;
    }

    private String table(Uri uri) {
        String name = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        for (BaseTable table : tables) {
            if (table.getTableName().equals(name)) {
                return name;
            }
        }
        throw new IllegalArgumentException("unknown table: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The database is opened on first use here, not in onCreate.
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor watches the uri, so the notifyChange calls of the writes refresh it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
