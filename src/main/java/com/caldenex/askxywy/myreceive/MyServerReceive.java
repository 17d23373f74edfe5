/*
 * Receives broadcasts but has an empty onReceive, so every intent it gets is ignored.
 */
package com.caldenex.askxywy.myreceive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyServerReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
