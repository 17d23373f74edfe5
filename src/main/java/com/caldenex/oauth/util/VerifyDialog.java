/*
 * Shows one captcha input dialog at a time and reports the user's answer through VerifyCallback.
 * showVerifyDialog closes any earlier dialog, builds a new one, loads the captcha for the given
 * request type and id, and wires the buttons. Confirm leaves the dialog open with a progress view
 * showing, so the caller follows with showResult or dismissDialog. The view fields are reassigned
 * on each show and refer to the latest dialog.
 */
package com.caldenex.oauth.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.oauth.R;
import com.caldenex.oauth.service.DataService;

public class VerifyDialog {
    private static VerifyDialog instance = null;

    private VerifyDialog() {

    }

    public static VerifyDialog getInstance() {
        if (instance == null) {
            instance = new VerifyDialog();
        }
        return instance;
    }

    /**
     * Static, so every caller shares the latest dialog; dismissDialog clears it.
     */
    private static AlertDialog dialog;

    TextView okButton;
    View progressLayout;
    TextView resultText;
    TextView cancelButton;
    ImageView captchaImage;
    EditText inputEdit;


    public AlertDialog showVerifyDialog(Context context
            , final String requestType, final String requestId, final VerifyCallback callback) {
        dismissDialog();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_alert_cancle_publish_with_input, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show, replacing the AlertDialog's own
        // content, so the views below are looked up only afterward.
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        //显示软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        progressLayout = dialog.findViewById(R.id.progressLayout);
        resultText = (TextView) dialog.findViewById(R.id.resultTv);
        cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        okButton = (TextView) dialog.findViewById(R.id.ok);
        captchaImage = (ImageView) dialog.findViewById(R.id.verify_pic);
        inputEdit = (EditText) dialog.findViewById(R.id.input);

        // Tapping the image reloads the captcha with the same request type and id; the first load
        // follows right after.
        captchaImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DataService.loadCaptcha(requestType, requestId, captchaImage);
            }
        });
        DataService.loadCaptcha(requestType, requestId, captchaImage);
        // Cancel dismisses and notifies, while touching outside also closes the dialog but does
        // not call onCancel.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        });
        // Passes the raw, untrimmed input and keeps the dialog open with the progress view
        // visible.
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                callback.onConfirm(inputEdit.getText().toString());
            }
        });

        return dialog;
    }


    /**
     * Hides the progress view; an empty or null message keeps the previous result text.
     */
    public void showResult(String msg) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg)) {
            resultText.setText(msg);
        }
    }



    public void dismissDialog() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        // The reference is cleared only when the dialog was still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public interface VerifyCallback {
        void onConfirm(String verCode);
        void onCancel();
    }
}
