/*
 * Success-or-failure callback that the login and payment flows report to, tagged with an action
 * string.
 */
package com.caldenex.oauth.account;

public interface AccountCallback<T> {
	void onSuccess(String action, T resultData);

	void onFailure(String action);
}
