package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.ask.view.LoginView;

/** The older program's login screen: it shows the login view, which signs in and closes the screen. */
public class LoginActivity extends Activity {

    LoginView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginView = new LoginView(this);
        setContentView(loginView.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginView.onActivityResult(requestCode, resultCode, data);
    }
}
