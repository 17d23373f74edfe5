/*
 * Base fragment that creates a loading dialog in onCreate, reports page start and end to
 * AnalyticsTracker on resume, pause and hide changes, and lets subclasses show or dismiss that
 * dialog.
 */
package com.caldenex.askxywy.domain.base;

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
import com.caldenex.askxywy.util.AnalyticsTracker;

public abstract class BaseFragment extends Fragment {

	protected boolean ready = false;
	public String statistical = "";


	/**页面加载时dialog**/
	public Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set once the fragment is created; nothing here resets it.
		ready = true;

		// Needs the fragment to be attached, since getActivity supplies the dialog's context.
		loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reported even when statistical is still empty.
		AnalyticsTracker.onPageStart(statistical);
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsTracker.onPageEnd(statistical);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding and showing the fragment also report page end and start via onPause() and onResume().
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}

	public void showLoadingDialog() {
		RelativeLayout mLayoutControl;

		// Rebuilds the content on each call and does not check whether the dialog is already
		// showing.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(R.layout.dialog_common_layout, null);
		mLayoutControl = (RelativeLayout) layout.findViewById(R.id.layout_control);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(mLayoutControl, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back dismisses the non-cancelable dialog; returning false lets the key event
				// continue.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					loadingDialog.dismiss();
				}
				return false;
			}
		});
		loadingDialog.show();

	}

	/**
	 * 关闭加载中的dialog
	 *
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

}
