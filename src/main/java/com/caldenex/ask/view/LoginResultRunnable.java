package com.caldenex.ask.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;

/** Shows a sign-in result (a title and a message) in the program's toast layout. */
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
        LoginView.dismissLoadingDialog(view);
        if (view.loadingDialog != null && view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
        View layout = LayoutInflater.from(view.activity).inflate(R.layout.toast_layout, null);
        ((TextView) layout.findViewById(R.id.toast_title)).setText(firstText);
        ((TextView) layout.findViewById(R.id.toast_msg)).setText(secondText);
        Toast toast = new Toast(view.activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
