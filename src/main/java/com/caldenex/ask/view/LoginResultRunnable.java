/*
 * Shows a short toast on the login view's activity for one sign-in outcome.
 */
package com.caldenex.ask.view;

import android.widget.Toast;

/** Shows a sign-in result (what was tried, and the answer). */
final class LoginResultRunnable implements Runnable {

    private final LoginView view;
    private final String firstText;
    private final String secondText;

    LoginResultRunnable(LoginView view, String firstText, String secondText) {
        this.view = view;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void run() {
        // With an empty or null second text only the first shows; otherwise both are joined by a
        // full-width colon, e.g. "Login" and "bad password" give "Login：bad password".
        String text = secondText == null || secondText.length() == 0 ? firstText : firstText + "：" + secondText;
        Toast.makeText(view.activity, text, Toast.LENGTH_SHORT).show();
    }
}
