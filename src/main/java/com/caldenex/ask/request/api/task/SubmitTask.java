package com.caldenex.ask.request.api.task;

import android.content.Context;

/** Tells the server that the user shared a news article; see the share SubmitTask. */
public class SubmitTask extends com.caldenex.ask.remote.api.share.SubmitTask {
    public SubmitTask(Context context, int type) {
        super(context, type);
    }
}
