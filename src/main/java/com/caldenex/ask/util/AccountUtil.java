/*
 * Keeps one app-wide instance that fetches the service phone number on a background thread, stores
 * it in preferences and pushes it to the bound TextView on that view's thread. Getters always read
 * the stored value, so they return an empty string until a number has been stored.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

/**
 * The service hotline of the older program. init() asks the server for the current number and
 * keeps it in the "ServicePhone" preferences; a bound TextView shows it.
 */
public class AccountUtil {

    private static AccountUtil instance;
    private final Context context;
    private TextView textView;

    private AccountUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context of the first call fixes the instance; later calls ignore their context argument.
     */
    public static synchronized AccountUtil getInstance(Context context) {
        if (instance == null) instance = new AccountUtil(context);
        return instance;
    }

    public void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = AskServer.get(AskServer.apiHost, "config/servicephone", null);
                String phone = json == null ? null : json.optString("phone", null);
                // A null reply, or a missing or empty phone, leaves the stored number and the view
                // untouched.
                if (phone != null && phone.length() > 0) {
                    context.getSharedPreferences("ServicePhone", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
                    // The field is copied to a final local so the posted runnable updates the view
                    // bound at this moment, even if the field changes before it runs.
                    final TextView view = textView;
                    if (view != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(getPhoneNumber());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public String getPhoneNumber() {
        return context.getSharedPreferences("ServicePhone", Context.MODE_PRIVATE).getString("phone", "");
    }

    public String getServicePhone() {
        return getPhoneNumber();
    }

    /**
     * Shows the stored number at once, then tracks attachment: detaching clears the field only if
     * that view is still the bound one, and reattaching binds it again.
     */
    public void setTextView(TextView view) {
        textView = view;
        if (view != null) {
            view.setText(getPhoneNumber());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    textView = (TextView) v;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (textView == v) textView = null;
                }
            });
        }
    }

    public void bind(TextView view) {
        setTextView(view);
    }
}
