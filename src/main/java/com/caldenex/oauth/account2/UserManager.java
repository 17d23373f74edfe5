/*
 * A lazily created singleton holds the logged-in user's LoginModel, a general search-history cache
 * and a doctor-list search cache, and mirrors each of them to its own file through CacheStore. The
 * constructor restores all three from those files, along with the check message from SharedPrefs.
 * Setters write to disk as soon as they are handed a non-null value. File paths come from
 * WeiboAuthInit.getAppContext(), so WeiboAuthInit.init must run before the first getInstance call.
 * Profile checks read the in-memory LoginModel, and broadcasts go out only once setAppContext has
 * been called.
 */
package com.caldenex.oauth.account2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.caldenex.component.datarequest.cache.CacheStore;
import com.caldenex.oauth.model.LocalCacheMedel;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.util.AgeUtils;
import com.caldenex.oauth.util.SharedPrefs;

/**
 * 用户信息管理类
 */
public final class UserManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UserManager instance;

    private Context appContext;
    private LoginModel loginModel;
    private LocalCacheMedel localCache;
    private LocalCacheMedel doctorSearchCache;//医生列表搜索缓存
    /**
     * Kept only in memory; load never restores it and nothing writes it to disk.
     */
    private boolean loginFlag = false;

    public boolean getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * check result
     */
    private String checkMsg = "";

    private UserManager() {

        // The three files are read here, inside the constructor.
        load();
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    /**
     * True as soon as a LoginModel is restored from disk, even if its token is stale.
     */
    public boolean isLoggedIn() {
        return loginModel != null;
    }


    public LocalCacheMedel getLocalCache() {
        return localCache;
    }

    private void sendLoginSuccessBroadcast() {
        Intent intent = new Intent("BROADCAST_LOGIN_SUCCESS");
        // With no context set, the login still succeeds but no broadcast is sent.
        if (appContext != null) {
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * load passes notify=false, so restoring a saved model neither rewrites the file nor
     * broadcasts. Passing null clears the in-memory model only and leaves the file on disk.
     */
    public void setLoginModel(LoginModel model, boolean notify) {
        this.loginModel = model;
        if (notify && model != null) {
            persistLoginModel(this.loginModel);
            sendLoginSuccessBroadcast();
        }

    }

    public void setLocalCache(LocalCacheMedel localcache) {
        this.localCache = localcache;
        if (this.localCache != null) {
            saveLocalCache(this.localCache);
        }
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
        // An empty message updates memory but not SharedPrefs, so the previous stored message
        // comes back on the next load.
        if (!TextUtils.isEmpty(checkMsg)) {
            SharedPrefs.put("check_msg", checkMsg);
        }
    }

    /**
     * 发送登录广播
     */
    public void notifyLogin() {
        AppNavigator.sendLoginBroadcast(WeiboAuthInit.getAppContext(), 2);
    }

    public void load() {
        // 读取登录用户信息
        loadLoginModel();
        loadLocalCache();
        loadDoctorSearchCache();
        // The default "" means a missing key leaves checkMsg empty.
        checkMsg = (String) SharedPrefs.get("check_msg", "");
    }

    public LocalCacheMedel getDoctorSearchCache() {
        return doctorSearchCache;
    }

    public void setDoctorSearchCache(LocalCacheMedel doctorSearchCache) {
        this.doctorSearchCache = doctorSearchCache;
        if (this.doctorSearchCache != null) {
            saveDoctorSearchCache(this.doctorSearchCache);
        }
    }

    public String getUserId() {
        return loginModel != null ? loginModel.getUserid() : "";
    }

    public String getUserPhone() {
        return loginModel != null ? loginModel.getUserphone() : "";
    }

    /**
     * Only the exact status "0" counts as authenticated; null or any other value gives false.
     */
    public boolean isPhoneAuthenticated() {
        return loginModel != null ? "0".equals(loginModel.getAuth_phone_status()) : false;
    }

    /**
     * 用户数据是否完善
     *
     * @return -1 数据完整，0 需要设置昵称或头像，1 需要设置性别，2 需要设置年龄
     */
    public int getProfileCompleteness() {
        // Checks run in order and the first failure wins. A nickname such as "会员12" returns 0 even
        // when sex and age are missing. A missing model returns -1, the same value as a complete
        // profile.
        if (loginModel == null) {
            return -1;
        }
        String nickName = loginModel.getNickname();
        String sex = loginModel.getSex();
        String ageStr = loginModel.getAge();
        // Age is parsed once up front with 0 as the fallback, and a result of 0 means the age is
        // not set.
        int age = AgeUtils.parseAge(ageStr, 0);

        if (TextUtils.isEmpty(nickName) || nickName.startsWith("会员") || nickName.startsWith("sample") || TextUtils.isEmpty(loginModel.getPhoto())) {
            return 0;
        }

        if (TextUtils.isEmpty(sex)) {
            return 1;
        }
        if (age == 0) {
            return 2;
        }
        return -1;
    }

    /**
     * Applies the same nickname rule as getProfileCompleteness but does not check the photo; a
     * missing model counts as valid.
     */
    public boolean isNicknameValid() {
        if (loginModel == null) {
            return true;
        }
        String nickName = loginModel.getNickname();
        return !TextUtils.isEmpty(nickName) && !nickName.startsWith("会员") && !nickName.startsWith("sample");
    }

    public boolean hasSex() {
        // A missing model counts as having a sex.
        return loginModel == null || !TextUtils.isEmpty(loginModel.getSex());
    }

    public boolean hasAge() {
        if (loginModel == null) {
            return true;
        }
        String ageStr = loginModel.getAge();
        if (TextUtils.isEmpty(ageStr) || AgeUtils.parseAge(ageStr, 0) == 0) {
            return false;
        }
        return true;
    }

    public String getToken() {
        return loginModel != null ? loginModel.getToken() : "";
    }

    public void setToken(String token) {
        // When no user is loaded, the token is dropped silently and nothing is saved.
        if (loginModel != null) {
            String filePath = getLoginFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                loginModel.setToken(token);
                CacheStore.save(filePath, loginModel);
            } else {
                Log.d("userinfo", "登录初始化数据失败");
            }
        }
    }

    private void persistLoginModel(LoginModel model) {
        String filePath = getLoginFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            CacheStore.save(filePath, model);
        } else {
            Log.d("userinfo", "登录初始化数据失败");
        }
    }

    /**
     * 保存到本地文件中
     *
     * @param localCacheModel
     */
    public void saveLocalCache(LocalCacheMedel localCacheModel) {
        // Only the search history list is copied from the argument into the localCache field, and
        // the field is what gets saved, so the field must already be non-null. When called from
        // setLocalCache, the argument and the field are the same object.
        String filePath = getLocalCacheFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            localCache.setSearch_hisotry_list(localCacheModel.getSearch_hisotry_list());
            CacheStore.save(filePath, localCache);
        } else {
            Log.d("remindModel", "提醒初始化数据失败");
        }
    }

    // 保存医生列表搜索缓存
    private void saveDoctorSearchCache(LocalCacheMedel localCacheModel) {
        String filePath = getDoctorSearchFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            // As with saveLocalCache, only the history list is copied into the existing field
            // before the save.
            doctorSearchCache.setSearch_hisotry_list(localCacheModel.getSearch_hisotry_list());
            CacheStore.save(filePath, doctorSearchCache);
        } else {
            Log.d("remindModel", "提醒初始化数据失败");
        }
    }


    /**
     * 读取登录用户数据
     */
    private void loadLoginModel() {
        String filePath = getLoginFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            try {
                Object value = CacheStore.read(filePath);
                // A missing file or one holding another type leaves loginModel null, so the user
                // is treated as logged out.
                if (value instanceof LoginModel) {
                    setLoginModel((LoginModel) value, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取本地缓存数据
     */
    private void loadLocalCache() {
        String filePath = getLocalCacheFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            try {
                Object value = CacheStore.read(filePath);
                if (value instanceof LocalCacheMedel) {
                    localCache = (LocalCacheMedel) value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取医生列表搜索缓存数据
     */
    private void loadDoctorSearchCache() {
        String filePath = getDoctorSearchFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            try {
                Object value = CacheStore.read(filePath);
                if (value instanceof LocalCacheMedel) {
                    doctorSearchCache = (LocalCacheMedel) value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getLoginFilePath() {
        // Each path is a fixed name under the app's internal files directory.
        return WeiboAuthInit.getAppContext().getFilesDir().toString() + "/userinfo";
    }

    private String getLocalCacheFilePath() {
        return WeiboAuthInit.getAppContext().getFilesDir().toString() + "/localcacheinfo";
    }

    private String getDoctorSearchFilePath() {
        return WeiboAuthInit.getAppContext().getFilesDir().toString() + "/doctorSearchRecords";
    }


    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }


    /**
     * Only the login file is deleted. The in-memory model stays, so isLoggedIn keeps returning
     * true until setLoginModel(null, false) is called.
     */
    public void clearUserData() {
        String filePath = getLoginFilePath();
        CacheStore.delete(filePath);
    }
}
