package com.caldenex.ask.tasks.points;

/** Progress and result of {@link PointsFetchTask}. */
public interface PointsCallback {
    void onLoadStarted();

    void onLoadSucceeded();

    void onLoadFailed();

    void onPointsLoaded(String point);
}
