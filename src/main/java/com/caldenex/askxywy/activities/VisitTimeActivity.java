/*
 * Shows the fixed visit_time_layout screen with no behaviour of its own, and its empty
 * setStatistical sets no page name.
 */
package com.caldenex.askxywy.activities;

import android.os.Bundle;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;

public class VisitTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_time_layout);
    }

    @Override
    public void setStatistical() {

    }
}
