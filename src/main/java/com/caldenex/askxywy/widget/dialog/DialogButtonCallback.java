package com.caldenex.askxywy.widget.dialog;

import android.content.DialogInterface;

/**
 * Callback for when a button in a Dialog is clicked.
 */
public interface DialogButtonCallback {

    void onPositiveButton(DialogInterface dialog, int which);

    void onNegativeButton(DialogInterface dialog, int which);
}
