/*
 * Loads a hospital record from a bundled JSON asset on a background thread and stores it in a
 * persistent cache under a fixed key. getHospital reads that cache and holds the result through a
 * soft reference, so repeated calls can skip the cache lookup. preload only writes and getHospital
 * only reads, so a read made before the loading thread finishes may find nothing.
 */
package com.caldenex.askxywy.app;

import android.content.Context;

import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.OnlineConsultationCache;

import java.lang.ref.SoftReference;

public class HospitalCache {
    private SoftReference<HospitalEntity> cachedHospital;

    public void preload(Context context) {
        final Context finalContext = context;
        // The thread is not joined, so callers get no signal when loading ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadHospitalFromAsset(finalContext);
            }
        }).start();
    }

    private void loadHospitalFromAsset(Context context) {
        String hospitalJson = CommonUtils.readAssetText(
                "zhuanjiawang_hospital.json",
                context
        );
        HospitalEntity hospitalEntity = GsonHelper.getInstance().fromJson(hospitalJson, HospitalEntity.class);
        // A parse that yields null leaves the stored value untouched.
        if (hospitalEntity != null) {
            OnlineConsultationCache.put(
                    XywyApp.getAppContext(),
                    "CACHE_KEY_PHONE_DOC_HOSPITAL",
                    hospitalEntity
            );
        }
    }

    public HospitalEntity getHospital() {
        HospitalEntity hospitalEntity = null;
        // A missing reference, a reclaimed entity, or a stored null all trigger a fresh lookup, so
        // a null result is looked up again on the next call instead of being kept.
        if (cachedHospital == null || cachedHospital.get() == null) {
            hospitalEntity = OnlineConsultationCache.get(
                    XywyApp.getAppContext(),
                    "CACHE_KEY_PHONE_DOC_HOSPITAL",
                    HospitalEntity.class
            );
            cachedHospital = new SoftReference<>(hospitalEntity);
        } else {
            hospitalEntity = cachedHospital.get();
        }

        return hospitalEntity;
    }
}
