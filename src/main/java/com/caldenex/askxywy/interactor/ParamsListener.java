/*
 * Callback receiving a city id, hospital id, date and time together.
 */
package com.caldenex.askxywy.interactor;

public interface ParamsListener {
    void onParamsReady(int cityId, int hospitalId, String date, String time);
}
