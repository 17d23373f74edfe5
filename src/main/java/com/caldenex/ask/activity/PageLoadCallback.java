package com.caldenex.ask.activity;

/**
 * Told by the clinic detail screen when its clinic has loaded (start and end time); a screen that
 * pages on after that loads its first page then.
 */
public interface PageLoadCallback {

    void loadFirstPage(String pageName, String questionID);

    default void onPeriodLoaded(String startTime, String endTime) {
        loadFirstPage(startTime, endTime);
    }
}
