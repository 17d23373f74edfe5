package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.d.a.a.a_2;
import com.caldenex.askxywy.domain.news.delegate.NewsSubscribeDelegate;
import com.caldenex.askxywy.domain.news.model.NewsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of news list.
 */

public class NewsListAdapter extends a_2<NewsListBean> {
    public NewsListAdapter(Context context) {
        super(context, null);
        d = new ArrayList<>();
        a(new NewsSubscribeDelegate());
    }

    /**
     * Drops the current items and copies in the new ones. items must not be null, because
     * ArrayList.addAll throws on null.
     */
    public void replaceItems(List<NewsListBean> items) {
        if (d != null) {
            d.clear();
            d.addAll(items);
        } else {
            d = new ArrayList<>();
            d.addAll(items);
        }
    }
}
