// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): no speech engine stands behind it, so nothing is heard or sent.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
