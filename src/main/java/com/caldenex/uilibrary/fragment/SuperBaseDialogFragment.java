/*
 * Base dialog fragment that inflates the subclass layout and gives the dialog window a transparent
 * background. It then runs the window, view and listener hooks before returning the view. Data
 * setup waits until onActivityCreated, and releaseResources runs before the view is destroyed.
 */
package com.caldenex.uilibrary.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SuperBaseDialogFragment extends DialogFragment implements DialogContract {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() must be non-null at this point, so the fragment has to be shown as a dialog
        // rather than embedded as a plain fragment.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 透明的窗口背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initWindow();

        initViews(rootView);
        initListeners();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("SuperBaseDialogFragment", "DialogFragment:::-->>onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }
}
