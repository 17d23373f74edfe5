/*
 * Adapter for video list rows, each bound by one NewsVideoDelegate that is handed this adapter; a
 * LoadMoreAdapter can be attached through the public listener field or through setListener.
 */
package com.caldenex.askxywy.domain.news.adapter;

import android.content.Context;

import com.caldenex.askxywy.domain.news.delegate.NewsVideoDelegate;
import com.caldenex.askxywy.model.entity.VideoListEntity;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

/**
 * Adapter of video list.
 */

public class VideoAdapter extends BaseListAdapter<VideoListEntity.DataEntity> {
    public LoadMoreAdapter listener;

    public void setListener(LoadMoreAdapter listener) {
        this.listener = listener;
    }

    public VideoAdapter(Context context) {
        super(context);
        addItemViewDelegate(new NewsVideoDelegate(this));
    }
}
