/*
 * Shows the signed-in user's avatar, username, nickname, sex and age, and lets the user change
 * them. Each resume reloads every field from UserManager's login model, so edits made in the
 * avatar, nickname and sex screens it launches appear on return. The birthday is edited in place:
 * a bottom date picker sends the new date through DataService with this activity as the callback.
 * onResponse then writes the birthday and derived age into the model only when the request
 * succeeds.
 */
package com.caldenex.oauth.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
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

public class BasicUserInfoActivity extends BaseActivity implements View.OnClickListener, ResponseCallback{

    private TitleViewWithBack titleView;
    private RelativeLayout avatarLayout;
    private ImageView avatarView;
    private TextView photoHint;
    private RelativeLayout nicknameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout ageLayout;
    private TextView usernameView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView sexHint;
    private TextView ageView;
    private TextView ageHint;

    private String nickname;
    private String sex;
    private String age;
    private String birthday;
    /**
     * Set true when the date picker opens, and reset when an update response arrives.
     */
    private boolean ageDialogShowing;

    /**
     * Starts the screen with no extras; all shown data comes from UserManager in onResume.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, BasicUserInfoActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout set by BaseActivity.onCreate. bindViews must run after this and
        // before setupViews, which uses the bound views.
        setContentView(R.layout.activity_userinfo);

        bindViews();
        setupViews();
    }

    private void bindViews() {

        titleView = findView(R.id.title_view_userinfo);
        avatarLayout = findView(R.id.rl_avatar);
        avatarView = findView(R.id.iv_avatar);
        nicknameLayout = findView(R.id.rl_nickname);
        genderLayout = findView(R.id.rl_gender);
        ageLayout = findView(R.id.rl_age);
        usernameView = findView(R.id.my_username);
        nicknameView = findView(R.id.nickname);
        sexView = findView(R.id.sex);
        ageView = findView(R.id.age);
        photoHint = findView(R.id.tv_add_integral);
        sexHint = findView(R.id.tv_add_integral_sex);
        ageHint = findView(R.id.tv_add_integral_age);
    }

    private void setupViews() {
        // TitleView
        titleView.setTitleText(R.string.basic_info);
        titleView.setRightBtnVisibility(View.GONE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onLeftClick() {
                return false;
            }

            @Override
            public boolean onRightClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onMiddleClick() {
                return false;
            }
        });

        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LoginModel model = UserManager.getInstance().getLoginModel();
        String photo = model.getPhoto();

        // With an empty photo, the hint is shown and no image is loaded, so the image view keeps
        // whatever it already displays.
        if (TextUtils.isEmpty(photo)) {
            photoHint.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderHelper.getInstance().displayAvatar(photo, avatarView);
            photoHint.setVisibility(View.GONE);
        }

        usernameView.setText(model.getUsername());
        nickname = model.getNickname();

        // An empty nickname falls back to the username.
        if (TextUtils.isEmpty(nickname)) {
            nicknameView.setText(model.getUsername());
        } else {
            nicknameView.setText(nickname);
        }

        sex = model.getSex();

        if (TextUtils.isEmpty(sex)) {
            sexHint.setVisibility(View.VISIBLE);
            sexView.setText("请选择性别");
        } else {
            sexHint.setVisibility(View.GONE);

            // Trimmed values map 1 to female and 0 to male. Any other non-empty value hides the
            // hint but leaves the previous text in the view.
            if ("1".equals(sex.trim())) {
                sexView.setText("女");
            } else if ("0".equals(sex.trim())) {
                sexView.setText("男");
            }
        }

        age = model.getAge();
        birthday = model.getBirthday();
        // An age of "0" counts as unset, just like an empty one, and shows the prompt and hint.
        if (TextUtils.isEmpty(age) || "0".equals(age)) {
            ageHint.setVisibility(View.VISIBLE);
            ageView.setText("请选择出生日期");
        } else {
            ageView.setText(age + "岁");
            ageHint.setVisibility(View.GONE);
        }

    }

    @Override
    public void setStatistical() {
        // Tag that BaseActivity passes to LoginDispatcher on resume and pause.
        statistical = "p_my_grzx_jbzl";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.rl_avatar) {
            ImagePreviewActivity.start(this);
        } else if (id == R.id.rl_nickname) {
            UpdateNickNameActivity.start(this, nickname);
        } else if (id == R.id.rl_gender) {
            UpdateSexActivity.start(this, sex);
        } else if (id == R.id.rl_age) {
            ageDialogShowing = true;
            final DatePickerDialog datePickerDialog = (DatePickerDialog) createPickerDialog();
            datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String year, String month, String day) {
                    // When offline, the chosen date is dropped with a toast; the picker is
                    // dismissed either way.
                    if (NetworkUtils.isNetworkAvailable(BasicUserInfoActivity.this)) {
                        showDialog();
                        // Local birthday and age change before the request, while the model
                        // changes only in onResponse. For example, 1990, 05 and 12 give
                        // "1990-05-12", and age comes from DateUtil.getYearsSince of that string.
                        birthday = year + "-" + month + "-" + day;
                        age = DateUtil.getYearsSince(birthday) + "";

                        // Only the birthday is supplied; the first three arguments are passed
                        // empty, and the result arrives in onResponse.
                        DataService.request("", "", "", birthday, BasicUserInfoActivity.this, DatabaseRequestType.UpdateUserinfo);

                    } else {
                        showToast(R.string.no_network);
                    }

                    datePickerDialog.dismiss();
                }
            });

            // When a positive age is known, birthday must be in year-month-day form to prefill the
            // picker; for example, "1990-05-12" sets 1990, 5 and 12. Integer.parseInt throws
            // NumberFormatException if age is not numeric.
            if (!TextUtils.isEmpty(age) && Integer.parseInt(age.trim()) > 0) {
                String[] myBirthday = birthday.split("-");
                datePickerDialog.setDate(Integer.parseInt(myBirthday[0]), Integer.parseInt(myBirthday[1]),
                        Integer.parseInt(myBirthday[2]));
            }
            datePickerDialog.show();
        }
    }

    private Dialog createPickerDialog() {
        final DatePickerDialog picker = new DatePickerDialog(this);
        // requestWindowFeature has to be called before the dialog is shown. The transparent
        // background leaves the picker layout to draw its own.
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));// 去除背景色;
        picker.setCanceledOnTouchOutside(true);

        // 设置宽度
        Window dialogWindow = picker.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width combined with bottom gravity lays the picker out as a sheet along the
        // bottom edge.
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        dialogWindow.setAttributes(lp);

        return picker;
    }

    @Override
    public void onResponse(BaseData response) {
        if (response != null) {
            // On success, the response data is cast to String for the points toast. The view and
            // login model then take the birthday and age computed in onDateSet.
            boolean result = RequestHelper.handleResponse(this, response, false);
            if (result) {
                // 返回成功
                PointUtil.showPointToast((String)response.getData());

                LoginModel model = UserManager.getInstance().getLoginModel();
                ageHint.setVisibility(View.GONE);
                ageView.setText(age + "岁");

                model.setBirthday(birthday);
                model.setAge(age);

            } else if (!response.isIntermediate()){
                showToast("提交失败");
            }

            loadingDialog.dismiss();
            ageDialogShowing = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any update request from the date picker that is still pending when the screen is
        // destroyed.
        DataService.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }
}
