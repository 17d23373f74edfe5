/*
 * Runs a two-panel registration screen. When the SIM is ready, the user can text a code of six or
 * more characters to a configured number; otherwise the screen opens on the username and password
 * panel. onCreate wires listener objects that call back into the static helpers here. Those
 * helpers read fields such as usernameInput, usernameAvailable and registerPhone, and start
 * RegisterTask or CheckUsernameTask. The SMS sent receiver is registered only when a message is
 * sent and unregistered in onStop, and receiverRegistered tracks which of the two happened last.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.DialogHelper;

public class RegisterActivity extends Activity
{

    private Button submitButton;
    String password;
    EditText passwordInput;
    EditText smsCodeInput;
    LinearLayout noSimPanel;
    ProgressDialog progressDialog;
    LinearLayout simPanel;

    ImageView statusIcon;
    TextView hintText;
    private Button nextButton;
    EditText usernameInput;
    String username;
    String fromActivity;
    /**
     * Destination of the registration SMS. onCreate reads it from preferences and replaces it with
     * the built-in default when it is not all digits.
     */
    String registerPhone;
    BroadcastReceiver smsSentReceiver;
    static boolean registerFlag = false;
    /**
     * True from registerReceiver in sendRegisterSms until onStop unregisters. Android throws if a
     * receiver that was never registered is unregistered, so this flag guards that call.
     */
    boolean receiverRegistered;
    /**
     * Starts false, and submitRegistration refuses to start RegisterTask until something sets it
     * true.
     */
    boolean usernameAvailable;
    private int retryCount;
    private int waitSeconds;
    public View loadingView;
    private TextView phoneHint;
    TextView secondTab;
    TextView firstTab;
    /**
     * Copy of smsCodeInput taken at send time; it is used as the SMS body.
     */
    String verifyCode;
    /**
     * Set true after an SMS is handed to SmsManager and reset by clearWaitingForSms.
     */
    boolean waitingForSms;

    /**
     * Wraps hint text in a span whose absolute size is parsed from a string resource, so that
     * resource must hold a plain integer or parseInt throws NumberFormatException. Flag 18 is
     * SPAN_INCLUSIVE_INCLUSIVE, applied from 0 to the full text length.
     */
    private Spannable createHintSpan(String text)
    {
        SpannableString spannablestring = new SpannableString(text);
        spannablestring.setSpan(new AbsoluteSizeSpan(Integer.parseInt(getString(R.string.register_hint_text_size))), 0,
                text.length(), 18);
        return spannablestring;
    }

    /**
     * Hides the keyboard first (flag 2 is HIDE_NOT_ALWAYS). It reopens LoginActivity only when the
     * app-wide from-page value equals "login", and it finishes this activity in every case.
     */
    final void goBack()
    {
        ((InputMethodManager)getSystemService("input_method"))
                .hideSoftInputFromWindow(usernameInput.getWindowToken(), 2);
        if (MyApplication.getFromPage().equals("login"))
        {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    // Sends the entered text by SMS to the registration number and waits for the sent broadcast
    static void sendRegisterSms(RegisterActivity activity)
    {
        // An empty field or one of 1 to 5 characters shows a centred toast and sends nothing. Six
        // or more characters reach the send branch, with no upper limit. For example, "12345" gets
        // the too-short toast and "123456" is sent.
        if (activity.smsCodeInput.length() == 0)
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_code_empty, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (activity.smsCodeInput.length() > 0 && activity.smsCodeInput.length() < 6)
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_code_too_short, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else
        {
            // Kept in the field rather than a local, so the dialog stays reachable after this
            // method returns; the last argument makes it cancelable with Back.
            activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.register_sending_title),
                    activity.getString(R.string.register_sending_message), true, true);
            activity.verifyCode = activity.smsCodeInput.getText().toString();
            SmsManager smsManager = SmsManager.getDefault();
            // The PendingIntent fires the SENT_SMS_ACTION broadcast when the radio reports the
            // send result. The receiver for that same action is registered before sendTextMessage,
            // so the result cannot arrive before anyone listens.
            PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SENT_SMS_ACTION"), 0);
            activity.registerReceiver(activity.smsSentReceiver, new IntentFilter("SENT_SMS_ACTION"));
            activity.receiverRegistered = true;
            // The null service-centre address makes SmsManager use the default one, and the
            // trailing null means no delivery-report intent is requested.
            smsManager.sendTextMessage(activity.registerPhone, null, activity.verifyCode, sentIntent, null);
            activity.waitingForSms = true;
            MobclickAgent.onEvent(activity, "registerSms");
            ((InputMethodManager)activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.smsCodeInput.getWindowToken(), 2);
        }
    }

    /**
     * Returns false every time, whatever the previous state of waitingForSms.
     */
    static boolean clearWaitingForSms(RegisterActivity activity)
    {
        activity.waitingForSms = false;
        return false;
    }

    // Validates username and password lengths before starting the registration task
    static void submitRegistration(RegisterActivity activity)
    {
        // Both values are captured before any check runs, so the fields hold the typed text even
        // when validation fails; showRegisterSuccessDialog later prints these same fields.
        activity.username = activity.usernameInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        // Checks run in this order: both fields non-empty, password 6 to 16 characters, username 4
        // to 16 characters, then usernameAvailable. The first failure shows its toast and stops.
        // For example, username "abc" with password "secret1" passes the password range but fails
        // the username range and shows the error icon.
        if (activity.usernameInput.length() > 0 && activity.passwordInput.length() > 0)
        {
            if (activity.passwordInput.length() >= 6 && activity.passwordInput.length() <= 16)
            {
                if (activity.usernameInput.length() >= 4 && activity.usernameInput.length() <= 16)
                {
                    if (activity.usernameAvailable)
                    {
                        // Every check passed: the ok icon is shown before RegisterTask starts,
                        // with an unused empty-string argument.
                        activity.statusIcon.setImageResource(R.drawable.register_status_ok);
                        activity.statusIcon.setVisibility(View.VISIBLE);
                        new RegisterTask(activity).execute(new String[] {""});
                    } else
                    {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_username_taken, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else
                {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_username_length_error, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    activity.statusIcon.setImageResource(R.drawable.register_status_error);
                    activity.statusIcon.setVisibility(View.VISIBLE);
                }
            } else
            {
                Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_password_length_error, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_input_empty, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Applies the same 4-to-16 rule as submitRegistration before starting CheckUsernameTask. A
     * 3-character name therefore never reaches the task and gets the error icon instead.
     */
    static void checkUsername(RegisterActivity activity)
    {
        if (activity.usernameInput.length() >= 4 && activity.usernameInput.length() <= 16)
        {
            activity.username = activity.usernameInput.getText().toString();
            new CheckUsernameTask(activity).execute(new String[] {""});
        } else
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.register_username_length_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            activity.statusIcon.setImageResource(R.drawable.register_status_error);
            activity.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the success layout and fills it with the label strings followed by the captured
     * username and password. The dialog gets a confirm button and a cancel listener, and both
     * handlers are given this activity.
     */
    static void showRegisterSuccessDialog(RegisterActivity activity)
    {
        View view = ((LayoutInflater)activity.getSystemService("layout_inflater"))
                .inflate(R.layout.ask_register_success_dialog, (ViewGroup)activity.findViewById(R.id.register_success_root));
        ((TextView)view.findViewById(R.id.register_success_title_text)).setText(R.string.register_success_title);
        ((TextView)view.findViewById(R.id.reg_tv_tab_username)).setText(activity.getString(R.string.register_username_label) + activity.username);
        ((TextView)view.findViewById(R.id.register_success_password_text)).setText(activity.getString(R.string.register_password_label) + activity.password);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setPositiveButton(R.string.register_success_ok, new RegisterSuccessConfirmListener(activity))
                .setOnCancelListener(new RegisterSuccessCancelListener(activity));
        builder.show();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.ask_register);

        nextButton = (Button)findViewById(R.id.btn_next);
        secondTab = (TextView)findViewById(R.id.reg_tv_tab_username);

        firstTab = (TextView)findViewById(R.id.reg_tv_tab_sms);

        phoneHint = (TextView)findViewById(R.id.register_send_sms_hint);
        new DialogHelper(this, R.string.register_title);

        submitButton = (Button)findViewById(R.id.btn_submit);
        ((Button)findViewById(R.id.btn_title_right)).setVisibility(View.INVISIBLE);

        // The SMS tab starts styled as selected; the SIM check below restyles both tabs when the
        // SIM is not ready.
        firstTab.setBackgroundResource(R.color.register_tab_selected_bg);
        firstTab.setTextColor(getResources().getColor(R.color.register_tab_selected_text));
        // Reads the number from the xywyClient preferences, falling back to the built-in number
        // when the key is absent. The [0-9]+ check then rejects a stored value that is empty or
        // has any non-digit; for example, "+86123" falls back to the default.
        registerPhone = getSharedPreferences("xywyClient", MODE_PRIVATE).getString(
                "registerphone", "106901955968");
        if (!registerPhone.matches("[0-9]+"))
        {
            registerPhone = "106901955968";
        }
        // The hint ends with the chosen number and a full-width full stop.
        phoneHint.setText((new StringBuilder(String.valueOf(getString(R.string.register_sms_hint)))).append(
                registerPhone).append("。").toString());

        View simRegTab = findViewById(R.id.likesimreg);
        View noSimRegTab = findViewById(R.id.not_likesimreg);
        simPanel = (LinearLayout)findViewById(R.id.sim_layout);
        noSimPanel = (LinearLayout)findViewById(R.id.nosim_layout);
        TelephonyManager telephonymanager = (TelephonyManager)getSystemService("phone");

        // Only SIM_STATE_READY keeps the SIM panel. UNKNOWN, ABSENT and NETWORK_LOCKED fall through
        // into default, as does every other state, and switch to the no-SIM panel and tab styling.
        switch (telephonymanager.getSimState())
        {
        case TelephonyManager.SIM_STATE_UNKNOWN:

        case TelephonyManager.SIM_STATE_ABSENT:

        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:

        default:
            simPanel.setVisibility(View.GONE);
            noSimPanel.setVisibility(View.VISIBLE);
            secondTab.setBackgroundResource(R.color.register_tab_selected_bg);
            secondTab.setTextColor(getResources().getColor(R.color.register_tab_selected_text));
            firstTab.setBackgroundResource(R.drawable.register_tab_unselected_bg);
            firstTab.setTextColor(getResources().getColor(R.color.register_tab_unselected_text));
            break;

        case TelephonyManager.SIM_STATE_READY:
            break;
        }

        smsCodeInput = (EditText)findViewById(R.id.veryfycode);
        passwordInput = (EditText)findViewById(R.id.password);

        passwordInput.setHint(createHintSpan(getString(R.string.register_password_hint)));

        fromActivity = getIntent().getStringExtra("front");

        ((TextView)findViewById(R.id.sec3title)).setText(R.string.register_account_title);

        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));

        nextButton.setOnClickListener(new RegisterNextClickListener(this));

        simRegTab.setOnClickListener(new RegisterSimTabClickListener(this));

        // Created here but registered only in sendRegisterSms, when a message is actually sent.
        smsSentReceiver = new RegisterSmsSentReceiver(this);
        fromActivity = getIntent().getStringExtra("front");

        submitButton.setOnClickListener(new RegisterSubmitConfirmListener(this));
        ((Button)findViewById(R.id.btn_register_back)).setOnClickListener(new RegisterButtonClickListener(this));

        // The same status icon is switched between ok and error by both checkUsername and
        // submitRegistration.
        statusIcon = (ImageView)findViewById(R.id.status);
        hintText = (TextView)findViewById(R.id.passwordhint);
        usernameInput = (EditText)findViewById(R.id.username);
        usernameInput.setHint(createHintSpan(getString(R.string.register_username_hint)));
        usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
        usernameInput.addTextChangedListener(new UsernameTextWatcher(this));

        noSimRegTab.setOnClickListener(new RegisterNoSimTabClickListener(this));
        // The loading view starts hidden.
        loadingView = findViewById(R.id.loading_layout);
        loadingView.setVisibility(View.GONE);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // Key code 4 is KEYCODE_BACK. It goes through goBack so that Back can reopen the login
        // screen, not just close this one.
        if (keyCode == 4)
        {
            goBack();
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Unregisters only if sendRegisterSms registered the receiver, then clears the flag so a later
     * stop does not unregister a second time.
     */
    protected void onStop()
    {
        super.onStop();
        if (receiverRegistered)
        {
            unregisterReceiver(smsSentReceiver);
            receiverRegistered = false;
        }
    }
}
