/*
 * Shows a health guidance web page for a phone number passed in the intent. The page is loaded in
 * a WebView through BrowserHelper with a signed query string. The activity listens to load
 * progress to drive a progress bar, and a "source" extra makes back navigation open
 * MyDoctorActivity first.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HealthRecordActivity extends Activity implements ProgressListener,
		OnPageListener {

	private ProgressBar progressBar;
	/**
	 * True when the launching intent carries a "source" extra of any value; only onBackPressed
	 * checks it.
	 */
	boolean fromSource = false;

	@Override
	public void onBackPressed() {
		if (fromSource) {
			startActivity(new Intent(this, MyDoctorActivity.class));
		}
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_record_lyt_main);
		findViewById(R.id.action_back).setOnClickListener(
				new BackClickListener2(HealthRecordActivity.this));

		new TitleBar(this, R.id.top_bar_container, "健康指导");
		Bundle bundle = getIntent().getExtras();
		String phone = "";
		if (bundle != null) {
			phone = bundle.getString("phone");
			if (bundle.containsKey("source")) {
				fromSource = true;
			}
		}
		WebView browser = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.web_view_progress_bar);
		// The query carries the MD5 sign, the phone and the current time in milliseconds; the time
		// is not part of the signed text.
		String signStr = "http://api.medportal.example/familyDoctorEmail.php?"
				+ "sign=" + buildSign(phone) + "&" + "phone=" + phone + "&"
				+ "time=" + System.currentTimeMillis();
		browser.setDownloadListener(new WebDownloadListener(this));
		BrowserHelper helper = new BrowserHelper(this, browser);
		helper.init();
		helper.setOnPageListener(this);
		helper.setProgressListener(this);
		helper.loadUrl(signStr, "http://app.medportal.example");

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	// MD5 of the phone number plus the signing salt, as lowercase hex
	private static String buildSign(String phone) {
		String sign = "";
		try {
			String requestUrl = phone + "SIGN_SECRET_PLACEHOLDER";
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the digest depends on how that
			// charset encodes the text.
			byte[] requestData = requestUrl.getBytes();
			md5.update(requestData, 0, requestData.length);
			byte[] signature = md5.digest();
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < signature.length; i++) {
				// Masking with 0xff turns each signed byte into a value from 0 to 255, and %02x
				// pads it to two digits. For example, byte -1 becomes "ff" and 10 becomes "0a", so
				// the 16-byte digest gives 32 characters.
				strBuf.append(String.format("%02x", 0xff & signature[i]));
			}
			sign = strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			sign = "";
		}
		return sign;
	}

	@Override
	public final void onProgressChanged(int progress) {
		progressBar.setProgress(progress);
		// Only a value of exactly 100 hides the bar; any other value, such as when a new load
		// starts, shows it again.
		if (progress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLoadFinished() {
	}

}
