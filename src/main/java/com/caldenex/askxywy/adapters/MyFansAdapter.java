/*
 * Adapts fan entries with MultiItemAdapter and registers one MyFansItem delegate at construction.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;

import com.caldenex.askxywy.domain.mine.adapter.MyFansItem;
import com.caldenex.askxywy.model.entity.MyFansBean;
import com.caldenex.uilibrary.recycler.adapter.MultiItemAdapter;

public class MyFansAdapter extends MultiItemAdapter<MyFansBean> {

    public MyFansAdapter(Context context) {
        super(context);
        addItemViewDelegate(new MyFansItem());
    }
}
