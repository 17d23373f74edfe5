/*
 * Provides a shared base for the login screens. Every instance pushes itself onto a static
 * activity stack on create, and is removed and finished on destroy, so the static helpers can
 * reach or close screens from anywhere. Each resume asks the subclass for a statistics tag through
 * setStatistical and passes it to LoginDispatcher. Each pause unbinds with the same tag and
 * records the pause time. Instances also own one loading dialog and one reusable toast, and the
 * class offers helpers for enabling a login button and mapping server codes to messages.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.util.SharedPrefs;
import com.caldenex.oauth.util.ValidateUtil;

import java.util.Stack;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created in onCreate and reused by showDialog, hideDialog and onDestroy; subclasses also
     * dismiss it directly.
     */
    public Dialog loadingDialog;

    /**
     * Shared by all instances in the process; currentActivity treats the last element as the
     * screen on top.
     */
    protected static Stack<Activity> activityStack = new Stack<Activity>(); // 已打开的Activity栈

    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private Toast toast;

    /**
     * Filled in by the subclass's setStatistical before onResume reads it; it stays empty until
     * the first resume.
     */
    public String statistical = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oauth_activity_base);

        // Pairs with finishActivity(this) in onDestroy, which removes this entry again.
        addActivity(this);

        loadingDialog = new Dialog(this, R.style.loading_dialog);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Must run before bindAccount so that the subclass's tag, not the empty default, is passed
        // along.
        setStatistical();

        LoginDispatcher.bindAccount(this, statistical);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Uses the same tag that was bound in onResume, so the bind and unbind calls match.
        LoginDispatcher.unbindAccount(this, statistical);

        long current = System.currentTimeMillis();
        // Stores the pause time in epoch milliseconds under login_state_tag, overwriting the
        // previous value on every pause.
        SharedPrefs.put("login_state_tag", current);

    }

    public abstract void setStatistical();

    /**
     * 触摸键盘之外，关闭键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, the touch only hides the soft keyboard, and that result is
        // returned without reaching super. With no focused view, normal handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The unchecked cast lets callers assign the view without a cast of their own. A wrong target
     * type fails with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }


    /**
     * 添加Activity到容器中
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finishActivity(this);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public static Activity currentActivity() {
        // Throws NoSuchElementException when no activity is registered.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public static void finishActivity() {
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        // Null is ignored. An activity that is not on the stack is still finished, and the remove
        // call simply has nothing to remove.
        if (null != activity) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Finishes only the first activity whose class equals cls exactly, so subclasses do not
        // match. Returning right away also stops iterating a stack that was just modified, which
        // would otherwise throw ConcurrentModificationException.
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);

                    return;
                }
            }
        }
    }

    public void showToast(final String hint) {
        // One toast per activity is reused, so rapid calls replace the shown text instead of
        // queuing new toasts. Every call re-applies centered gravity and short duration.
        if (toast == null) {
            toast = Toast.makeText(WeiboAuthInit.getAppContext(), hint, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(hint);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToast(final int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(resId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示dialog*/
     public void showDialog() {
         LayoutInflater inflater = LayoutInflater.from(this);
         // The layout is inflated on every call, and only its layout_control child becomes the
         // dialog content, filling the dialog.
         View view = inflater.inflate(R.layout.dialog_common_layout, null);
         RelativeLayout layoutPic = (RelativeLayout) view.findViewById(R.id.layout_control);

         // Because the dialog is non-cancelable, outside touches and default back handling do not
         // close it. The key listener closes it on back explicitly and returns false, leaving the
         // key unconsumed.
         loadingDialog.setCancelable(false);
         loadingDialog.setContentView(layoutPic, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
         loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

             @Override
             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                 if (keyCode == KeyEvent.KEYCODE_BACK) {
                     loadingDialog.dismiss();
                 }
                 return false;
             }
         });
         loadingDialog.show();
     }

    /**
     * 隐藏dialog
     */
    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 登录页面，登陆按钮变色监听
     *
     * @param etLoginPhone
     * @param etLoginPassword
     * @param etDynamicTel
     * @param tvLoginSubmit
     * @param rlDoctorLoginSubmit
     */
    public static void setButtonClicked(final EditText etLoginPhone, final EditText etLoginPassword, final EditText etDynamicTel, final TextView tvLoginSubmit, final RelativeLayout rlDoctorLoginSubmit) {
        // The button starts unclickable. Its state is re-evaluated only after a text change in a
        // watched field.
        rlDoctorLoginSubmit.setClickable(false);
        // One watcher is shared by all fields and re-checks every field on each change.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputPhone = etLoginPhone.getText().toString().trim();
                String inputPassword = etLoginPassword.getText().toString().trim();

                // When there is a dynamic-code field, the phone must pass
                // ValidateUtil.isChinaMobile, the password must be non-empty, and the trimmed code
                // must be 6 to 15 characters long. For example, a five-character code keeps the
                // button at alpha 0.2 and unclickable. Without that field, only a non-empty phone
                // and password are required.
                if (etDynamicTel != null) {
                    String inputCode = etDynamicTel.getText().toString().trim();
                    if (ValidateUtil.isChinaMobile(inputPhone) && !TextUtils.isEmpty(inputPassword) && !TextUtils.isEmpty
                            (inputCode) && inputCode.length() >= 6 && inputCode.length() <= 15) {
                        tvLoginSubmit.setAlpha(1.0f);
                        rlDoctorLoginSubmit.setClickable(true);
                    } else {
                        tvLoginSubmit.setAlpha(0.2f);
                        rlDoctorLoginSubmit.setClickable(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(inputPhone) && !TextUtils.isEmpty(inputPassword)) {
                        tvLoginSubmit.setAlpha(1.0f);
                        rlDoctorLoginSubmit.setClickable(true);
                    } else {
                        tvLoginSubmit.setAlpha(0.2f);
                        rlDoctorLoginSubmit.setClickable(false);
                    }
                }
            }
        };
        etLoginPhone.addTextChangedListener(textWatcher);
        etLoginPassword.addTextChangedListener(textWatcher);
        if (etDynamicTel != null) {
            etDynamicTel.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Maps the listed server codes to fixed user-facing messages. Any other code, including null,
     * falls back to the network-unavailable message.
     */
    public String getMsgForCode(String code) {
        String msg;
        if ("31014".equals(code)) {
            msg = "禁止重复绑定手机号";
        } else if ("31004".equals(code)) {
            msg = "该手机当天发送超过最大数量";
        } else if ("31015".equals(code)) {
            msg = "该手机号已被其他帐号绑定";
        } else if ("31008".equals(code)) {
            msg = "验证码错误";
        } else if ("31005".equals(code)) {
            msg = "验证码发送太频繁，请稍后再试";
        } else if ("31006".equals(code)) {
            msg = "其他原因导致发送失败";
        } else if ("32005".equals(code)) {
            msg = "图形验证码输入错误";
        } else if ("30000".equals(code)) {
            msg = "该IP当天发送超过最大数量";
        } else {
            msg = "当前网络不可用,请检查你的网络设置";

        }
        return msg;
    }
}
