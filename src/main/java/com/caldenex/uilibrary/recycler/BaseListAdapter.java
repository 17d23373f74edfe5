package com.caldenex.uilibrary.recycler;

import android.content.Context;

import com.d.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：用于解决单一布局Adapter或者Base通用的Adapter可简单继承，多布局不可继承
 */
public class BaseListAdapter<T> extends a_2<T> {
    protected Context context;

    /**
     * The superclass gets null and d is then set to a fresh list, so the mutators start from an
     * empty list.
     */
    public BaseListAdapter(Context context) {
        super(context, null);
        d = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the contents; a null or empty list leaves it empty.
     */
    public void setData(List<T> dataList) {
        if (d != null) {
            d.clear();
        } else {
            d = new ArrayList<>();
        }
        if (null != dataList && !dataList.isEmpty())
            d.addAll(dataList);
    }

    public void appendData(List<T> dataList) {
        if (d == null) {
            d = new ArrayList<>();
        }
        if (null != dataList && !dataList.isEmpty()) {
            d.addAll(dataList);
        }
    }

    /**
     * Null items are ignored.
     */
    public void addItem(T mItem) {
        if (d == null) {
            d = new ArrayList<T>();
        }
        if (null != mItem) {
            d.add(mItem);
        }
    }

    /**
     * Does nothing when the item is absent.
     */
    public void removeItem(T mItem) {
        if (d != null && !d.isEmpty() && d.contains(mItem)) {
            d.remove(mItem);
        }
    }

}
