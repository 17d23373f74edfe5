/*
 * Adapts video-show entries with MultiItemAdapter and registers one LiveShowRecordItem delegate,
 * built with the same context, at construction.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;

import com.caldenex.askxywy.domain.mine.adapter.LiveShowRecordItem;
import com.caldenex.askxywy.model.entity.VideoShowBean;
import com.caldenex.uilibrary.recycler.adapter.MultiItemAdapter;

public class VideoShowAdapter extends MultiItemAdapter<VideoShowBean> {

    public VideoShowAdapter(Context context) {
        super(context);
        addItemViewDelegate(new LiveShowRecordItem(context));
    }
}
