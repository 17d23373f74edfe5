/*
 * Adapter for a list of NewsItemInfo rows, all bound by FavorNewsDelegate. replaceItems swaps the
 * whole backing list and appendItems adds to its end; neither sends a change notification, so
 * callers refresh the view themselves.
 */
package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.caldenex.askxywy.domain.news.delegate.FavorNewsDelegate;
import com.caldenex.askxywy.domain.news.model.NewsItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of news model list.
 */

public class NewsModelAdapter extends MultiItemTypeAdapter<NewsItemInfo> {
    public NewsModelAdapter(Context context) {
        super(context, null);
        mDatas = new ArrayList<>();
        addItemViewDelegate(new FavorNewsDelegate());
    }

    public void replaceItems(List<NewsItemInfo> items) {
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(items);
        } else {
            mDatas = new ArrayList<>();
            mDatas.addAll(items);
        }
    }

    /**
     * A null or empty page is ignored, so an empty last page leaves the current rows untouched.
     */
    public void appendItems(List<NewsItemInfo> items) {
        if (items != null && items.size() > 0) {
            if (mDatas != null) {
                mDatas.addAll(items);
            }
        }
    }
}
