/*
 * Screen that edits an existing saved patient entry, or adds a new one when no user is passed in.
 * start packs position, user and title into the intent. onCreate binds views, sets the title,
 * wires listeners with save disabled, then prefills the form from the passed user. UserInfoView
 * reports whether its input is empty, which toggles the save button, and a save click validates
 * the phone and sends either an edit or an add request. SaveUserResponseListener updates or adds
 * the entry in SelectedUserManager on success and closes the screen, or shows an error toast.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.AddUserResultEntity;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.SelectedUserManager;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.UserInfoView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class EditUserActivity extends BaseActivity implements View.OnClickListener, UserInfoView.UserInfoListener {

    @Bind(R.id.user_info_view)
    UserInfoView userInfoView;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.button_forward)
    TextView buttonForward;
    /**
     * Non-null means edit mode. It is read once in loadUserInfo and checked again both when saving
     * and when the response arrives.
     */
    private SelectUserModel selectedUser;
    /**
     * Created on the first save click and reused for later clicks.
     */
    private SaveUserResponseListener callback;
    /**
     * Index passed to SelectedUserManager.updateUser in edit mode; it is -1 when the intent
     * carries no position.
     */
    private int position;

    public static void start(Context context, int position, SelectUserModel user, String title) {
        Intent intent = new Intent(context, EditUserActivity.class);
        // The extra keys here, including the spelling "postion", must match the ones read back in
        // initViews and loadUserInfo.
        intent.putExtra("postion", position);
        intent.putExtra("user_info", user);
        intent.putExtra("activity_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        // Binding must come before the three calls below, which all dereference the bound view
        // fields.
        ButterKnife.bind(this);

        initViews();
        bindListeners();
        loadUserInfo();
    }

    @Override
    public void setStatistical() {

    }

    private void initViews() {
        String title = getIntent().getStringExtra("activity_title");
        textTitle.setText(title);
        buttonForward.setText("保存");
    }

    private void loadUserInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing user leaves the form empty and puts the screen in add mode.
            selectedUser = (SelectUserModel) intent.getSerializableExtra("user_info");
            position = intent.getIntExtra("postion", -1);
            if (selectedUser != null) {
                userInfoView.setPhone(selectedUser.getPhone());
                userInfoView.setName(selectedUser.getName());
                userInfoView.setIdentityCard(selectedUser.getPapersnum());

            }
        }
    }

    private void bindListeners() {
        userInfoView.setOnUserInfoViewListener(this);
        buttonForward.setOnClickListener(this);
        buttonBackward.setOnClickListener(this);
        // Save starts disabled, with the pale color, until onInputStateChanged reports non-empty
        // input.
        buttonForward.setEnabled(false);
        buttonForward.setTextColor(getResources().getColor(R.color.c_b4e3f5));
    }

    @Override
    public void onInputStateChanged(boolean empty) {
        if (empty) {
            buttonForward.setEnabled(false);
            buttonForward.setTextColor(getResources().getColor(R.color.c_b4e3f5));
        } else {
            buttonForward.setEnabled(true);
            buttonForward.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onChangeClicked() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.button_forward:
                String phone = userInfoView.getPhone();
                String name = userInfoView.getName();
                String identityCard = userInfoView.getIdentityCard();
                // Only the phone is validated here; name and identity card are sent as entered.
                if (StringUtil.isInvalidPhone(phone)) {
                    showToast(R.string.input_right_phone);
                    return;
                }

                if (callback == null)
                    callback = new SaveUserResponseListener();

                if (WebCookieUtil.isNetworkConnected(this)) {
                    showLoadingView();
                    // The request tags used here are the same ones cancelled in onDestroy.
                    if (selectedUser != null)
                        XywyApi.editZhuanjiaPatient(selectedUser.getId(), phone, name, identityCard, callback, "zhuanjiaPatientEdit");
                    else
                        XywyApi.addZhuanjiaPatient(phone, name, identityCard, callback, "zhuanjiaPatientAdd");
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any pending save under either tag used in onClick.
        XywyApi.cancelRequest("zhuanjiaPatientEdit");
        XywyApi.cancelRequest("zhuanjiaPatientAdd");
    }

    private class SaveUserResponseListener implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            // The loading dialog is dismissed first, even for a null response; with a null
            // response nothing else happens.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                if (RequestHelper.checkResponse(EditUserActivity.this, response, false)) {
                    // Edit mode re-reads the values from the form at response time and overwrites
                    // the list entry at position.
                    if (selectedUser != null)
                        SelectedUserManager.updateUser(position, userInfoView.getPhone(), userInfoView.getName(), userInfoView.getIdentityCard());
                    else {
                        // In add mode the server-assigned patient id comes from the response
                        // payload, and the new entry is stored as checked.
                        AddUserResultEntity result = (AddUserResultEntity) response.getData();
                        SelectUserModel user = new SelectUserModel();
                        user.setId(result.getData().getPatient_id());
                        user.setPhone(userInfoView.getPhone());
                        user.setName(userInfoView.getName());
                        user.setPapersnum(userInfoView.getIdentityCard());
                        user.setCheck(true);
                        SelectedUserManager.addUser(user);
                    }
                    finish();
                } else {
                    // Codes 30500 and 30501 get fixed messages, for information that already
                    // exists and for a full user list. Any other failure shows the server's
                    // message.
                    switch (response.getCode()) {
                        case 30500:
                            showToast("信息已存在");
                            break;
                        case 30501:
                            showToast("用户信息已存满");
                            break;
                        default:
                            showToast(response.getMsg());
                            break;
                    }
                }
            }
        }
    }
}
