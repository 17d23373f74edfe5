package com.caldenex.ask.net.api.task;

import android.content.Context;

/** Refreshes the user's points from the points mall; see the points PointsFetchTask. */
public class PointsFetchTask extends com.caldenex.ask.tasks.points.PointsFetchTask {
    public PointsFetchTask(Context context) {
        super(context);
    }
}
