/*
 * Lets the user pick a birth date in a bottom date picker, shows the resulting age, and submits
 * the date as a profile update. onCreateView inflates the layout, binds views in initViews and
 * then configures them in setupViews. Tapping the age row opens the picker, whose callback fills
 * birthday and age; the complete button sends birthday through DataService with this fragment as
 * the callback. onResponse then stores age in the shared login model, dismisses the host
 * activity's loading dialog and finishes that activity.
 */
package com.caldenex.oauth.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.DateUtil;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.DatePickerDialog;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 完善年龄
 */
public class CompleteAgeFragment extends Fragment implements View.OnClickListener,
        ResponseCallback {
    /**
     * Host activity, cast once in onCreate; attaching this fragment to any other activity type
     * throws ClassCastException, and the pager, toasts and loading dialog used below all come from
     * it.
     */
    private CompleteInfoActivity activity;

    private TitleViewWithBack titleView;
    private LinearLayout ageLayout;
    private TextView ageValueText;
    private TextView ageHintText;
    private ImageView avatarImage;
    private Button completeButton;

    /**
     * Birth date as year, month and day joined by hyphens; it stays null until a date is picked,
     * which the complete button checks before submitting.
     */
    private String birthday;
    /**
     * Age in whole years as text, derived from birthday at pick time and written to the login
     * model only after the server accepts the update.
     */
    private String age = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CompleteInfoActivity) super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_comp_age, container, false);
        // initViews must run first because setupViews reads the fields it assigns.
        initViews(contentView);
        setupViews();
        return contentView;
    }

    private void initViews(View contentView) {
        titleView = (TitleViewWithBack) contentView.findViewById(R.id.titlebar_complete_age);
        ageLayout = (LinearLayout) contentView.findViewById(R.id.ll_age);
        ageValueText = (TextView) contentView.findViewById(R.id.user_age);
        ageHintText = (TextView) contentView.findViewById(R.id.tv_age);
        avatarImage = (ImageView) contentView.findViewById(R.id.avatar);
        completeButton = (Button) contentView.findViewById(R.id.btn_complete);
    }

    private void setupViews() {
        titleView.setTitleText(R.string.age);
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText(getString(R.string.ignore));
        titleView.setRightImageVisibility(View.GONE);
        // The back arrow moves the activity's pager one page back from currentPage; the right
        // button leaves by finishing the activity without submitting.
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
                getActivity().finish();
                return true;
            }
        });

        // The back arrow is hidden only when the user already has both a sex and a valid nickname;
        // otherwise it is shown.
        if (UserManager.getInstance().hasSex()
                && UserManager.getInstance().isNicknameValid()) {
            titleView.setLeftImageVisibility(View.GONE);
        } else {
            titleView.setLeftImageVisibility(View.VISIBLE);
        }

        // With no login model, the avatar and hint keep their layout defaults, and an empty
        // nickname also keeps the default hint.
        LoginModel user = UserManager.getInstance().getLoginModel();
        if (user != null) {
            ImageLoaderHelper.getInstance().displayImageWithDefault(user.getPhoto(), avatarImage,
                    R.drawable.comp_info_default_avatar);

            String userName = user.getNickname();
            if (!TextUtils.isEmpty(userName)) {
                ageHintText.setText("用户昵称:" + userName + "," + "您今年：");
            }
        }

        ageLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.ll_age) {
            final DatePickerDialog dialog = createDatePickerDialog();
            dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(final String year, final String month, final String day) {
                    // For example year 1990, month 5, day 12 gives 1990-5-12, which
                    // DateUtil.getYearsSince turns into the age string shown in the row.
                    birthday = year + "-" + month + "-" + day;
                    age = DateUtil.getYearsSince(birthday) + "";
                    ageValueText.setText(age + "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v_id == R.id.btn_complete) {
            // Checks run in order: no network shows the no-network toast, then a missing birthday
            // shows the select-age toast, and only when both pass is the loading dialog shown and
            // the request sent.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (!TextUtils.isEmpty(birthday)) {
                    activity.showDialog();
                    // Only the fourth argument, the birthday, carries data; the first three are
                    // empty strings, and the reply arrives in onResponse.
                    DataService.updateUserInfo("", "", "", birthday, this,
                            DatabaseRequestType.UpdateUserinfo);
                } else {
                    activity.showToast("请选择年龄");
                    return;
                }
            } else {
                activity.showToast(R.string.no_network);
                return;
            }
        }
    }

    private DatePickerDialog createDatePickerDialog() {
        final DatePickerDialog dialog = new DatePickerDialog(activity);
        // The title feature is requested before anything else is done to the dialog, since Android
        // accepts feature requests only before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background, bottom gravity and a width equal to the display width make the
        // picker span the bottom edge; tapping outside closes it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(BaseData responseData) {
        if (responseData != null) {
            // On success the age computed at pick time is copied into the shared login model, the
            // response data is shown as a points toast, and the activity finishes.
            if (RequestHelper.handleResponse(activity, responseData, false)) {
                UserManager.getInstance().getLoginModel().setAge(age);
                PointUtil.showPointToast((String) responseData.getData());
                activity.finish();
            } else if (!responseData.isIntermediate()) {
                activity.showToast("提交失败");
            }

            // Runs after success and failure alike, so the loading dialog opened in onClick closes
            // once a non-null response arrives.
            activity.loadingDialog.dismiss();
        }
    }
}
