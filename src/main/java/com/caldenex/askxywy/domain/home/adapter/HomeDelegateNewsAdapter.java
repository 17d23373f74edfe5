/*
 * Builds a NewsListBean list adapter on BaseListAdapter whose rows are drawn by two item view
 * delegates from the home delagate package, an image-with-text row and a multi-image row. Both
 * delegates share the given NewsItemListener for item events.
 */
package com.caldenex.askxywy.domain.home.adapter;

import android.content.Context;

import com.caldenex.askxywy.domain.home.delagate.ImageTextNewsDelegate;
import com.caldenex.askxywy.domain.home.delagate.MultiImageNewsDelegate;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class HomeDelegateNewsAdapter extends BaseListAdapter<NewsListBean> {

    public HomeDelegateNewsAdapter(Context context, NewsItemListener newsItemListener) {
        super(context);
        addItemViewDelegate(new ImageTextNewsDelegate(newsItemListener, true));
        addItemViewDelegate(new MultiImageNewsDelegate(newsItemListener, true));
    }
}
