/*
 * Builds a horizontal search bar in code: a single-line text field that takes the spare width,
 * with a tappable text label beside it. A tap on the label and the keyboard's search action both
 * run search(). search() trims the text, URL-encodes it, appends it to the URL given by setUrl and
 * opens the result with WebActivity. Nothing opens until setUrl has been called with a non-null
 * URL.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.domain.web.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Search bar that searches a web page: the typed keyword is URL-encoded, appended to the search URL (which ends
 * at "keyword=") and the page opens in the app's web screen.
 */
public class SearchTabView extends LinearLayout {

    private final EditText input;
    private String url;

    public SearchTabView(Context context) {
        this(context, null);
    }

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setTextSize(14);
        // Width 0 with weight 1 lets the field take all the width the label leaves, so the label
        // keeps its natural width.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView button = new TextView(context);
        button.setText("搜索");
        button.setTextColor(Color.parseColor("#2ebef3"));
        // 12dp in pixels; at density 2.0 pad is 24, giving 24px at the sides and 12px at top and
        // bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        addView(button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event (an IME action) or the key-down of an Enter press starts the
                // search, and the matching key-up is ignored, so one press searches once;
                // returning true consumes every action.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return true;
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTemp_hint(String hint) {
        input.setHint(hint);
    }

    private void search() {
        String keyword = input.getText().toString().trim();
        // Blank or whitespace-only input, or no URL yet, does nothing.
        if (TextUtils.isEmpty(keyword) || url == null) {
            return;
        }
        try {
            // The URL must already end where the keyword goes; for example "a b" is appended as
            // "a+b", because URLEncoder turns spaces into plus signs.
            WebActivity.startActivity(getContext(), url + URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset on Java platforms, so this raw, unencoded fallback is
            // not expected to run.
            WebActivity.startActivity(getContext(), url + keyword);
        }
    }
}
