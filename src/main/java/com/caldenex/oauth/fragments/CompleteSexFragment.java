package com.caldenex.oauth.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 完善性别: the sex step of profile completion (the sex screen's layout). Tapping male ("0") or female ("1")
 * sends it; once the server accepts it, the cached user gets it and the pager moves to the next step, or the
 * completion screen closes when this is the last one.
 */
public class CompleteSexFragment extends Fragment implements View.OnClickListener, ResponseCallback {

    private CompleteInfoActivity activity;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private String sex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CompleteInfoActivity) super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_update_sex, container, false);
        TitleViewWithBack titleView = (TitleViewWithBack) contentView.findViewById(R.id.title_view_sex);
        titleView.setTitleText(R.string.complete_info);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setLeftImageVisibility(View.GONE);
        maleIcon = (ImageView) contentView.findViewById(R.id.sex_male);
        femaleIcon = (ImageView) contentView.findViewById(R.id.sex_famale);
        maleIcon.setVisibility(View.GONE);
        femaleIcon.setVisibility(View.GONE);
        contentView.findViewById(R.id.rl_male).setOnClickListener(this);
        contentView.findViewById(R.id.rl_famale).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_male) {
            sex = "0";
        } else if (id == R.id.rl_famale) {
            sex = "1";
        } else {
            return;
        }
        maleIcon.setVisibility("0".equals(sex) ? View.VISIBLE : View.GONE);
        femaleIcon.setVisibility("1".equals(sex) ? View.VISIBLE : View.GONE);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showDialog();
            DataService.updateUserInfo("", "", sex, "", this, DatabaseRequestType.UpdateUserinfo);
        } else {
            activity.showToast(R.string.no_network);
        }
    }

    @Override
    public void onResponse(BaseData responseData) {
        if (responseData == null) {
            return;
        }
        if (RequestHelper.handleResponse(activity, responseData, false)) {
            LoginModel user = UserManager.getInstance().getLoginModel();
            if (user != null) {
                user.setSex(sex);
            }
            PointUtil.showPointToast((String) responseData.getData());
            if (activity.currentPage < activity.getLastIndex()) {
                activity.pager.setCurrentItem(activity.currentPage + 1);
            } else {
                CompleteInfoActivity.finishActivity();
            }
        } else if (!responseData.isIntermediate()) {
            activity.showToast("提交失败");
        }
        activity.loadingDialog.dismiss();
    }
}
