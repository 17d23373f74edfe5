/*
 * Base for request callbacks: subclasses supply onReady and hideLoading, while the shared helpers
 * hide loading on error, show a long toast only when the message is non-empty, and run onReady on
 * the main thread.
 */
package com.caldenex.askxywy.domain.base;

import android.content.Context;
import android.os.Handler;

import com.caldenex.askxywy.util.ToastUtils;

public abstract class BaseCallback {

    protected abstract void onReady();

    protected abstract void hideLoading();

    protected void onRequestError() {
        hideLoading();
    }

    /**
     * 显示错误提示
     * @param message 提示
     * @param type 未使用
     * @param context 上下文
     */
    protected void showError(String message, int type, final Context context) {
        hideLoading();
        if (message != null && message.length() > 0) {
            ToastUtils.showLong(context, message);
        }
    }

    protected void postReady(Context context) {
        // Posting to the context's main looper lets onReady touch the UI even when called from a
        // worker thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onReady();
            }
        });
    }

    public interface CallbackListener {
        void onSuccess();

        void onFailure();
    }

}
