/*
 * Shows the fixed disclaimer text in a shared search-content layout, with the launcher icon as the
 * profile image and a fixed title. The back button and the image are wired by helper objects that
 * are built in onCreate and not kept.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;

/**
 * The disclaimer, opened from the settings, the "more" page and the register form.
 */
public class StatementActivity extends Activity {

    /**
     * Two paragraphs, separated by a blank line.
     */
    static final String STATEMENT = "本应用中医生的回答、资讯和疾病、药品信息仅供参考，不能代替医生的当面诊断和治疗。"
            + "如有不适，请及时到正规医院就诊。\n\n"
            + "用户提问时所填写的病情和个人信息由用户自己负责，请勿填写与病情无关的他人隐私。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_search_content_activity);

        ((ImageView) findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_launcher);
        ((TextView) findViewById(R.id.title_text_default)).setText("免责声明");
        ((TextView) findViewById(R.id.text_search_content_txt)).setText(STATEMENT);

        new com.caldenex.ask.util.BackButtonBinder(this, R.id.button_back);
        new com.caldenex.ask.util.ImageLoader(this, R.id.profile_image);
    }
}
