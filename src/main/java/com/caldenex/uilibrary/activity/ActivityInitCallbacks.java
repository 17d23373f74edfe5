/*
 * Declares two setup hooks, and the base activity calls setUpViews before setUpData.
 */
package com.caldenex.uilibrary.activity;

public interface ActivityInitCallbacks {
    void setUpViews();

    void setUpData();
}
