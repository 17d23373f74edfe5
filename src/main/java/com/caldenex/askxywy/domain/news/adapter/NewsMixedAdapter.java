package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.caldenex.askxywy.domain.news.delegate.NewsMultiImageDelegate;
import com.caldenex.askxywy.domain.news.delegate.NewsTextDelegate;
import com.caldenex.askxywy.domain.news.delegate.SingleImageNewsDelegate;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

/**
 * Adapter of mixed news list.
 */

public class NewsMixedAdapter extends BaseListAdapter<NewsListBean> {

    public NewsMixedAdapter(Context context, NewsItemListener listener, boolean showNotInterest) {
        super(context);
        // These rows have no not-interested or refresh control, so only item clicks reach the
        // listener and showNotInterest goes unused.
        addItemViewDelegate(new NewsTextDelegate(listener));
        // SingleImageNewsDelegate matches only items carrying one or two photos.
        addItemViewDelegate(new SingleImageNewsDelegate(listener));
        addItemViewDelegate(new NewsMultiImageDelegate(listener));
    }
}
