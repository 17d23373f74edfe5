/*
 * Starts a repeating timer when a begin-refresh broadcast arrives and cancels it on a stop-refresh
 * broadcast. The timer and handler live on the receiver instance, so they carry over between
 * broadcasts only while the same instance keeps receiving them. Every broadcast, matched or not,
 * ends with a toast that shows its action.
 */
package com.caldenex.ask.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.util.Timer;

/**
 * 监听广播消息,并执行特定逻辑<br>
 */

public class RefreshNewAnswer extends BroadcastReceiver {

	Timer timer = null;
	Handler handler = null;

	public RefreshNewAnswer() {
		handler = new RefreshHandler(this);
	}

	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			// purge drops the cancelled task, and clearing the field lets a later begin broadcast
			// start a new timer.
			timer.purge();
			timer = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equalsIgnoreCase("com.caldenex.ask.beginrefresh")) {// 开始定时
			// A second begin broadcast while a timer is running is ignored. A new timer runs its
			// first task at once and then every 15000 ms.
			if (timer == null) {
				timer = new Timer();// 定时执行
				timer.scheduleAtFixedRate(new RefreshTask(this), 0, 15000);
			}
		} else if (action
				.equalsIgnoreCase("com.caldenex.ask.stoprefresh")) {// 停止定时
			stopTimer();
		}

		Toast.makeText(context, "动态:" + action, Toast.LENGTH_LONG).show();
	}
}
