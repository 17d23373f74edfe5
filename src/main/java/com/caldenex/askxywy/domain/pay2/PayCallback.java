/*
 * Reacts to an account or payment result. Success opens PayResultActivity and finishes the current
 * activity. Failure shows a PayFailDialog, which a main-thread Handler dismisses after three
 * seconds.
 */
package com.caldenex.askxywy.domain.pay2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.caldenex.oauth.account.AccountCallback;

public class PayCallback implements AccountCallback {

    private Activity activity;


    public PayCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String mode, Object data) {
        PayResultActivity.start(activity);
        // The instanceof test is false only for a null activity, so finish is skipped only in that
        // case.
        if (activity instanceof Activity) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(String data) {
        final PayFailDialog dialog = new PayFailDialog(activity);
        dialog.show();
        Handler mHdl = new Handler(Looper.getMainLooper()) ;
        mHdl.postDelayed(new Runnable(){
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
    }


}
