/*
 * Entry screen for registration that offers three choices: fast SMS registration, the user
 * agreement page and ordinary registration. onCreate inflates the layout and binds the views
 * before initView attaches this activity as the click listener. The fast path asks for the
 * SEND_SMS permission; once it is available, the countdown screen opens and this one closes. That
 * happens either from the permission callback or from onRequestPermissionsResult.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.oauth.activities.RegisterActivity;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class FastRegisterActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.titlebar_fast_regist)
    TitleViewWithBack mTitle;
    @Bind(R.id.btn_fast_regist_and_login)
    Button mFastRegist;
    @Bind(R.id.tv_agreement)
    TextView mAgreement;
    @Bind(R.id.general_regist)
    Button mGeneralReg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_register);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setStatistical() {

    }

    public void initView() {
        mTitle.setTitleText(R.string.fast_registration);
        // The right title button is removed from the layout entirely (GONE), not just hidden.
        mTitle.setRightBtnVisibility(View.GONE);
        mAgreement.setOnClickListener(this);
        mFastRegist.setOnClickListener(this);
        mGeneralReg.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_fast_regist_and_login:
                // Request code 10000 must match the one checked in onRequestPermissionsResult,
                // which is the other path that opens the countdown screen.
                PermissionUtil.getInstance().requestPermission(FastRegisterActivity.this, "android.permission.SEND_SMS", 10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        FastRegisterCountDownActivity.launch(FastRegisterActivity.this);
                        // Finishing takes this screen off the back stack, so going back from the
                        // countdown does not return here.
                        FastRegisterActivity.this.finish();
                    }
                });

                break;
            case R.id.tv_agreement:
                UrlRouter.openUrl((Context) this,"http://3g.portal.example/index/agreement?fromurl=wys_app");
                break;
            case R.id.general_regist:
                RegisterActivity.start(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked because one permission was requested; any other
        // request code, an empty result or a denial falls to the failure toast.
        if (requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FastRegisterCountDownActivity.launch(FastRegisterActivity.this);
            finish();
        } else {
            ToastUtils.showShort(this, "获取发送短信的权限失败");
        }
    }
}
