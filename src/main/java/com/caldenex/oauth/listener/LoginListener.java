/*
 * Operations that LoginDispatcher forwards: starting and finishing login, binding a mobile number,
 * unbinding and clearing the session. finishLogin takes the action before the context, unlike
 * startLogin.
 */
package com.caldenex.oauth.listener;

import android.content.Context;

public interface LoginListener {
	public void startLogin(Context context, String action);

	public void finishLogin(String action, Context context);

	public void bindAccount(Context context, String inputMobile);

	public void unbindAccount(Context context,String action);

	public void clearSession(Context context);

}
