/*
 * Gender picker that either saves the choice to the server or returns it to the caller. The start
 * helper always sets the TYPE_CHANGE_USER_SEX mode and passes the current value. setupViews reads
 * both and shows the matching check icon. A tap stores "0" or "1" in sex, then either sends the
 * update or sets it as the activity result and finishes. onResponse applies the saved value to the
 * stored LoginModel.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class UpdateSexActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Selects between sending the choice to the server and returning it via setResult.
     */
    public enum UpdateSexType {
        TYPE_CHANGE_USER_SEX, TYPE_GET_SEX
    }

    private TitleViewWithBack titleView;
    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private UpdateSexType sexType;
    /**
     * "0" marks male and "1" female, as the icon logic below shows.
     */
    private String sex = "";

    public static void start(Context context, String sex) {
        Intent intent = new Intent(context, UpdateSexActivity.class);
        intent.putExtra("", sex);
        // The mode is always the change mode when launched through this helper.
        intent.putExtra("type", UpdateSexType.TYPE_CHANGE_USER_SEX);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        bindViews();
        setupViews();
    }

    @Override
    public void setStatistical() {
    }

    private void bindViews() {
        titleView = (TitleViewWithBack) findView(R.id.title_view_sex);
        maleLayout = (RelativeLayout) findView(R.id.rl_male);
        femaleLayout = (RelativeLayout) findView(R.id.rl_famale);
        maleIcon = (ImageView) findView(R.id.sex_male);
        femaleIcon = (ImageView) findView(R.id.sex_famale);
    }

    private void setupViews() {
        titleView.setTitleText("");
        titleView.setRightBtnVisibility(View.GONE);
        Intent intent = getIntent();
        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly.
        sexType = (UpdateSexType) intent.getExtras().get("type");
        sex = intent.getStringExtra("");
        if ("0".equals(sex)) {
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.GONE);
        } else if ("1".equals(sex)) {
            maleIcon.setVisibility(View.GONE);
            femaleIcon.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including null, shows the male icon, but sex keeps that original
            // value until a row is tapped.
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.GONE);
        }
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_male) {
            sex = "0";

            // After a male tap the female row stops accepting clicks, while the male row stays
            // clickable.
            femaleLayout.setClickable(false);
        } else if (id == R.id.rl_famale) {
            sex = "1";

            maleLayout.setClickable(false);
        }
        // In change mode the choice goes to the server; in the other mode it is returned under the
        // same extra key and the screen closes at once.
        if (sexType == UpdateSexType.TYPE_CHANGE_USER_SEX) {
            if (NetworkUtils.isNetworkConnected(this)) {
                showDialog();
                DataService.updateUserInfo("", "", sex,
                        "", this, DatabaseRequestType.UpdateUserinfo);
            } else {
                showToast(R.string.no_network);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("", sex);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResponse(BaseData baseData) {
        // Fetched before the null check and modified only on a successful reply.
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        if (baseData != null) {
            if (RequestHelper.handleResponse(UpdateSexActivity.this, baseData, false)) {
                PointUtil.showPointToast((String) baseData.getData());
                // The icons are updated to the saved value just before finish.
                if (sex.trim().equals("0")) {
                    maleIcon.setVisibility(View.VISIBLE);
                    femaleIcon.setVisibility(View.GONE);
                } else if (sex.trim().equals("1")) {
                    femaleIcon.setVisibility(View.VISIBLE);
                    maleIcon.setVisibility(View.GONE);
                }
                loginModel.setSex(sex);
                UserManager.getInstance().setLoginModel(loginModel, true);
                finish();
            } else if (!baseData.isIntermediate()){
                showToast("");
            }
            // Dismissed for every non-null reply, whether it succeeded, failed or was
            // intermediate.
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the change mode sends a request, so only that mode cancels one.
        if (sexType == UpdateSexType.TYPE_CHANGE_USER_SEX) {
            DataService.cancelRequest(DatabaseRequestType.UpdateUserinfo);
        }
    }
}
