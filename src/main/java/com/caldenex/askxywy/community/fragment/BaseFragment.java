/*
 * Gives fragments one loading dialog. It is created in onCreate, filled and shown by
 * showLoadingDialog through onLoadStart, and dismissed by onLoadSuccess or onLoadFailed.
 * CircleFragment overrides these three hooks to add its own view changes around the super calls.
 */
package com.caldenex.askxywy.community.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;

public class BaseFragment extends Fragment{
    public Dialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment and reused by every show, so showLoadingDialog depends on
        // onCreate having run first.
        loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
    }


    /**
     * 显示loading
     */
    public void showLoadingDialog() {

        // The layout is inflated again on each call, and only its layout_control child becomes the
        // dialog content.
        View layout = LayoutInflater.from(
                getActivity()).inflate(R.layout.dialog_common_layout,
                null);
        RelativeLayout llLoading = (RelativeLayout) layout
                .findViewById(R.id.layout_control);

        loadingDialog.setCancelable(false);// 不可以用"返回键"取消
        loadingDialog.setContentView(llLoading, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        // setCancelable(false) blocks the normal back-key cancel, yet this listener still
        // dismisses on back. Returning false lets the key event continue to other handlers.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
        loadingDialog.show();

    }
    public void onLoadStart(){
        showLoadingDialog();
    }
    public void onLoadSuccess(){
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }
    public void onLoadFailed(){
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }
}
