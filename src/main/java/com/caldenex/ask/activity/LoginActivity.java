/*
 * Builds the sign-in screen in code. One vertical layout holds a clickable switch word, the login
 * view and the register view, and showLogin keeps only one of the two views visible. Tapping the
 * switch word flips to the hidden view. A finished registration hands the new mobile number and
 * password to the login form and flips back to it.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.view.LoginView;
import com.caldenex.ask.view.RegisterView;

/**
 * The older program's login screen: the login view, which signs in and closes the screen, and beside it the
 * register view; the word on top switches between the two. A new registration fills the login form.
 */
public class LoginActivity extends Activity implements View.OnClickListener, RegisterView.OnRegisterLinster {

    LoginView loginView;
    RegisterView registerView;
    private TextView switchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginView = new LoginView(this);
        registerView = new RegisterView(this);
        registerView.setOnRegisterListener(this);

        switchText = new TextView(this);
        switchText.setPadding(24, 24, 24, 24);
        switchText.setOnClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(switchText);
        root.addView(loginView.getView());
        root.addView(registerView.getView());
        setContentView(root);
        // Starts on the login form; without this call both views would stay visible and the switch
        // word would stay empty until the first tap.
        showLogin(true);
    }

    /**
     * Sets both visibilities and the switch word together, so the word always names the form that
     * is hidden.
     */
    private void showLogin(boolean login) {
        loginView.getView().setVisibility(login ? View.VISIBLE : View.GONE);
        registerView.getView().setVisibility(login ? View.GONE : View.VISIBLE);
        switchText.setText(login ? "注册" : "登录");
    }

    @Override
    public void onClick(View v) {
        // The current state is read from the login view itself: if it is visible the register form
        // is shown, otherwise the login form.
        showLogin(loginView.getView().getVisibility() != View.VISIBLE);
    }

    @Override
    public void onRegister(String mobile, String password) {
        loginView.setAccount(mobile, password);
        showLogin(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A plain view object receives no activity results, so each result is passed on to the
        // login view unchanged.
        loginView.onActivityResult(requestCode, resultCode, data);
    }
}
