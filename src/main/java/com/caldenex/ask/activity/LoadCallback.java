package com.caldenex.ask.activity;

import com.caldenex.expertlib.adapter.ChatAdapter;

/** A picture in the conversation finished loading: the last one keeps the list at its end. */
final class LoadCallback implements ChatAdapter.LoadCallback {

    private final MyConsultDetailActivity activity;

    LoadCallback(MyConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(int position) {
        if (position == activity.dataSource.getCount() - 1) activity.listView.setSelection(position);
    }
}
