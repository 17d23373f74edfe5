package com.caldenex.oauth.widget.title;

import android.content.Context;
import android.util.AttributeSet;

/** The title bar of the login screen: the left icon is a close (x) button instead of a back arrow. */
public class TitleViewWithCloseBtn extends TitleViewWithBack {

    public TitleViewWithCloseBtn(Context context) {
        this(context, null);
    }

    public TitleViewWithCloseBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        leftImage.setContentDescription("close");
    }
}
