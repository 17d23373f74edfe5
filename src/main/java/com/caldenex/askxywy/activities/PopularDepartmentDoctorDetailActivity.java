/*
 * Shows the static popular-department doctor detail layout; it reads no extras, and its
 * setStatistical leaves the statistics key unset.
 */
package com.caldenex.askxywy.activities;

import android.os.Bundle;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;

public class PopularDepartmentDoctorDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_department_doctor_detail);
    }

    @Override
    public void setStatistical() {

    }
}
