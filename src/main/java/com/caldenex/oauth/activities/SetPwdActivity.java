/*
 * Sets a login password from two matching entries. Submitting checks that both entries pass
 * ValidateUtil.isValidPassword and are equal. If either check fails, the error text is shown.
 */
package com.caldenex.oauth.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.R;
import com.caldenex.oauth.util.ValidateUtil;
import com.caldenex.oauth.widget.InputWidget;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 设置登录密码页面
 */
public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

    private TitleViewWithBack titleBar;

    private InputWidget passwordInput1;
    private InputWidget passwordInput2;
    private RelativeLayout submitButton;
    private TextView submitText;
    private TextView errorText;

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);

        initViews();
        initTitleAndListener();

        // Only two inputs are bound here, so null is passed in the third input slot.
        setButtonClicked(passwordInput1.getEditText(), passwordInput2.getEditText(), null, submitText, submitButton);
    }

    private void initViews() {
        titleBar = (TitleViewWithBack) findView(R.id.title_bar);
        passwordInput1 = (InputWidget) findView(R.id.password1);
        passwordInput2 = (InputWidget) findView(R.id.password2);
        submitButton = (RelativeLayout) findView(R.id.btn_set_pwd);
        submitText = (TextView) findView(R.id.tv_set_pwd);
        errorText = (TextView) findView(R.id.tv_pwd_error);
    }

    private void initTitleAndListener() {
        titleBar.setTitleText("设置登录密码");
        titleBar.setRightBtnVisibility(View.GONE);
        // Hiding the left image removes the back control from the title bar.
        titleBar.setLeftImageVisibility(View.GONE);
        submitButton.setOnClickListener(this);
    }

    /**
     * The submit button is the only view registered with this listener, so every call is a submit.
     */
    @Override
    public void onClick(View v) {
        String psw1 = passwordInput1.getContent();
        String psw2 = passwordInput2.getContent();
        // For example, entries "abc123" and "abc124" differ and show the error. Once shown, the
        // error text is never hidden again by this code.
        if (!ValidateUtil.isValidPassword(psw1) || !ValidateUtil.isValidPassword(psw2) || !psw1.equals(psw2)) {
            errorText.setVisibility(View.VISIBLE);
        }
    }
}
