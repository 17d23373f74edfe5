/*
 * Fetches the signed-in user's point total on a background thread, stores it in the points
 * preferences and notifies the update holder. A callback, taken from the context or set later,
 * hears start, then success with the value, or failure.
 */
package com.caldenex.ask.tasks.points;

import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.UpdateHandlerHolder;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/**
 * Loads the signed-in user's points. A screen that is a {@link PointsCallback} is told by
 * default; the points screen's handler (UpdateHandlerHolder) is told of every change.
 */
public class PointsFetchTask extends AsyncTask<Object, Void, String> {

    final Context context;
    private PointsCallback callback;

    public PointsFetchTask(Context context) {
        this.context = context;
        if (context instanceof PointsCallback) callback = (PointsCallback) context;
    }

    /**
     * Call this before execute to receive onLoadStarted, since onPreExecute runs as the task
     * starts.
     */
    public void setCallback(PointsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) callback.onLoadStarted();
    }

    @Override
    protected String doInBackground(Object... args) {
        JSONObject json = AskServer.get(AskServer.apiHost, "points/total",
                RemoteList.params("userid", String.valueOf(UserSession.getUserId())));
        // A null reply or any code other than 0 yields null, which onPostExecute treats as
        // failure.
        if (json == null || json.optInt("code", -1) != 0) return null;
        return json.optString("points", "0");
    }

    @Override
    protected void onPostExecute(String points) {
        if (points == null) {
            if (callback != null) callback.onLoadFailed();
            return;
        }
        // commit writes synchronously before the callback runs, so listeners can read the new
        // total from the preferences; notifyUpdate below is reached only on success.
        context.getSharedPreferences("points", Context.MODE_PRIVATE).edit().putString("total", points).commit();
        if (callback != null) {
            callback.onLoadSucceeded();
            callback.onPointsLoaded(points);
        }
        UpdateHandlerHolder.notifyUpdate();
    }
}
