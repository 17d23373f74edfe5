/*
 * Keeps the current user's reminder data in memory, mirrors it to a per-user cache file and ties
 * the push alias to the login. The single instance is created on first getInstance, which binds
 * the alias when logged in and loads the user's cached model. setRemindInfo replaces and saves it,
 * and logout unbinds the alias and clears the in-memory data and user state.
 */
package com.caldenex.askxywy.image;

import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.model.entity.RemindInfoModel;
import com.caldenex.component.datarequest.cache.CacheStore;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

public final class RemindInfoManager {

    private RemindInfoModel remindInfo;


    public void setRemindInfo(RemindInfoModel remindInfo) {
        this.remindInfo = remindInfo;
        if (remindInfo != null) {
            saveRemindInfo(remindInfo);
        }
    }

    public RemindInfoModel getRemindInfo() {
        return remindInfo;
    }


    private void init() {
        if (UserManager.getInstance().isLoggedIn()) {
            bindPushAlias();
        }
        loadRemindInfoFromFile();
    }

    private RemindInfoManager() {
        init();
    }

    public static RemindInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers construction, and with it the alias binding and file read, until the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final RemindInfoManager INSTANCE;

        static {
            INSTANCE = new RemindInfoManager();
        }
    }

    public String getUserId() {
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        // Returns "" rather than null when nobody is logged in, which the path builder treats as
        // no user.
        return loginModel != null ? loginModel.getUserid() : "";
    }

    private void saveRemindInfo(RemindInfoModel remindInfo) {
        String remindInfoPath = getRemindInfoPath();
        // Without a user the model still replaces the field, but nothing is written and only a log
        // line records it.
        if (!TextUtils.isEmpty(remindInfoPath)) {
            this.remindInfo.initdata(remindInfo.getData());
            CacheStore.save(remindInfoPath, this.remindInfo);
        } else {
            Log.d("remindModel","提醒初始化数据失败");
        }
    }

    private void loadRemindInfoFromFile() {
        String remindInfoPath = getRemindInfoPath();
        if (TextUtils.isEmpty(remindInfoPath)) {
            return;
        }
        try {
            Object object = CacheStore.load(remindInfoPath);
            // A missing or unreadable file, or an object of another type, leaves the field as it
            // was; exceptions are printed and swallowed.
            if (object instanceof RemindInfoModel) {
               this.remindInfo = (RemindInfoModel) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cache file is kept per user id
    private String getRemindInfoPath() {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        // Example: user id 42 gives <files dir>/remindinfo42, so each account reads only its own
        // file.
        return XywyApp.getAppContext().getFilesDir().toString() + "/remindinfo" + userId;
    }


    private void bindPushAlias() {
        PushManager.getInstance().bindAlias(XywyApp.getAppContext(), getUserId());
    }

    private void unbindPushAlias() {
        PushManager.getInstance().unBindAlias(XywyApp.getAppContext(), getUserId(), true);
    }

    public void logout() {
        // Unbinding runs first, while getUserId still reads the login model that the next lines
        // clear.
        unbindPushAlias();
        remindInfo = null;
        UserManager.getInstance().setLoginModel(null, true);
        RedPointManager.getInstance().destroy();
        UserManager.getInstance().clearUserData();
        UserManager.getInstance().setCheckMsg("");
    }
}
