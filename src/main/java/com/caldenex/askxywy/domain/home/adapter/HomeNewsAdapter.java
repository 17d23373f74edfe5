/*
 * Builds a NewsListBean list adapter like the home delagate one, but its image-text and
 * multi-image delegates come from the news delegate package. Both delegates receive the same
 * NewsItemListener and a true flag.
 */
package com.caldenex.askxywy.domain.home.adapter;

import android.content.Context;

import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.delegate.ImageTextNewsDelegate;
import com.caldenex.askxywy.domain.news.delegate.MultipleImageNewsDelegate;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class HomeNewsAdapter extends BaseListAdapter<NewsListBean>{
    public HomeNewsAdapter(Context context, NewsItemListener newsItemListener) {
        super(context);
        addItemViewDelegate(new ImageTextNewsDelegate(newsItemListener, true));
        addItemViewDelegate(new MultipleImageNewsDelegate(newsItemListener, true));
    }
}
