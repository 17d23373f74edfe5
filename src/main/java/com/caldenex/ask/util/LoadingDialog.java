/*
 * Builds an indeterminate spinner dialog with a fixed loading message.
 */
package com.caldenex.ask.util;

import android.app.ProgressDialog;
import android.content.Context;

/** The "loading" spinner dialog of the older program. */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("正在加载...");
        setIndeterminate(true);
        // The back key dismisses the dialog.
        setCancelable(true);
    }

    /**
     * create and getInstance each return a fresh dialog, never a shared one.
     */
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog getInstance(Context context) {
        return create(context);
    }
}
