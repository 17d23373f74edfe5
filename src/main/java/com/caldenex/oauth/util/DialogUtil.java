/*
 * Static builders for the app's dialogs. Each one creates and shows the dialog, fills a custom
 * layout, wires its buttons to the caller's SureCallback or ConfirmCallback, and returns the
 * dialog for further control. The AlertDialog builders set the window content only after show().
 * showSingleButtonDialog also uses the shared isDialogShowing flag to allow one instance at a
 * time. showLoadingDialog builds a plain Dialog, which UpgradeManager shows during manual version
 * checks.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

/**
 * 对话框工具
 */
public class DialogUtil {

    /**
     * Set while a showSingleButtonDialog dialog is open and cleared in its dismiss listener; being
     * public and static, any code can change it.
     */
    public static boolean isDialogShowing = false;

    /**
     * 显示一个只有确定按钮的对话框
     *
     * @param context
     * @param title
     * @param message
     * @param rightButtonName  右按钮的名字
     * @param isCanceledOnTouchOutside 点击外部是否可以取消
     * @return
     */
    public static AlertDialog showOnlySureDialog(final Context context, int title,
                                                 int message, String rightButtonName,
                                                 boolean isCanceledOnTouchOutside, final SureCallback okListener) {
        LinearLayout dailogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_only_sure, null);
        // The layout goes into the window after show(), because an AlertDialog installs its own
        // content when first shown and would replace a layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dailogLayout);
        window.setGravity(Gravity.CENTER);
        TextView titleView = (TextView) window.findViewById(R.id.tv_title);
        TextView messageView = (TextView) window.findViewById(R.id.message);
        TextView sureView = (TextView) window.findViewById(R.id.ok);
        // title and message are string resource ids, while the button label is a plain string.
        titleView.setText(title);
        messageView.setText(message);
        sureView.setText(rightButtonName);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back; okListener must not be null, or the click throws.
                dialog.dismiss();
                okListener.onSure();
            }
        });
        return dialog;
    }


    public static AlertDialog showSingleButtonDialog(final Context context, String message) {
        AlertDialog alertDialog = null;
        // A call made while one dialog is showing creates nothing and returns null, so callers
        // must accept a null result.
        if (!isDialogShowing) {
            isDialogShowing = true;
            final AlertDialog singleButtonDialog = new AlertDialog.Builder(context).create();
            singleButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal, by the button or by back, clears the flag, notifies
                    // UserManager and opens the login screen with the reason TOKEN.
                    isDialogShowing = false;
                    UserManager.getInstance().notifyLogin();
                    LoginActivity.startWithAction(context, "TOKEN");
                }
            });
            singleButtonDialog.setCanceledOnTouchOutside(false);
            singleButtonDialog.show();
            Window window = singleButtonDialog.getWindow();
            // The layout is set by resource id after show(), as in the other AlertDialog builders.
            window.setContentView(R.layout.dialog_single_button);

            TextView messageText = (TextView) window.findViewById(R.id.single_button_Message);
            messageText.setText(message);

            TextView ok = (TextView) window.findViewById(R.id.single_button_Sure);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singleButtonDialog.dismiss();
                }
            });
            alertDialog = singleButtonDialog;
        }
        return alertDialog;
    }


    public static interface SureCallback {
        void onSure();
    }

    /**
     * Adds onCancel so two-button dialogs can report both choices through one object.
     */
    public static interface ConfirmCallback extends SureCallback {
        void onCancel();
    }

    //    取消发布话题对话框
    public static AlertDialog showCancelPublishDialog(Context context, int content,
                                                      int rightButton, int otherButton,
                                                      boolean isCanceledOnTouchOutside, final ConfirmCallback confrimOrCancel) {

        LinearLayout dailogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_cancle_publish_with_input, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dailogLayout);
        window.setGravity(Gravity.CENTER);
        // AlertDialog sets this flag to block the soft keyboard when its own content has no text
        // input; clearing it lets an input in the custom layout open the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        // content, otherButton and rightButton are all string resource ids; content goes into the
        // title view.
        titleView.setText(content);
        cancel.setText(otherButton);
        ok.setText(rightButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confrimOrCancel.onCancel();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, confirming does not dismiss; the caller closes the returned
                // dialog when done.
                confrimOrCancel.onSure();
            }
        });
        return dialog;
    }

    //取消发布话题对话框，用于话题内容
    public static AlertDialog showCancelPublishTopicDialog(Context context, int title,
                                                           int content, String rightButton, String otherButton,
                                                           boolean isCanceledOnTouchOutside, final ConfirmCallback confrimOrCancel) {
        LinearLayout dailogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_cancle_publish_topic_content, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dailogLayout);
        window.setGravity(Gravity.CENTER);
        TextView titleView = (TextView) window.findViewById(R.id.tv_title);
        TextView messageView = (TextView) window.findViewById(R.id.message);
        TextView cancelView = (TextView) window.findViewById(R.id.cancel);
        TextView sureView = (TextView) window.findViewById(R.id.ok);
        titleView.setText(title);
        messageView.setText(content);
        cancelView.setText(otherButton);
        sureView.setText(rightButton);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confrimOrCancel.onCancel();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons here dismiss before calling back, and the button labels are plain
                // strings, not resource ids.
                dialog.dismiss();
                confrimOrCancel.onSure();
            }
        });
        return dialog;
    }


    public static Dialog showLoadingDialog(Context context) {
        final Dialog progressDialog = new Dialog(context, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View checkVersionView = inflater.inflate(
                R.layout.dialog_checkversion_layout, null);// 得到加载view
        // 加载布局
        RelativeLayout layout = (RelativeLayout) checkVersionView
                .findViewById(R.id.layout_control);
        // Not cancelable, so neither back nor an outside touch cancels it by default; the key
        // listener below dismisses it on back instead.
        progressDialog.setCancelable(false);// 不可以用“返回键”取消
        progressDialog.setContentView(layout,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    progressDialog.dismiss();
                }
                // Returning false leaves the key event unhandled, so normal processing continues
                // after the dismiss.
                return false;
            }
        });
        progressDialog.show();
        return progressDialog;
    }


}
