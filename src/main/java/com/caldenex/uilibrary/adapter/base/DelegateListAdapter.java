package com.caldenex.uilibrary.adapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each row drawn by the first added item delegate that takes it
 * (the list library's multi-type adapter); it adds the list operations the screens use.
 */
public class DelegateListAdapter<T> extends com.d.a.a.a_2<T> {

    public DelegateListAdapter(Context context) {
        super(context, new ArrayList<T>());
    }

    /** Replaces all items. */
    public void setData(List<T> items) {
        d.clear();
        if (items != null) {
            d.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        d.add(item);
        notifyItemInserted(d.size() - 1);
    }

    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            int start = d.size();
            d.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void removeItem(T item) {
        int index = d.indexOf(item);
        if (index >= 0) {
            d.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Position of the last item (0 when empty). */
    public int getLastPosition() {
        return Math.max(d.size() - 1, 0);
    }
}
