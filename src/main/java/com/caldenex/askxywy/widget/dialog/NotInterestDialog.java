package com.caldenex.askxywy.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Not interested" choice for a news row: "不感兴趣" (the value "") and, when the row has a source, "屏蔽来源"
 * (the value is the source's media id). The callback gets the value (onSelect/onSelected) and the chosen label
 * (onSubmit); closing the dialog without a choice calls onCancel/onCancelled.
 */
public class NotInterestDialog extends Dialog {

    /** Callbacks; screens override the ones they use. */
    public abstract static class NotInterestCallback {
        public void onSelect(String value) {
        }

        public void onSelected(String value) {
        }

        public void onSubmit(String label) {
        }

        public void onCancel() {
        }

        public void onCancelled() {
        }
    }

    private String mediaId;
    private NotInterestCallback callback;
    private boolean chosen;

    public NotInterestDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosen && callback != null) {
                    callback.onCancel();
                    callback.onCancelled();
                }
            }
        });
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setCallback(NotInterestCallback callback) {
        this.callback = callback;
    }

    /** Shows the choices for the row the anchor belongs to. */
    public void show(View anchor) {
        chosen = false;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addChoice(root, "不感兴趣", "");
        if (!TextUtils.isEmpty(mediaId)) {
            addChoice(root, "屏蔽来源", mediaId);
        }
        setContentView(root);
        show();
    }

    private void addChoice(LinearLayout root, final String label, final String value) {
        float d = getContext().getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setPadding((int) (40 * d), (int) (14 * d), (int) (40 * d), (int) (14 * d));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = true;
                dismiss();
                if (callback != null) {
                    callback.onSelect(value);
                    callback.onSelected(value);
                    callback.onSubmit(label);
                }
            }
        });
        root.addView(item);
    }
}
