/*
 * Keeps one shared, lazily created instance that makes sure a bundled SQLite hospital database is
 * copied out of the app assets, opens it, and answers searches against its `hospitals` table.
 * `queryHospitals` posts its work to the caller's `Handler`, builds a SELECT from an optional SQL
 * condition, and turns each row into an entity. For each entity it computes a great-circle
 * distance from the stored user position, sorts the list and sends message 0 through the same
 * handler. Results are not returned; they are left in the public `hospitals` list, which the
 * caller reads when that message arrives.
 */
package com.caldenex.askxywy.domain.search.hospital;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.model.entity.hospitalEntityData;
import com.caldenex.askxywy.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class NearbyHospitalManager {
    /**
     * Created on the first `getInstance` call and kept for the life of the process.
     */
    private static NearbyHospitalManager instance;
    private final String dbName = "hospitals.db";
    /**
     * Radius in kilometres that scales the central angle in `calculateDistance` into a length.
     */
    private static double EARTH_RADIUS_KM = 6378.137;
    /**
     * Default user position; every distance is measured from these two fields until the setters
     * replace them.
     */
    private double userLatitude = 39.915168;
    private double userLongitude = 116.403875;
    /**
     * Preference key whose stored value marks that the asset copy has finished;
     * `copyDatabaseFromAssets` stores the key itself as the value, so any non-empty value counts
     * as done.
     */
    private String prefKey = "NearbyHospitalManager";
    private SQLiteDatabase database;
    /**
     * Column names are public so the search screen can build WHERE conditions that match the table
     * read below.
     */
    public String colIsYibao = "is_yibao";
    public String colCity = "city";
    public String colCityId = "city_id";
    public String colHospital = "hospital";
    public String colLevel = "level";
    public String colLongitude = "longitude";
    public String colLatitude = "latitude";
    public String colProvinceId = "province_id";
    public String colType = "htype";
    public String colAddress = "address";
    public String colId = "id";
    public String colProvince = "province";
    /**
     * Static and written by the search screen, which sets it to `sortComprehensive` or
     * `sortNearest`.
     */
    public static String sortMode = "1";
    private String filter;
    public static String sortComprehensive = "1";
    public static String sortNearest = "2";

    /**
     * Shared result list: each query clears and refills this same object rather than replacing it,
     * and the search screen reads it when message 0 arrives.
     */
    public ArrayList<hospitalEntityData.hospitalEntity> hospitals = new ArrayList<>();

    /**
     * Opens, and on first run copies, the database eagerly, so the first `getInstance` call does
     * disk I/O on whatever thread makes it.
     */
    private NearbyHospitalManager() {
        ensureDatabase();
    }

    private void ensureDatabase() {
        if (database == null) {
            database = openDatabase();
        }
    }

    /**
     * Synchronized so two threads making the first call at the same time still share one instance.
     */
    public static synchronized NearbyHospitalManager getInstance() {
        if (instance == null) {
            instance = new NearbyHospitalManager();
        }
        return instance;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setUserLatitude(double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(double userLongitude) {
        this.userLongitude = userLongitude;
    }

    // Haversine distance in meters between the given point and the user's position
    public int calculateDistance(String strLat, String strLong) {
        // If either coordinate is null or empty the distance is 0. A non-numeric string makes
        // `Double.valueOf` throw `NumberFormatException`.
        if (!TextUtils.isEmpty(strLat) && !TextUtils.isEmpty(strLong)) {
            double lat1 = Double.valueOf(strLat);
            double lng1 = Double.valueOf(strLong);

            double radLat1 = toRadians(lat1);
            double radLat2 = toRadians(userLatitude);
            // Half of each difference, in radians, for the haversine terms. Example: a point one
            // degree of latitude north at the same longitude gives i ≈ 0.0087266 and j = 0, so the
            // central angle is ≈ 0.0174533 rad; that times 6378.137 is ≈ 111.319 km, which the
            // code returns as 111319 m.
            double i = (radLat1 - radLat2) / 2;
            double j = (toRadians(lng1) - toRadians(userLongitude)) / 2;
            double distance = 2 * Math.asin(
                    Math.sqrt(
                            Math.pow(Math.sin(i), 2) +
                                    Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(j), 2)));
            distance = distance * EARTH_RADIUS_KM;
            distance = distance * 1000;
            // `intValue` truncates toward zero, so fractions of a metre are dropped.
            return Double.valueOf(distance).intValue();
        } else
            return 0;
    }

    /**
     * Degrees to radians. `Math.toRadians` would do the same; this helper is a local copy.
     */
    private static double toRadians(double angle) {
        return Math.PI * angle / 180.0;
    }


    /**
     * The work runs on the handler's looper thread, not on a new thread. `filter` is raw SQL
     * placed after `where`; a null or empty filter selects every row. On completion, message 0 is
     * sent only after the list has been filled and sorted.
     */
    public void queryHospitals(final String filter, final Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String sql = "select * from hospitals ";
                if (!TextUtils.isEmpty(filter)) {
                    sql = "select * from hospitals  where " + filter;
                }
                Log.d("lin", sql);
                // Values are already written into the SQL text, so there are no selection
                // arguments to bind.
                Cursor cursor = database.rawQuery(sql, new String[]{});
                // Cleared only after the query has succeeded, so an exception from `rawQuery`
                // leaves the previous results in place.
                hospitals.clear();
                while(cursor.moveToNext()){
                    hospitalEntityData.hospitalEntity item = new hospitalEntityData.hospitalEntity();
                    item.setIs_yibao(cursor.getString(cursor.getColumnIndex(colIsYibao)));
                    item.setCity(cursor.getString(cursor.getColumnIndex(colCity)));
                    item.setCity_id(cursor.getString(cursor.getColumnIndex(colCityId)));
                    item.setLevel(cursor.getString(cursor.getColumnIndex(colLevel)));
                    item.setHospital(cursor.getString(cursor.getColumnIndex(colHospital)));
                    item.setProvince_id(cursor.getString(cursor.getColumnIndex(colProvinceId)));
                    item.setType(cursor.getString(cursor.getColumnIndex(colType)));
                    item.setAddress(cursor.getString(cursor.getColumnIndex(colAddress)));
                    item.setId(cursor.getString(cursor.getColumnIndex(colId)));
                    item.setProvince(cursor.getString(cursor.getColumnIndex(colProvince)));
                    item.setLongitude(cursor.getString(cursor.getColumnIndex(colLongitude)));
                    item.setLatitude(cursor.getString(cursor.getColumnIndex(colLatitude)));
                    // Measured against the user position current at query time; rows with an empty
                    // latitude or longitude get distance 0.
                    item.setDistance(getInstance().calculateDistance(item.getLatitude(), item.getLongitude()));
                    hospitals.add(item);
                }
                cursor.close();
                // Orders by the reverse of the entity's own `Comparable` ordering.
                Collections.sort(hospitals, Collections.reverseOrder());
                // The `what` value 0 is the only signal sent; the receiver reads `hospitals`
                // itself.
                handler.sendEmptyMessage(0);
            }
        });
    }


    public SQLiteDatabase openDatabase() {
        File databaseFilename = XywyApp.getAppContext().getDatabasePath(dbName);
        // Copy the bundled database when it is missing or has never been copied
        if (!databaseFilename.exists() || TextUtils.isEmpty((String) PreferenceUtil.get(prefKey, ""))) {
            // A failed copy is only logged. The open below then proceeds, and because `onCreate`
            // adds nothing, the result can be a database without the `hospitals` table.
            try {
                Log.d("linlin", "copy");
                copyDatabaseFromAssets(databaseFilename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Version 1 with empty callbacks: the helper creates no tables and runs no migrations, so
        // the schema comes entirely from the copied asset file.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(XywyApp.getAppContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase mSQLiteDatabase) {

            }

            @Override
            public void onUpgrade(SQLiteDatabase mSQLiteDatabase, int oldVersion, int newVersion) {

            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        return db;
    }

    /**
     * Overwrites any existing file at `dbFile` with the asset of the same name, streaming it in 5
     * KB chunks. The preference flag is written only after both streams close without an
     * exception, so a copy that fails part way is tried again on the next open.
     */
    private void copyDatabaseFromAssets(File dbFile) throws IOException {
        InputStream myInput = XywyApp.getAppContext().getAssets().open(dbName);
        try {
            OutputStream myOutput = new FileOutputStream(dbFile);
            try {
                byte[] buffer = new byte[5 * 1024];
                int len = 0;
                // `read` returns -1 at end of stream, which ends the loop; a 0-byte read would
                // also end it.
                while ((len = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, len);
                }
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
        PreferenceUtil.put(prefKey, prefKey);
    }


}
