package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class AboutUs extends BaseActivity {
	String pendingText = "";
	/**
	 * Returns an empty string when the lookup fails or the name is missing or empty. It never
	 * returns null.
	 */
	private static String getVersionName(final Context context) {
		String version = "";
		try {
			final PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null && packageInfo.versionName != null
					&& packageInfo.versionName.length() > 0) {
				version = packageInfo.versionName;
			}
		} catch (final Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		new TitleBar(this, 2131165405);
		new BackButtonBinder(this, 2131427350);
		new ImageLoader(this, 2131428245);
		((ImageView) findViewById(2131428245)).setImageResource(2130837584);
		findViewById(2131427334).setOnClickListener(new UserAgreementClickListener(this));
		// If the lookup failed, the label shows with no version after it.
		String versionText = getString(2131165534) + getVersionName(this);
		((TextView) findViewById(2131427328)).setText(versionText);
		
		findViewById(2131427329).setOnClickListener(new CallUsClickListener(this));
		findViewById(2131427331).setOnClickListener(new QqGroupClickListener(this));
		
		stateView = (TextView) findViewById(2131427330);
		// The tag is set before binding, so it is already present when the account helper binds
		// the view.
		stateView.setTag(Integer.valueOf(1));
		AccountUtil accountUtil = AccountUtil.getInstance(this);
		accountUtil.bind(stateView);
	}
	int counter = 0;
	TextView stateView;
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.onPagePause();
		// pendingText is cleared on every resume, so each pause records only text gathered since
		// the last resume.
		StatHelper.record(MyApplication.getStatPrefix() + pendingText);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.resume(this);
		// Starts each visible period with no pending text.
		pendingText = "";
	}
	/**
	 * Returns true if an app opened the link. Returns false if starting it threw, for example when
	 * no app handles the scheme. The key is appended exactly as given.
	 */
	public final boolean openQqQrCode(String key) {
		Intent intent = new Intent();
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// no app can handle the link
		}
		return false;
	}
}
