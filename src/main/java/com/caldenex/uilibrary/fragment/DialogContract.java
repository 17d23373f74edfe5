/*
 * Lists the hooks that SuperBaseDialogFragment calls while creating, filling and tearing down its
 * dialog view.
 */
package com.caldenex.uilibrary.fragment;

import android.os.Bundle;
import android.view.View;

public interface DialogContract {
    int getLayoutId();

    void initListeners();

    void initData(Bundle savedInstanceState);

    void initViews(View rootView);

    void initWindow();

    void releaseResources();
}
