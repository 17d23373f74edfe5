// Stand-in for the Getui push SDK (com.igexin.sdk): no push host stands behind it, so nothing is sent or received.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
    }

    /** Binds the device to the user's alias on the push host (none here): reports failure. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean onlyThisDevice) {
        return false;
    }

    /** Acknowledges a received message to the push host (none here). */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
