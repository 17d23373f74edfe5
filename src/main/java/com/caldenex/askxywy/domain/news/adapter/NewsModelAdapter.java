package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.d.a.a.a_2;
import com.caldenex.askxywy.domain.news.delegate.FavorNewsDelegate;
import com.caldenex.askxywy.domain.news.model.NewsItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of news model list.
 */

public class NewsModelAdapter extends a_2<NewsItemInfo> {
    /**
     * Starts with an empty list so appendItems has something to add to.
     */
    public NewsModelAdapter(Context context) {
        super(context, null);
        d = new ArrayList<>();
        a(new FavorNewsDelegate());
    }

    /**
     * items must not be null, because ArrayList.addAll throws on null.
     */
    public void replaceItems(List<NewsItemInfo> items) {
        if (d != null) {
            d.clear();
            d.addAll(items);
        } else {
            d = new ArrayList<>();
            d.addAll(items);
        }
    }

    /**
     * Null or empty input is ignored.
     */
    public void appendItems(List<NewsItemInfo> items) {
        if (items != null && items.size() > 0) {
            if (d != null) {
                d.addAll(items);
            }
        }
    }
}
