/*
 * Lets the user pick one entry from a list of users and hand it back to the caller through
 * setResult, or delete entries from that list. A tap on a row puts the tapped SelectUserModel into
 * the "user_info" extra with RESULT_OK and finishes, while the back button returns whatever
 * SelectedUserManager currently reports as selected. The right title button toggles editMode
 * between 0 and 1 and passes the same value to the adapter. In that mode the adapter's delete
 * action comes back through onDelete, then a confirmation dialog, then deleteUser. The server
 * reply lands in DeleteResponseCallback, which removes the user kept in selectedUser from
 * SelectedUserManager and refreshes the list.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.SelectUserAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.SelectedUserManager;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * The activity is the click listener for the add row, the item listener for the list and the
 * adapter's user action listener, all wired up in initTitleBar and initListeners.
 */
public class SelectUserActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, SelectUserAdapter.UserActionListener {
    @Bind(R.id.title_view)
    TitleViewWithBack titleView;
    @Bind(R.id.user_list)
    ListView userList;
    @Bind(R.id.add_new_user)
    RelativeLayout addNewUser;

    private SelectUserAdapter userAdapter;
    /**
     * 0 is the normal picking mode and 1 the manage mode; every time the title button flips it,
     * the adapter is given the same value.
     */
    private int editMode = 0;
    /**
     * Created on the first delete and reused for every later one.
     */
    private DeleteResponseCallback deleteCallback;
    /**
     * 待删除的用户信息
     */
    private SelectUserModel selectedUser;

    /**
     * The context is cast to Activity so the result comes back to it, which means passing any
     * other kind of Context throws ClassCastException.
     */
    public static void start(Context context, int requestCode) {
        Intent i = new Intent(context, SelectUserActivity.class);
        ((Activity) context).startActivityForResult(i, requestCode);
    }

    @Override
    public void setStatistical() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        initTitleBar();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data every time the screen returns to the
        // foreground, for example after the edit screen opened from the add row closes.
        userAdapter.notifyDataSetChanged();
    }

    private void initTitleBar() {
        titleView.setTitleText("选择用户");
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText("管理");
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                Intent data = new Intent();
                // Returns the user SelectedUserManager holds, which need not be any row currently
                // on screen.
                data.putExtra("user_info", SelectedUserManager.getSelectedUser());
                setResult(RESULT_OK, data);
                return false;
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
            public boolean onRightBtnClick() {
                // Example: the first tap sets mode 1 and relabels the button "取消", and a second
                // tap goes back to mode 0 and "管理".
                if (editMode == 0) {
                    editMode = 1;
                    titleView.setRightBtnText("取消");
                    userAdapter.setMode(1);
                } else {
                    editMode = 0;
                    titleView.setRightBtnText("管理");
                    userAdapter.setMode(0);
                }
                return true;
            }
        });
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_divider_layout, userList, false);
        // isSelectable is false, so the divider row is not a clickable item, but it still takes
        // list position 0, which is why item positions are shifted by one below.
        userList.addHeaderView(headerView, null, false);
        userAdapter = new SelectUserAdapter(this);
        userList.setAdapter(userAdapter);
        userList.setOnItemClickListener(this);
    }

    private void initListeners() {
        addNewUser.setOnClickListener(this);
        userAdapter.setUserActionListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有一个头部分隔视图，位置需减一
        SelectUserModel user = (SelectUserModel) userAdapter.getItem(position - 1);
        // Nothing happens if the adapter gives null for the shifted position.
        if (user != null) {
            userAdapter.deleteUser(position - 1);
            Intent data = new Intent();
            data.putExtra("user_info", user);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_user:
                EditUserActivity.start(this, -1, null, "编辑用户信息");
                break;
        }
    }

    @Override
    public void onDelete(final SelectUserModel user) {
        // The delete only starts on confirm; cancelling leaves the list unchanged.
        DialogUtils.showQuestionDialog(this, R.string.select_user_delete_hint, R.string.public_sure,
                R.string.publish_topic_cancel, true, new DialogUtils.QuestionCallback() {

                    @Override
                    public void onConfirm() {
                        deleteUser(user);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void deleteUser(SelectUserModel user) {
        // Kept so the shared callback knows which user to remove once the server answers; a second
        // delete sent before the first answer replaces it.
        selectedUser = user;
        if (deleteCallback == null) {
            deleteCallback = new DeleteResponseCallback();
        }
        // Offline, only a toast is shown: no loading view and no request.
        if (WebCookieUtil.isNetworkConnected(this)) {
            showLoadingView();
            // The tag "zhuanjiaPatientDel" must match the one cancelled in onDestroy.
            XywyApi.deleteZhuanjiaPatient(user.getId(), deleteCallback, "zhuanjiaPatientDel");
        } else {
            showToast("亲，请检查您的手机是否联网");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any delete still pending under the same tag used in deleteUser.
        XywyApi.cancelRequest("zhuanjiaPatientDel");
    }

    private class DeleteResponseCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData data) {
            // The loading dialog is dismissed before any check, so it goes away on every reply,
            // including a null one.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (data != null) {
                // If the check fails, only a toast is shown and the user stays in the list.
                if (RequestHelper.checkResponse(SelectUserActivity.this, data, false)) {
                    SelectedUserManager.removeUser(selectedUser);
                    userAdapter.notifyDataSetChanged();
                    // When the last user is gone, the screen finishes with RESULT_OK but no
                    // "user_info" extra, unlike the back and row-tap paths.
                    if (SelectedUserManager.selectedUsers.size() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToast("删除失败");
                }
            }
        }
    }
}
