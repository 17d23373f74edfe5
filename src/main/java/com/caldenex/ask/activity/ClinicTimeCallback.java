package com.caldenex.ask.activity;

/** The newest clinic's screen gets the loaded start and end time to count down to. */
public interface ClinicTimeCallback extends PageLoadCallback {

    void onTimeLoaded(String startTime, String endTime);

    @Override
    default void loadFirstPage(String pageName, String questionID) {
    }

    @Override
    default void onPeriodLoaded(String startTime, String endTime) {
        onTimeLoaded(startTime, endTime);
    }
}
