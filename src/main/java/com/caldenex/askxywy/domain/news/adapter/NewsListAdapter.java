/*
 * Adapter for a news list whose rows are all bound by one subscribe delegate. The backing list
 * starts empty so that item counting works before any data is set, and replaceItems later swaps
 * its contents.
 */
package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.caldenex.askxywy.domain.news.delegate.NewsSubscribeDelegate;
import com.caldenex.askxywy.domain.news.model.NewsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of news list.
 */

public class NewsListAdapter extends MultiItemTypeAdapter<NewsListBean> {
    public NewsListAdapter(Context context) {
        super(context, null);
        mDatas = new ArrayList<>();
        addItemViewDelegate(new NewsSubscribeDelegate());
    }

    /**
     * Replaces the rows in place; items must not be null, and no change notification is sent here,
     * so the caller refreshes the view.
     */
    public void replaceItems(List<NewsListBean> items) {
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(items);
        } else {
            mDatas = new ArrayList<>();
            mDatas.addAll(items);
        }
    }
}
