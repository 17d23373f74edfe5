/*
 * Builds its whole layout in code in the constructor: a rounded white column with the title, the
 * message, a thin rule and a row of two equal-width buttons split by a divider. Each button's
 * click goes through its own listener field, so listeners can be set or replaced at any time after
 * construction; with no listener the click dismisses. The setters only change text, visibility and
 * colour of these views, and the package-private accessors and static setColor let ConfirmDialog
 * style the same buttons.
 */
package com.caldenex.askxywy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with an optional title and one or two buttons side by side (left, right). A button without a
 * listener just closes the dialog. Style 1 shows the message under a bold title in smaller grey text.
 */
public class ActionDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View buttonDivider;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public ActionDialog(Context context) {
        super(context);
        // Must run before setContentView, as the Dialog framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every size below is given in dp and multiplied by the screen density, e.g. 270 dp is 810
        // px at density 3.0.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        root.setMinimumWidth((int) (270 * d));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding((int) (20 * d), (int) (20 * d), (int) (20 * d), 0);
        // Hidden until setTitleText gets non-empty text.
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding((int) (20 * d), (int) (20 * d), (int) (20 * d), (int) (20 * d));
        root.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The cast applies to d before halving: density 3.0 gives a 1 px line, 4.0 gives 2 px, and
        // Math.max keeps it at least 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) d / 2)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, "取消");
        rightButton = button(context, "确定");
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // Width 0 with weight 1 on both buttons makes them share the row equally; when the right
        // button is GONE the left one takes the full width.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(0, (int) (45 * d), 1f);
        buttons.addView(leftButton, blp);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(Math.max(1, (int) d / 2),
                ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, (int) (45 * d), 1f));
        root.addView(buttons);
        setContentView(root);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismissal, so it must close the dialog
                // itself if the dialog should close.
                if (leftListener != null) leftListener.onClick(v); else dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) rightListener.onClick(v); else dismiss();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(Color.parseColor("#333333"));
        return b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the content background
            // show instead of the window's default frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setMessage(String message) {
        setMessageText(message);
    }

    public void setContentText(String message) {
        setMessageText(message);
    }

    /** 1: the title is bold and the message under it smaller and grey. */
    public void setStyle(int style) {
        // Only style 1 has an effect, and calling again with another value does not undo it.
        if (style == 1) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /** Texts of the left and right button; a null or empty right text leaves a single button. */
    public void setButtonTexts(String left, String right) {
        // An empty left text keeps the current one, initially "取消".
        if (!TextUtils.isEmpty(left)) leftButton.setText(left);
        if (TextUtils.isEmpty(right)) {
            rightButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            rightButton.setText(right);
            rightButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
        }
    }

    /** A single button with this text and listener (null: it closes the dialog). */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        // Only the left listener is replaced; a right listener set earlier stays, but its button
        // is hidden.
        setButtonTexts(text, null);
        leftListener = listener;
    }

    public void setButtonColors(String left, String right) {
        setColor(leftButton, left);
        setColor(rightButton, right);
    }

    /**
     * An empty or unparseable colour leaves the button's current text colour.
     */
    static void setColor(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // keep the default colour
            }
        }
    }

    public void setButtonListeners(View.OnClickListener left, View.OnClickListener right) {
        // Either may be null, which gives that button the default dismissal.
        leftListener = left;
        rightListener = right;
    }

    public void setButtonListener(View.OnClickListener left, View.OnClickListener right) {
        setButtonListeners(left, right);
    }

    public void setClickListeners(View.OnClickListener left, View.OnClickListener right) {
        setButtonListeners(left, right);
    }

    TextView leftButton() {
        return leftButton;
    }

    TextView rightButton() {
        return rightButton;
    }
}
