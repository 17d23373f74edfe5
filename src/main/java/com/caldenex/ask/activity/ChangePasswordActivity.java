/*
 * Lets the signed-in user change their password: three fields are checked locally in a fixed
 * order, and only input that passes all checks starts ChangePasswordTask. Focus listeners are
 * attached to each field, and the lifecycle methods keep a visible flag and send page statistics,
 * with statTag reset on each resume. Touching outside the inputs hides the soft keyboard.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.stat.StatHelper;

/**
 * 更改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True between onResume and onStop, so code holding this activity can tell whether it is on
     * screen.
     */
    boolean visible;
    /**
     * Read once in onCreate from UserSession and turned into a string; a later change of user does
     * not update it.
     */
    String userId;
    String statTag = "";

    EditText oldPassword;
    EditText confirmPassword;
    EditText newPassword;

    private View submitButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_back:
                // 隐藏输入键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                manager.hideSoftInputFromWindow(oldPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;

            case R.id.form_submit:

                String oldPass = oldPassword.getText().toString();
                String newPass = newPassword.getText().toString();
                String confirmPass = confirmPassword.getText().toString();

                // Checks run in order and stop at the first failure: an empty old password is
                // reported before the new fields, and for example old "a", new "" and confirm "x"
                // shows the new-password prompt.
                if (oldPass.equals("")) {
                    Toast.makeText(this, getString(R.string.currentpassword), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newPass.equals("") || confirmPass.equals("")) {
                    Toast.makeText(this, getString(R.string.newpassword), Toast.LENGTH_SHORT).show();

                    return;
                }

                // Compares the exact text, so "abc" and "abc " count as different and block
                // submission.
                if (!newPass.equals(confirmPass)) {
                    Toast.makeText(this, getString(R.string.enteredpasswordisinconsistent), Toast.LENGTH_SHORT).show();
                    return;
                }

                new ChangePasswordTask(this).execute("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.changepassword);


        new com.caldenex.ask.util.TitleBar(this, R.string.app_menu_changepassword);
        View cancelButton = findViewById(R.id.button_back);
        ((ImageView)findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_launcher);
        new com.caldenex.ask.util.ImageLoader(this, R.id.profile_image);
        cancelButton.setOnClickListener(this);

        oldPassword = (EditText) findViewById(R.id.edittext_old_password);
        confirmPassword = (EditText) findViewById(R.id.edittext_confirm_password);
        newPassword = (EditText) findViewById(R.id.edittext_new_password);

        // Each field gets its own listener instance, built with a reference to this activity.
        newPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        confirmPassword.setOnFocusChangeListener(new ConfirmFocusListener(this));
        oldPassword.setOnFocusChangeListener(new OldPasswordFocusListener(this));

        submitButton = findViewById(R.id.form_submit);
        submitButton.setOnClickListener(this);

        userId = String.valueOf(com.caldenex.common.util.UserSession.getUserId());
    }

    @Override
    protected void onPause() {

        // Statistics are paused before the superclass call here, while onResume reports before
        // super.onResume; page-end data uses statTag, which onResume clears.
        StatService.onPause(this);
        super.onPause();

        MyApplication.getInstance();
        StatHelper.onPageEnd(MyApplication.getLocationParams()+ statTag);
    }

    @Override
    public void onResume() {
        visible = true;
        StatService.onResume(this);
        super.onResume();

        StatHelper.onPageStart(this);
        statTag = "";
    }

    @Override
    public void onStop() {
        visible = false;
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the touch is not passed to the superclass; the method instead
        // returns the result of the keyboard-hide request.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() == null) {
            return super.onTouchEvent(event);
        }
        return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


}
