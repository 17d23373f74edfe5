package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * Typed words turn the button into "搜索" and offer the earlier search words that match; an empty
 * field turns it back into "取消".
 */
final class SearchInputWatcher implements TextWatcher {

    private final CommonSearchListActivity activity;

    SearchInputWatcher(CommonSearchListActivity activity) {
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
        if (s.toString().trim().length() == 0) {
            activity.searchButton.setText("取消");
            return;
        }
        activity.searchButton.setText("搜索");
        if (activity.searchInput.getAdapter() == null) {
            activity.searchInput.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line,
                    activity.historyItems));
        }
    }
}
