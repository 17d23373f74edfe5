/*
 * Base screen that logs the concrete class name on create and on destroy, and attaches and
 * detaches StatusBarHelper across that lifetime.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.caldenex.ask.util.StatusBarHelper;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("BaseActivity:", this.getClass().getSimpleName());
		
		StatusBarHelper.attach(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		StatusBarHelper.detach(this);
		
		Log.i("BaseActivity:", this.getClass().getSimpleName());

	}

}
