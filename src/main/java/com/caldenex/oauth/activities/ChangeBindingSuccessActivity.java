/*
 * Shows the newly bound number after a change of binding and sends the user back to login. The
 * number comes from the current_binding extra set by start and is shown only when it is not empty.
 * The complete button opens login and finishes this screen, and Back is swallowed, so that button
 * is the only way out. The response callback logs a passed check and shows the server message as a
 * toast on failure.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.L;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NavigationUtil;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class ChangeBindingSuccessActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

	private TitleViewWithBack titleView;
	private TextView currentMobileText;
	private Button completeButton;

	/**
	 * Puts the bound number in the current_binding extra that setupViews reads.
	 */
	public static void start(Context context, String name) {
		Intent intent = new Intent(context, ChangeBindingSuccessActivity.class);
		intent.putExtra("current_binding", name);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_binding_success);
		bindViews();
		setupViews();
	}

	@Override
	public void setStatistical() {

	}

	private void bindViews() {
		titleView = (TitleViewWithBack) findView(R.id.titlebar_change_binding);
		currentMobileText = (TextView) findView(R.id.current_mobile);
		completeButton = (Button) findView(R.id.btn_change_complete);
	}

	private void setupViews() {
		titleView.setTitleText("");
		titleView.setLeftImageVisibility(View.GONE);
		titleView.setRightBtnVisibility(View.GONE);
		titleView.setRightImageVisibility(View.GONE);
		String name = getIntent().getStringExtra("current_binding");
		// If the extra is null or empty, the label keeps its layout text.
		if (!TextUtils.isEmpty(name)) {
			currentMobileText.setText("您当前绑定手机号码为：" + name);
		}
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_change_complete) {
            // Opens login before finishing, so the user lands on login instead of on the screen
            // below.
            NavigationUtil.openLogin(this);
            finishActivity();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponse(BaseData baseData) {
		// Null data is ignored; success is only logged.
		if (baseData != null) {
			if(RequestHelper.handleResponse(ChangeBindingSuccessActivity.this, baseData, false)){
				L.d("Alex====", "Check password success ");
			}else{
				showToast(baseData.getMsg());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the complete button is the only exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
