/*
 * Shows the password setup layout with two password fields, their check boxes and a confirm
 * button; onCreate inflates it and binds the views, while onClick and setStatistical have empty
 * bodies.
 */
package com.caldenex.askxywy.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class FastRegisteSetPwdActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.titlebar_fast_regist_success)
    TitleViewWithBack mTitlebarFastRegistSuccess;
    @Bind(R.id.pwd)
    EditText mPwd;
    @Bind(R.id.pwdCheckBox)
    CheckBox mPwdCheckBox;
    @Bind(R.id.pwdConfirm)
    EditText mPwdConfirm;
    @Bind(R.id.pwdConfirmCheckBox)
    CheckBox mPwdConfirmCheckBox;
    @Bind(R.id.btnConfirm)
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_registe_success_layout);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);


    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setStatistical() {

    }
}
