/*
 * Inflates activity_news and binds ButterKnife views, nothing more; setStatistical is overridden
 * with an empty body, so the screen reports nothing.
 */
package com.caldenex.askxywy.domain.news.news;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.activities.BaseActivity;

public class NewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
    }

    @Override
    public void setStatistical() {

    }
}
