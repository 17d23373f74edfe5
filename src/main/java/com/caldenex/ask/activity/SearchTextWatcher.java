package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldenex.ask.R;

/** Typed words turn the button into "搜索" and the icon into a clear button; an empty field back into "取消" and voice input. */
final class SearchTextWatcher implements TextWatcher {

    private final DrugsKeywordActivity activity;

    SearchTextWatcher(DrugsKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchButton.setEnabled(true);
        if (s.toString().trim().length() > 0) {
            activity.searchButton.setText("搜索");
            activity.searchIcon.setImageResource(R.drawable.search_icon);
        } else {
            activity.searchButton.setText("取消");
            activity.searchIcon.setImageResource(R.drawable.voice_button_selector);
        }
    }
}
