/*
 * Wraps a single non-cancelable loading Dialog for one activity. showDialog inflates the common
 * layout into the dialog and shows it, and postShow does the same from the main thread. The error
 * helpers dismiss the dialog and show a long toast when the message is non-empty. The dialog is
 * built in the constructor with the loading_dialog style, which ties the helper to that activity.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.ToastUtils;

public abstract class LoadingDialogHelper {

    private Activity activity;
    private Dialog dialog;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity, R.style.loading_dialog);
    }

    protected void onRequestError() {
        hideDialog();
    }

    protected void postShow(Context context) {
        // Posting to the main looper allows calls from background threads, because dialogs must be
        // shown on the UI thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    /**
     * 显示错误提示
     * @param message 提示
     * @param type 未使用
     * @param context 上下文
     */
    protected void showError(String message, int type, final Context context) {
        hideDialog();
        if (message != null && message.length() > 0) {
            ToastUtils.showLong(context, message);
        }
    }

    protected void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void showDialog() {
        // The content is inflated again on each show, and only the layout_control view from it is
        // used.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_common_layout, null).findViewById(R.id.layout_control);
        // setCancelable(false) stops back presses and outside taps from cancelling the dialog; the
        // key listener below dismisses it on back instead.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LoadingDialogHelper.this.dialog.dismiss();
                }
                // Returning false leaves the key event unconsumed, so it still propagates.
                return false;
            }
        });
        dialog.show();
    }

}
