/*
 * Keeps a generic item list for a ListView-style BaseAdapter and calls notifyDataSetChanged after
 * each change; subclasses supply getView.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the passed list itself is kept, so later appends add into the caller's
     * list.
     */
    public void appendItems(List<T> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem and getItemAt then return null; with a list, an
        // out-of-range position throws.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }
}
