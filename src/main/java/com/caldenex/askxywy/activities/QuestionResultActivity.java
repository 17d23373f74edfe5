/*
 * Shows the text passed in the "con" extra and offers two buttons that return to MainActivity,
 * with index 0 for the home button and index 4 for the personal-center button. The system back key
 * also goes to index 0.
 */
package com.caldenex.askxywy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.views.TitleBar;

public class QuestionResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.question_result_back_home)
    TextView questionResultBackHome;          //返回首页
    @Bind(R.id.question_result_back_personal_center)
    TextView questionResultBackPersonalCenter;        //返回个人中心
    @Bind(R.id.title_bar)
    TitleBar titleBar;      //标题
    @Bind(R.id.question_result_con)
    TextView questionResultCon;         //内容

    private String resultContent;       //传过来的内容


    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        // The bound fields must exist before the extra's text is put into questionResultCon.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "con" extra yields null, which the TextView shows as empty.
            resultContent = intent.getStringExtra("con");
            questionResultCon.setText(resultContent);
        }
        titleBar.init();
        questionResultBackHome.setOnClickListener(this);
        questionResultBackPersonalCenter.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id picks the MainActivity index; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.question_result_back_home:
                MainActivity.startActivity(this, 0);
                break;
            case R.id.question_result_back_personal_center:
                MainActivity.startActivity(this, 4);
                break;
        }
    }

    /**
     * 拦截系统返回事件
     *
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back opens MainActivity at index 0 instead of just finishing
        // this screen.
        MainActivity.startActivity(this, 0);
    }
}
