/*
 * About screen: onCreate fills the title bar, back button, logo and a version line read from the
 * package manager, wires click listeners on the title text and contact rows, and binds a state
 * label to the shared AccountUtil. onResume and onPause report the page to StatService and
 * StatHelper; onPause records the stat prefix plus pendingText, which onResume resets to empty.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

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
	 * Returns an empty string when the package lookup throws or the version name is null or empty,
	 * so the version label then shows only its prefix.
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
		setContentView(R.layout.ask_about_us);
		new TitleBar(this, R.string.about_us_title);
		new BackButtonBinder(this, R.id.back_button);
		new ImageLoader(this, R.id.image_view_2);
		((ImageView) findViewById(R.id.image_view_2)).setImageResource(R.drawable.title_logo);
		findViewById(R.id.title_text).setOnClickListener(new UserAgreementClickListener(this));
		String versionText = getString(R.string.about_version_label) + getVersionName(this);
		((TextView) findViewById(R.id.about_us_0000)).setText(versionText);
		
		findViewById(R.id.call_us).setOnClickListener(new CallUsClickListener(this));
		findViewById(R.id.qq_group).setOnClickListener(new QqGroupClickListener(this));
		
		stateView = (TextView) findViewById(R.id.state_view);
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
		// pendingText is empty here unless something assigned it after the last onResume.
		StatHelper.record(MyApplication.getStatPrefix() + pendingText);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.resume(this);
		pendingText = "";
	}
	/**
	 * Builds a deep link from a fixed URL-encoded prefix plus the key; startActivity throws
	 * ActivityNotFoundException when no installed app handles the scheme, which is reported as
	 * false.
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
