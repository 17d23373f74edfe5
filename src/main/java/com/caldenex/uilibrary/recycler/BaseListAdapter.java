/*
 * Keeps the adapter's items in mDatas and lets subclasses replace, append, add or remove them,
 * while MultiItemTypeAdapter does the rendering. None of these methods notifies the adapter, so
 * callers must refresh the view themselves.
 */
package com.caldenex.uilibrary.recycler;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：用于解决单一布局Adapter或者Base通用的Adapter可简单继承，多布局不可继承
 */
public class BaseListAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context context;

    /**
     * The superclass gets null and mDatas is then set to a fresh list, so the mutators start from an
     * empty list.
     */
    public BaseListAdapter(Context context) {
        super(context, null);
        mDatas = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the contents in place on the same list object; a null or empty argument leaves the
     * list empty.
     */
    public void setData(List<T> dataList) {
        if (mDatas != null) {
            mDatas.clear();
        } else {
            mDatas = new ArrayList<>();
        }
        if (null != dataList && !dataList.isEmpty())
            mDatas.addAll(dataList);
    }

    /**
     * Adds to the end; a null or empty argument changes nothing.
     */
    public void appendData(List<T> dataList) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (null != dataList && !dataList.isEmpty()) {
            mDatas.addAll(dataList);
        }
    }

    /**
     * Null items are ignored.
     */
    public void addItem(T mItem) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (null != mItem) {
            mDatas.add(mItem);
        }
    }

    /**
     * Removes only the first equal element; an item that is not present leaves the list unchanged.
     */
    public void removeItem(T mItem) {
        if (mDatas != null && !mDatas.isEmpty() && mDatas.contains(mItem)) {
            mDatas.remove(mItem);
        }
    }

}
