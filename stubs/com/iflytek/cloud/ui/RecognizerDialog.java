// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): no speech engine stands behind it, so nothing is heard or sent.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/** The listening dialog: with no engine, showing it reports an error to the listener at once. */
public class RecognizerDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onError(new SpeechError("No speech recognition engine is available"));
        }
    }
}
