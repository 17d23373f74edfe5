/*
 * First page of CompleteInfoActivity, where the user picks a sex. A tap marks the choice and sends
 * it to the server with the other profile fields left empty. On a successful answer the choice is
 * stored in the logged-in user's model and the pager moves to the next page, or the activity
 * closes on the last page. The fragment works through fields of the host activity (pager,
 * currentPage, loadingDialog), so it only runs inside CompleteInfoActivity.
 */
package com.caldenex.oauth.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 完善性别 (page 1 of CompleteInfoActivity; "0" male, "1" female, as UpdateSexActivity sends them)
 */
public class CompleteSexFragment extends Fragment implements View.OnClickListener,
        ResponseCallback {
    private CompleteInfoActivity activity;

    private TitleViewWithBack titleView;
    private ImageView maleIcon;
    private ImageView femaleIcon;

    /**
     * Last choice: "0" male, "1" female, "" before any tap. onResponse stores it, so it must be
     * set before the request is sent.
     */
    private String sex = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with a ClassCastException if the fragment is attached to any other
        // activity.
        activity = (CompleteInfoActivity) super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_update_sex, container, false);
        titleView = (TitleViewWithBack) contentView.findViewById(R.id.title_view_sex);
        RelativeLayout maleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_male);
        RelativeLayout femaleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_famale);
        maleIcon = (ImageView) contentView.findViewById(R.id.sex_male);
        femaleIcon = (ImageView) contentView.findViewById(R.id.sex_famale);
        // Both ticks start hidden, so nothing looks chosen until the user taps.
        maleIcon.setVisibility(View.GONE);
        femaleIcon.setVisibility(View.GONE);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);

        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText(getString(R.string.ignore));
        titleView.setRightImageVisibility(View.GONE);
        // The back arrow is hidden when the saved nickname is already valid, and shown otherwise.
        // It moves the pager one page back.
        titleView.setLeftImageVisibility(UserManager.getInstance().isNicknameValid() ? View.GONE : View.VISIBLE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onLeftImageClick() {
                activity.pager.setCurrentItem(activity.currentPage - 1);
                return true;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onRightImageClick() {
                return false;
            }

            @Override
            public boolean onRightButtonClick() {
                // The "ignore" button closes the whole activity and skips the pages that follow.
                getActivity().finish();
                return true;
            }
        });
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Only the two layouts have this listener, so any id other than rl_male means rl_famale.
        sex = v.getId() == R.id.rl_male ? "0" : "1";
        // The tick changes before the server answers, so it shows even when the request fails or
        // there is no network.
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
        if (responseData != null) {
            // handleResponse is called with false; on true the local model, the points toast and
            // the page change all follow.
            if (RequestHelper.handleResponse(activity, responseData, false)) {
                UserManager.getInstance().getLoginModel().setSex(sex);
                PointUtil.showPointToast((String) responseData.getData());
                if (activity.currentPage < activity.getLastIndex()) {
                    activity.pager.setCurrentItem(activity.currentPage + 1);
                } else {
                    activity.finish();
                }
            } else if (!responseData.isIntermediate()) {
                activity.showToast("提交失败");
            }
            activity.loadingDialog.dismiss();
        }
    }
}
