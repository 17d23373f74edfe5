package com.caldenex.uilibrary.recycler.adapter;

import android.content.Context;

import com.caldenex.uilibrary.adapter.base.DelegateListAdapter;

/** The multi-type list adapter under the name the fans and video lists use; the same as {@link DelegateListAdapter}. */
public class MultiItemAdapter<T> extends DelegateListAdapter<T> {

    public MultiItemAdapter(Context context) {
        super(context);
    }
}
