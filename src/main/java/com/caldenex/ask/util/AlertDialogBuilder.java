/*
 * Collects a title, message, button labels and a confirm listener, then show builds and displays a
 * platform AlertDialog from them; isShowing and dismiss act on the last dialog shown and do
 * nothing before the first show.
 */
package com.caldenex.ask.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog with a message, a cancel and a confirm button. The setters return the builder
 * so that calls chain; the confirm listener gets the click of the confirm button.
 */
public class AlertDialogBuilder {

    private final Context context;
    /**
     * A null or empty title leaves the dialog without one.
     */
    private String title;
    private String message = "";
    private String confirmText = "确定";
    private String cancelText = "取消";
    private View.OnClickListener confirmListener;
    private AlertDialog dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * create and body change nothing and return this, so they can sit in a chain without effect.
     */
    public AlertDialogBuilder create() {
        return this;
    }

    public AlertDialogBuilder body() {
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public AlertDialogBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public AlertDialogBuilder setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public AlertDialogBuilder setConfirmListener(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Each call builds a new dialog from the current settings and replaces the stored reference,
     * so dismiss then closes only the newest one.
     */
    public AlertDialogBuilder show() {
        // The cancel button has no listener, so a click on it only closes the dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The confirm listener receives null as its view, since the click comes
                        // from a dialog button rather than a View; the dialog closes by itself.
                        if (confirmListener != null) confirmListener.onClick(null);
                    }
                });
        if (title != null && title.length() > 0) b.setTitle(title);
        dialog = b.show();
        return this;
    }
}
