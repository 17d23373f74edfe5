package com.caldenex.askxywy.util;

import android.content.Context;
import android.text.TextUtils;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.model.entity.OnlineConsultationResultModel;

/**
 * Keeps server replies on the device as JSON (a private SharedPreferences file), so screens can show the last
 * reply at once: the consultation home model, and other entities under a key.
 */
public class OnlineConsultationCache {

    private static final String FILE = "online_consultation_cache";
    private static final String MODEL_KEY = "CACHE_KEY_ONLINE_CONSULTATION";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(key, GsonHelper.getInstance().toJson(value)).apply();
    }

    public static <T> T get(Context context, String key, Class<T> type) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        return TextUtils.isEmpty(json) ? null : GsonHelper.getInstance().fromJson(json, type);
    }

    public static void cacheModel(OnlineConsultationResultModel model) {
        if (model != null) {
            put(XywyApp.getAppContext(), MODEL_KEY, model);
        }
    }

    public static OnlineConsultationResultModel getCachedModel() {
        return get(XywyApp.getAppContext(), MODEL_KEY, OnlineConsultationResultModel.class);
    }
}
