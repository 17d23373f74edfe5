/*
 * Builds a title bar in code from five child views: a back image and a hidden text button sharing
 * the left edge, a centred title, and on the right an icon (hidden at first) with a text button
 * placed to its left. Every child click goes through onClick, which first uses a directly set
 * button listener where there is one and otherwise asks the TitleBarListener's callbacks in a
 * fixed order, stopping at the first that returns true. Left clicks nobody handles end in
 * finishActivity, which unwraps the context to find the activity.
 */
package com.caldenex.oauth.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a back arrow (or a text button) on the left, the title in the middle and a text button and an
 * icon on the right. The title can be given in the layout as android:text. Clicks go to the
 * {@link TitleBarListener}; a back click it does not handle finishes the activity.
 */
public class TitleViewWithBack extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    protected final ImageView leftImage;
    protected final TextView leftBtn;
    protected final TextView titleText;
    protected final TextView rightBtn;
    protected final ImageView rightImage;
    /**
     * May be null: left clicks then finish the activity, while right, title and long clicks do
     * nothing.
     */
    protected TitleBarListener listener;
    /**
     * When set, these take the left or right text button's clicks, and the TitleBarListener is
     * then not asked at all.
     */
    private View.OnClickListener leftButtonListener;
    private View.OnClickListener rightButtonListener;

    public TitleViewWithBack(Context context) {
        this(context, null);
    }

    public TitleViewWithBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_media_previous);
        leftImage.setPadding(pad, 0, pad, 0);
        leftImage.setContentDescription("back");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImage, lp);

        leftBtn = textButton(context, pad);
        // Hidden at first; setLeftBtnText shows it and hides the arrow, because both are pinned to
        // the left edge.
        leftBtn.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftBtn, lp);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // 60 dp side margins keep a long title from running under the side buttons; beyond that it
        // is cut off with an ellipsis.
        lp.leftMargin = lp.rightMargin = dp(60);
        addView(titleText, lp);

        rightImage = new ImageView(context);
        // The icon needs an id because the right text button is laid out relative to it.
        rightImage.setId(View.generateViewId());
        rightImage.setPadding(pad, 0, pad, 0);
        rightImage.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImage, lp);

        rightBtn = textButton(context, pad);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(LEFT_OF, rightImage.getId());
        // While the icon is GONE, alignWithParent makes the text button align with the parent's
        // right edge instead.
        lp.alignWithParent = true;
        addView(rightBtn, lp);

        // Only android:text is read; when built from code, attrs is null and the title starts
        // empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                titleText.setText(title);
            }
        }
        // These defaults apply only when the layout set no background or minimum height, so values
        // from the layout win.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }
        leftImage.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        titleText.setOnLongClickListener(this);
    }

    /** A bar is as high as its layout's fixed height, or else its minimum (bar) height, whatever it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive layout height wins; MATCH_PARENT and WRAP_CONTENT are negative constants, so
        // they fall back to the minimum height, 48 dp unless the layout set one. The offered
        // height spec is replaced by an EXACTLY spec, so children with MATCH_PARENT fill exactly
        // that height.
        int bar = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getMinimumHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bar, MeasureSpec.EXACTLY));
    }

    private TextView textButton(Context context, int pad) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        t.setTextColor(Color.parseColor("#333333"));
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 1.5 gives 18,
        // and 48 dp at 1.33 is 63.84, which becomes 64.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Read once so every branch of this click sees the same listener.
        TitleBarListener l = listener;
        if (v == leftImage) {
            // The || chain stops at the first callback returning true, so later names are not
            // called; only when all four return false, or there is no listener, does the activity
            // finish.
            if (l == null || !(l.onBackClick() || l.onBackClicked() || l.onLeftClick() || l.onLeftImageClick())) {
                finishActivity();
            }
        } else if (v == leftBtn) {
            if (leftButtonListener != null) {
                leftButtonListener.onClick(v);
            } else if (l == null || !(l.onLeftBtnClick() || l.onLeftClick())) {
                finishActivity();
            }
        } else if (v == rightBtn) {
            if (rightButtonListener != null) {
                rightButtonListener.onClick(v);
            } else if (l != null && !(l.onRightBtnClick() || l.onRightBtnClicked() || l.onRightButtonClick())) {
                if (!(l.onRightTextClick() || l.onRightTextClicked())) {
                    l.onRightClick();
                }
            }
        } else if (v == rightImage) {
            // The icon falls back to onRightClick as well, so a screen overriding only
            // onRightClick handles both right-hand views.
            if (l != null && !(l.onRightImageClick() || l.onRightIconClick() || l.onSecondaryClick())) {
                l.onRightClick();
            }
        } else if (v == titleText && l != null) {
            if (!(l.onTitleClick() || l.onTitleClicked() || l.onCenterClick())) {
                l.onMiddleClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false for an unhandled long press lets the title's normal click still fire
        // when the finger lifts.
        return listener != null && listener.onCenterLongClick();
    }

    /** Finishes the activity this view sits in (the default back action). */
    protected void finishActivity() {
        Context c = getContext();
        // The view's context may be a wrapper around the activity, such as a themed wrapper; base
        // contexts are followed until an Activity appears, and if none does, nothing is finished.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).finish();
        }
    }

    public TitleViewWithBack setTitleViewListener(TitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleTextColor(String color) {
        titleText.setTextColor(Color.parseColor(color));
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setLeftBtnVisibility(int visibility) {
        leftBtn.setVisibility(visibility);
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
        // Showing the text button hides the back arrow, because both sit at the left edge and
        // would overlap.
        leftBtn.setVisibility(VISIBLE);
        leftImage.setVisibility(GONE);
    }

    public void setLeftButtonListener(View.OnClickListener l) {
        leftButtonListener = l;
    }

    public void setRightBtnVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setRightBtnTextColor(String color) {
        rightBtn.setTextColor(Color.parseColor(color));
    }

    public void setRightBtnClickable(boolean clickable) {
        rightBtn.setEnabled(clickable);
        rightBtn.setClickable(clickable);
        // The disabled state is also shown by fading to 40% opacity; enabling restores full
        // opacity.
        rightBtn.setAlpha(clickable ? 1f : 0.4f);
    }

    public void setRightButtonListener(View.OnClickListener l) {
        rightButtonListener = l;
    }

    public void setRightImageRes(int resId) {
        rightImage.setImageResource(resId);
        // Setting an image also shows the icon, which moves the right text button from the edge to
        // the icon's left.
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setRightImageClickable(boolean clickable) {
        rightImage.setEnabled(clickable);
        // Unlike setRightBtnClickable, this leaves the icon's opacity unchanged.
        rightImage.setClickable(clickable);
    }
}
