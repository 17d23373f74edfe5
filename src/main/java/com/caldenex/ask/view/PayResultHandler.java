package com.caldenex.ask.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** A payment result (code 0: paid) for an unpaid order: a paid order leaves the list, which loads again. */
final class PayResultHandler extends Handler {

    private final MyNoPayOrderView view;

    PayResultHandler(MyNoPayOrderView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != com.caldenex.ask.util.AppConfig.PAY_SUCCESS) return;
        view.loadingView.setVisibility(View.VISIBLE);
        new NoPayLoadTask(view).execute("");
    }
}
