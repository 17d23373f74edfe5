/*
 * Builds the live-stream list adapter from two row delegates: one matches cells typed MULTIPLE and
 * binds a grid of up to five streams, and the other matches SINGLE and binds one large stream.
 */
package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.caldenex.askxywy.domain.news.delegate.MultipleLiveDelegate;
import com.caldenex.askxywy.domain.news.delegate.SingleLiveDelegate;
import com.caldenex.askxywy.domain.news.live.NewsLiveCell;
import com.caldenex.askxywy.domain.news.live.NewsLivePresenter;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class LiveAdapter extends BaseListAdapter<NewsLiveCell> {

    public LiveAdapter(Context context,NewsLivePresenter presenter) {
        super(context);
        addItemViewDelegate(new MultipleLiveDelegate());
        addItemViewDelegate(new SingleLiveDelegate());
    }
}
