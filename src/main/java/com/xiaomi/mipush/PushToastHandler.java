package com.xiaomi.mipush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The older program's push handler: {@link DemoMessageReceiver} hands it the results and messages
 * of the push service, and it shows their text on the main thread.
 */
public class PushToastHandler extends Handler {

    private final Context context;

    public PushToastHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_LONG).show();
        }
    }
}
