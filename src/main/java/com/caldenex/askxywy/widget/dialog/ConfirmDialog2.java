/*
 * Builds, shows and returns a platform AlertDialog in one call; the button listeners only forward
 * to the callback.
 */
package com.caldenex.askxywy.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Shows a system alert with a title, a message and positive/negative buttons that report to the callback. */
public class ConfirmDialog2 {

    public static AlertDialog show(Activity activity, String title, String message, String positive, String negative,
                                   boolean cancelable, final DialogButtonCallback callback) {
        // A null callback is allowed: AlertDialog buttons still close the dialog on click, and the
        // listeners then report nothing.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onPositiveButton(dialog, which);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onNegativeButton(dialog, which);
                    }
                })
                .create();
        // The dialog is already showing when returned, so the caller keeps it only to dismiss or
        // query it later.
        dialog.show();
        return dialog;
    }
}
