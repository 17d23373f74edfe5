// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): no speech engine stands behind it, so nothing is heard or sent.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    /** Sets up the SDK with the app's settings string ("appid=..."). */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }
}
