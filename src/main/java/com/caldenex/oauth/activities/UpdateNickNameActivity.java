/*
 * Screen for editing the user's nickname. The start helper passes the current nickname as an
 * extra, and setupViews pre-fills the input and attaches a length filter. The title bar's right
 * button validates the trimmed input, checks connectivity, shows the loading dialog and sends the
 * update with this activity as callback. onResponse writes the same nickname field into the stored
 * LoginModel on success and finishes, and onDestroy cancels any pending update.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.ClearEditText;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 个人资料--修改昵称页面
 */

public class UpdateNickNameActivity extends BaseActivity implements ResponseCallback {


    private TitleViewWithBack titleView;
    private ClearEditText nicknameEdit;
    /**
     * Holds the intent's nickname first, then the trimmed input at submit time; onResponse saves
     * this field, so it must still hold the submitted value when the reply arrives.
     */
    private String nickname;

    /**
     * Puts the nickname under the "nickname" key, which setupViews reads back.
     */
    public static void start(Context context, String nickname) {
        Intent intent = new Intent(context, UpdateNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        bindViews();
        setupViews();

    }

    @Override
    public void setStatistical() {
    }

    private void bindViews() {
        titleView = (TitleViewWithBack) findView(R.id.title_view_nickname);
        nicknameEdit = (ClearEditText) findView(R.id.et_nickname);
    }

    private void setupViews() {
        titleView.setTitleText("");
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setRightBtnText("");
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                return false;
            }

            @Override
            public boolean onLeftBtnClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                nickname = nicknameEdit.getText().toString().trim();

                // Empty or whitespace-only input shows a toast and returns false without sending
                // anything.
                if (TextUtils.isEmpty(nickname)) {
                    showToast("");
                    return false;
                } else {
                    if (NetworkUtils.isNetworkConnected(UpdateNickNameActivity.this)) {
                        showDialog();
                        DataService.updateUserInfo("", nickname,
                                "", "", UpdateNickNameActivity.this, DatabaseRequestType.UpdateUserinfo);
                    } else {
                        showToast(R.string.no_network);
                    }
                }

                // Returned after either sending the request or showing the no-network toast.
                return true;
            }
        });

        // The filter is installed before setText, so the pre-filled nickname is cut to the same
        // limit.
        InputFilter[] filters = {new NicknameLengthFilter()};
        nicknameEdit.setFilters(filters);
        nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameEdit.setText(nickname);
        }
    }


    @Override
    public void onResponse(BaseData baseData) {
        // A null reply is ignored entirely, including the dialog dismissal below.
        if (baseData != null) {
            if (RequestHelper.handleResponse(WeiboAuthInit.getAppContext(), baseData, false)) {

                PointUtil.showPointToast((String) baseData.getData());
                LoginModel loginModel = UserManager.getInstance().getLoginModel();
                loginModel.setNickname(nickname);
                UserManager.getInstance().setLoginModel(loginModel, true);
                finish();
            } else if (!baseData.isIntermediate()){
                showToast("");
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * Caps length at 15 characters when the existing or incoming text contains any character from
     * the blocks in containsChinese, otherwise at 20. It accepts, truncates or rejects the
     * inserted range depending on the remaining room.
     */
    private class NicknameLengthFilter implements InputFilter {

        /**
         * Recomputed on every call, so deleting the last CJK character raises the cap back to 20.
         */
        private int maxLength;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //如果原有的或者添加的有中文的话，字符的最大长度为15
            if (containsChinese(dest.toString()) || containsChinese(source.toString())) {
                maxLength = 15;
            } else {
                maxLength = 20;
            }
            // Room left after the replaced range is removed. For example, with 18 plain characters
            // and 5 typed, keep = 20 - 18 = 2, so only the first 2 are kept and the toast shows.
            // With 20 plain characters, keep = 0 and the input is rejected.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                // Returning null accepts the insertion unchanged.
                return null;
            } else {
                showToast("\u6700\u591a\u53ef\u8f93\u516515\u4e2a\u6c49\u5b57\u621620\u4e2a\u82f1\u6587\u5b57\u7b26");
                return source.subSequence(start, start + keep);
            }
        }

    }

    /**
     * 判断是否有中文
     */
    private boolean containsChinese(String strName) {
        // Stops at the first character in any of the six blocks. The list includes general
        // punctuation and fullwidth forms, so a fullwidth letter or such punctuation also triggers
        // the 15 cap.
        char[] ch = strName.toCharArray();
        boolean result = false;
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                    Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                    Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                    Character.UnicodeBlock.of(c) == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                    Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                    Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                result = true;
                break;
            }
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight update so no reply is handled after the screen is destroyed.
        DataService.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }
}
