/*
 * Hands the launching intent to DocQuestionListPresenter right after the base onCreate; no layout
 * is set here, and setStatistical is left empty.
 */
package com.caldenex.askxywy.domain.doctor.activity;

import android.os.Bundle;

import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.presenter.DocQuestionListPresenter;

public class DocQuestionListActivity extends BaseActivity {

    private DocQuestionListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DocQuestionListPresenter(this, getIntent());

    }

    @Override
    public void setStatistical() {

    }
}
