/*
 * Runs the version check and upgrade. checkVersion prepares the download folder and queries the
 * server, onResponse picks a forced or optional UpgradeDialog, and that dialog calls back into
 * showDownloadNotification and downloadApk. Progress goes to one notification with id 0, and on
 * completion the file's MD5 is compared with the server-supplied key before the package installer
 * opens. One shared instance carries the context, versions, file name and key between these steps,
 * so checkVersion must precede a response, and showDownloadNotification must precede downloadApk.
 */
package com.caldenex.oauth.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.utils.L;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.model.entity.VersionResultEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.AppUtil;
import com.caldenex.oauth.util.DateUtil;
import com.caldenex.oauth.util.DialogUtil;
import com.caldenex.oauth.util.ImageCacheUtils;
import com.caldenex.oauth.util.Md5Util;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.SharedPrefs;

import java.io.File;
import java.io.IOException;

/**
 * @ClassName: UpgradeManager
 * @Description: APP升级相关的逻辑
 */
public final class UpgradeManager implements ResponseCallback {

    /**
     * Created lazily under the class lock in getInstance; the same object is the response callback
     * passed to DataService.
     */
    private static UpgradeManager instance = null;

    private Context context;
    private boolean isManualCheck;            //是否手动点击检查新版本

    private String currentVersion;        //当前版本号
    private String latestVersion;        //最新版本号
    private String updateMessage;    //版本更新信息

    /**
     * Last path segment of the download URL. downloadApk sets it, and verifyAndInstall and
     * installApk use it to find the file in apkDir.
     */
    private String apkFileName = "";    //apk的名称

    private HttpHandler<File> downloadHandler;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationView;
    private ProgressDialog progressDialog;

    private Toast toast = null;
    private File apkDir;

    private Dialog loadingDialog;
    /**
     * Expected MD5 of the package, taken from the version response; a null value makes
     * verification fail.
     */
    private String appSecretKey;

    private UpgradeManager() {
        super();
    }

    public static synchronized UpgradeManager getInstance() {
        return instance == null ? (instance = new UpgradeManager()) : instance;
    }


