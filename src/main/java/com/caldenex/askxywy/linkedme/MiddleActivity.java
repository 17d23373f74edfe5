package com.caldenex.askxywy.linkedme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.askxywy.domain.home.activity.MainActivity;

/**
 * 深度链接落地页：XywyApp 把它交给 LinkedME 作为链接打开的界面。
 * It hands the link it was opened with to MainActivity, which reads a VIEW intent's data
 * (launch_doc_page, userid, username, url), and closes.
 */
public class MiddleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
