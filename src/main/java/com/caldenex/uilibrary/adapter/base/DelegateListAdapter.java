package com.caldenex.uilibrary.adapter.base;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each row drawn by the first added item delegate that takes it
 * (the list library's multi-type adapter); it adds the list operations the screens use.
 */
public class DelegateListAdapter<T> extends MultiItemTypeAdapter<T> {

    public DelegateListAdapter(Context context) {
        super(context, new ArrayList<T>());
    }

    /** Replaces all items. */
    public void setData(List<T> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            int start = mDatas.size();
            mDatas.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void removeItem(T item) {
        int index = mDatas.indexOf(item);
        if (index >= 0) {
            mDatas.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Position of the last item (0 when empty). */
    public int getLastPosition() {
        return Math.max(mDatas.size() - 1, 0);
    }
}
