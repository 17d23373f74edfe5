package com.caldenex.askxywy.domain.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caldenex.askxywy.util.AnalyticsTracker;

public abstract class BaseFragmentBasic extends Fragment {

	public String statistical = "";

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		// The name is read once here. If it is empty or null, t() and u() skip tracking.
		statistical = getStatisticalName();
	}

	@Override
	public void t() {
		super.t();
		if (statistical != null && statistical.length() > 0) {
			AnalyticsTracker.onPageStart(statistical);
		}
	}

	@Override
	public void u() {
		super.u();
		if (statistical != null && statistical.length() > 0) {
			AnalyticsTracker.onPageEnd(statistical);
		}
	}

	public abstract String getStatisticalName();

}
