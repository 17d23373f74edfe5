package com.caldenex.askxywy.domain.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caldenex.askxywy.util.AnalyticsTracker;

public abstract class BaseFragmentBasic extends Fragment {

	public String statistical = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name is read once here. If it is empty or null, onResume() and onPause() skip tracking.
		statistical = getStatisticalName();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (statistical != null && statistical.length() > 0) {
			AnalyticsTracker.onPageStart(statistical);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (statistical != null && statistical.length() > 0) {
			AnalyticsTracker.onPageEnd(statistical);
		}
	}

	public abstract String getStatisticalName();

}