    /**
     * apkDir is set on every call and used later by downloadApk, so a download needs a prior
     * check. Without a network connection only a toast is shown and no request is made.
     */
    public void checkVersion(Context context, Activity activity, boolean isManualCheck) {
        //初始化apk下载存储目录
        apkDir = new File(AppConfig.storageDir + "apks");
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        this.context = context;
        this.isManualCheck = isManualCheck;
        currentVersion = AppUtil.getVersionName(this.context);
        //检查当前设备的网络
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (this.isManualCheck) {
                // Shown only for manual checks; onResponse dismisses it when the reply arrives.
                loadingDialog = DialogUtil.showLoadingDialog(activity);
            }
            DataService.checkVersion(this, currentVersion, DatabaseRequestType.CheckVersions);
        } else {
            showToast(this.context.getString(R.string.no_network));
        }
    }

    @Override
    public void onResponse(BaseData baseData) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (baseData != null) {
            if (RequestHelper.handleResponse(context, baseData, false)) {
                VersionResultEntity versionResultEntity = (VersionResultEntity) baseData.getData();
                VersionResultEntity.DataEntity entity = versionResultEntity.getData();
                // Nothing is prompted unless the URL starts with the expected download prefix, so
                // a response without a URL is ignored.
                if (entity.getUrl() != null && entity.getUrl().startsWith("http://appdl.example/android/app")) {
                    latestVersion = entity.getVersion();
                    updateMessage = entity.getMsg();
                    appSecretKey = entity.getApp_secret_key();
                    // Versions are compared as integers with the dots removed, e.g. 2.1.0 becomes
                    // 210. When the server version equals the installed one, the folder of
                    // downloaded packages is cleared.
                    if (Integer.parseInt(latestVersion.replace(".", "")) == Integer.parseInt(currentVersion.replace(".", ""))) {
                        ImageCacheUtils.clearDir(apkDir);
                    }
                    // A forced upgrade takes precedence; the optional prompt is considered only
                    // when is_upgrade is absent or not 1.
                    if (entity.getIs_upgrade() != null && Integer.parseInt(entity.getIs_upgrade().trim()) == 1) {
                        showForceUpgradeDialog(updateMessage, entity.getUrl());
                    } else if (entity.getIs_remind_upgrade() != null && Integer.parseInt(entity.getIs_remind_upgrade().trim()) == 1) {
                        AppConfig.isDebug = true;
                        if (isManualCheck) {
                            showRemindDialog("发现新版本,是否立即更新？", entity.getUrl(), 2);
                        } else {
                            // For automatic checks with isRemind set, the prompt appears only when
                            // today's day of month differs from the stored remindDay. With a
                            // stored 14, today 15 shows it and today 14 suppresses it. Without
                            // isRemind it always appears.
                            boolean isRemind = (boolean) SharedPrefs.get("isRemind", false);
                            if (isRemind) {
                                int remindDay = (int) SharedPrefs.get("remindDay", 0);
                                int currentDay = DateUtil.getCurrentDayOfMonth();
                                if (currentDay != remindDay) {
                                    showRemindDialog("发现新版本,是否立即更新？", entity.getUrl(), 2);
                                }
                            } else {
                                showRemindDialog("发现新版本,是否立即更新？", entity.getUrl(), 2);
                            }

                        }
                    }
                }
            } else {
                L.d("version", "code=" + baseData.getCode() + ",msg=" + baseData.getMsg());
            }
        }
    }


    /**
     * @Description: 强制升级提示
     */
    private void showForceUpgradeDialog(String message, String url) {
        // The dialog's version and notes come from the latestVersion and updateMessage fields set
        // in onResponse; type 2 makes it forced.
        new UpgradeDialog(context, 2, url, latestVersion, updateMessage).show();
    }

    /**
     * @Description: 可选升级提示
     */
    private void showRemindDialog(String message, String url, int type) {
        new UpgradeDialog(context, 1, url, latestVersion, updateMessage).show();
    }


    /**
     * @Description: 下载进度条通知显示
     */
    public void showDownloadNotification() {
        // Creates the shared manager, notification and custom view at 0% progress. downloadApk's
        // callbacks reuse all three, so this must run first.
        notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.tickerText = latestVersion + context.getString(R.string.is_downing);
        notification.icon = R.drawable.ic_launcher;
        notification.when = System.currentTimeMillis();
        // FLAG_INSISTENT replaces any other flags while downloading; onFailure later switches to
        // FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_INSISTENT;
        notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_item);
        notificationView.setTextViewText(R.id.notificationTitle, latestVersion + " " + context.getString(R.string.is_downing) + "0%");
        notificationView.setProgressBar(R.id.pb_notificationProgress, 100, 0, false);
        notification.contentView = notificationView;
        notificationManager.notify(0, notification);
    }

    /**
     * @Description: 下载APK文件
     */
    public void downloadApk(String downUrl, final boolean isForceUpDate) {
        HttpUtils httpUtils = new HttpUtils();
        // The file name is everything after the last slash, e.g. a URL ending in /app/v2.apk saves
        // to apkDir/v2.apk. A repeated download of the same URL targets the same file.
        apkFileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
        String filePathName = apkDir + "/" + apkFileName;
        // The progress dialog exists only when isForceUpDate is true. UpgradeDialog passes false,
        // so its downloads report through the notification alone.
        if (isForceUpDate) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        downloadHandler = httpUtils.download(downUrl, filePathName, true, false, new RequestCallBack<File>() {

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Percent uses integer division on the byte counts, e.g. 3,500,000 of 7,000,000
                // gives 50; the same value drives both the notification text and the bar.
                notificationView.setTextViewText(R.id.notificationTitle, latestVersion + " " + context.getString(R.string.is_downing) + current * 100 / total + "%");
                notificationView.setProgressBar(R.id.pb_notificationProgress, 100, (int) (current * 100 / total), false);
                notification.contentView = notificationView;
                notificationManager.notify(0, notification);
                if (isForceUpDate) {
                    // The dialog works in raw bytes cast to int and closes once current reaches
                    // total.
                    progressDialog.setMax((int) total);
                    progressDialog.setProgress((int) current);
                    progressDialog.setMessage((current * 100 / total) + "%");
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    if (total == current) {
                        progressDialog.dismiss();
                    }
                }
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                notificationManager.cancel(0);
                // Installation follows only if the MD5 check in verifyAndInstall passes.
                downloadHandler.cancel();
                verifyAndInstall();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                //判断apk是否已经下载完成
                if (error.getExceptionCode() == 416) {
                    //若已经下载完成
                    notificationManager.cancel(0);
                    // HTTP 416 (range not satisfiable) is taken to mean the file is already
                    // complete, so it goes straight to verification.
                    verifyAndInstall();
                    return;
                }
                downloadHandler.cancel();
                // Any other failure leaves the notification showing the failure text, and a tap
                // clears it.
                notificationView.setTextViewText(R.id.notificationTitle, context.getString(R.string.down_fail));
                notification.contentView = notificationView;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
            }
        });
    }

    /**
     * 安装APK文件
     */
    private void verifyAndInstall() {
        // A missing file does nothing; an IOException while hashing is only printed.
        try {
            File apkFile = new File(apkDir + "/" + apkFileName);
            if (apkFile.exists()) {
                String fileMd5 = Md5Util.fileMd5(apkFile);
                // Compares the trimmed key with the lowercase hex digest, ignoring case. On a
                // mismatch or a null key the file is deleted, so the next download starts over.
                if (appSecretKey != null && appSecretKey.trim().equalsIgnoreCase(fileMd5)) {
                    installApk();
                } else {
                    showToast("检测到下载的版本存在异常，请重新下载");
                    apkFile.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: 安装apk文件
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String filePathName = "file://" + apkDir + "/" + apkFileName;
        intent.setDataAndType(Uri.parse(filePathName), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationManager.cancel(0);
        context.startActivity(intent);

    }

    /**
     * @Description: Toast提示
     */
    public void showToast(String message) {
        // One Toast is reused, so a new message replaces the current one instead of queueing; it
        // keeps the context it was first created with.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
