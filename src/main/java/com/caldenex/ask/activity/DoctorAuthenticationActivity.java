/*
 * Shows a doctor's certification details that arrive as string extras on the launching intent.
 * onCreate reads nine extras, looks up the views, loads the photo through the shared image loader
 * and fills the text fields. Any optional section whose text is missing is collapsed. onResume and
 * onPause only report the page to the statistics services.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CircleImageView;
import com.caldenex.stat.StatHelper;

public class DoctorAuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity);
        // Every value comes from an intent extra, so a key that was never put yields null.
        // TextView.setText treats null as empty text, so the fixed fields then show blank rather
        // than failing.
        Intent intent = getIntent();
        photoUrl = intent.getStringExtra("photo");
        doctorName = intent.getStringExtra("name");
        hospitalName = intent.getStringExtra("yiyuan");
        titleText = intent.getStringExtra("zhicheng");
        departmentName = intent.getStringExtra("keshi");
        introText = intent.getStringExtra("jianjie");
        goodAtText = intent.getStringExtra("shanchang");
        honorText = intent.getStringExtra("rongyu");
        wordsText = intent.getStringExtra("words");

        // The title and back-button helpers are built only for what their constructors do with the
        // given view ids; no reference to them is kept.
        new TitleBar(this, R.id.title, "认证信息");
        new BackButtonBinder(this, R.id.left_btn);

        avatarView = (CircleImageView) findViewById(R.id.photo);
        nameView = (TextView) findViewById(R.id.name);
        titleView = (TextView) findViewById(R.id.title_text);
        hospitalView = (TextView) findViewById(R.id.hosiptal);
        departmentView = (TextView) findViewById(R.id.department);
        introLayout = (LinearLayout) findViewById(R.id.intro_layout);
        introView = (TextView) findViewById(R.id.intro);
        goodAtLayout = (LinearLayout) findViewById(R.id.good_layout);
        goodAtView = (TextView) findViewById(R.id.good_at);
        honorLayout = (LinearLayout) findViewById(R.id.honor_layout);
        honorView = (TextView) findViewById(R.id.honor);

        wordsLayout = (LinearLayout) findViewById(R.id.words_layout);
        wordsView = (TextView) findViewById(R.id.words);
        // getInstance returns the process-wide loader, which has to be configured with init before
        // displayImage is called here.
        imageLoader = ImageLoader.getInstance();

        // Without a photo URL no load is started, and the avatar keeps whatever image the layout
        // gives it.
        if (photoUrl != null)
            imageLoader.displayImage(photoUrl, avatarView);
        nameView.setText(doctorName);
        titleView.setText(titleText);
        hospitalView.setText(hospitalName);
        departmentView.setText(departmentName);
        // Intro, good-at, honor and words are optional. A null or empty extra hides the whole
        // surrounding layout, label included, instead of showing a blank row. For example, an
        // empty "rongyu" extra makes honorLayout GONE, and honorView is never set.
        if (introText == null || "".equals(introText))
            introLayout.setVisibility(View.GONE);
        else
            introView.setText(introText);
        if (goodAtText == null || "".equals(goodAtText))
            goodAtLayout.setVisibility(View.GONE);
        else
            goodAtView.setText(goodAtText);
        if (honorText == null || "".equals(honorText))
            honorLayout.setVisibility(View.GONE);
        else
            honorView.setText(honorText);
        if (wordsText == null || "".equals(wordsText))
            wordsLayout.setVisibility(View.GONE);
        else
            wordsView.setText(wordsText);
    }

    /**
     * All fields are written once in onCreate and not changed afterwards.
     */
    private ImageLoader imageLoader;
    private CircleImageView avatarView;
    private String photoUrl, doctorName, hospitalName, departmentName, titleText, introText, goodAtText,
            honorText, wordsText;
    private TextView nameView, titleView, hospitalView, departmentView, introView, goodAtView, honorView, wordsView;
    private LinearLayout introLayout, goodAtLayout, honorLayout, wordsLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Page start is reported to both the Baidu statistics service and StatHelper on every
        // resume, so coming back from another screen counts as a new start.
        StatService.onResume(this);
        StatHelper.recordPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with StatService.onResume so the service can measure the time spent on this page.
        StatService.onPause(this);
    }
}
