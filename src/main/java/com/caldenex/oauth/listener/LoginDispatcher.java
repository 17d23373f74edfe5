/*
 * Static relay that forwards each login, bind, unbind and session call to one LoginListener.
 * setListener replaces any earlier listener, and until one is set, or after null is set, every
 * call does nothing.
 */
package com.caldenex.oauth.listener;

import android.content.Context;

public final class LoginDispatcher {
	private static LoginListener listener = null;

	public static void setListener(LoginListener listenerPara) {
		listener = listenerPara;
	}

	public static void startLogin(Context context, String action) {
		if (listener != null) {
			listener.startLogin(context, action);
		}
	}
	/**
	 * 绑定账号
	 * @param context
	 */
	public static void bindAccount(Context context,String inputMobile) {
		if (listener != null) {
			listener.bindAccount(context,inputMobile);
		}
	}
	/**
	 * 解绑账号
	 * @param context
	 */
	public static void unbindAccount(Context context,String action) {
		if (listener != null) {
			listener.unbindAccount(context,action);
		}
	}


	public static void finishLogin(String action, Context context) {
		if (listener != null) {
			listener.finishLogin(action, context);
		}
	}

	public static void clearSession(Context context) {
		if (listener != null) {
			listener.clearSession(context);
		}
	}
}
