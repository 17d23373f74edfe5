/*
 * Keeps its own copy of the entries, so later changes to the caller's list do not show until
 * setData is called. Each row is a plain TextView made in code, and its text comes from textOf,
 * which subclasses override. setSelectedPosition stores one highlighted row and redraws the list;
 * -1 means no row is highlighted.
 */
package com.caldenex.askxywy.views.filtermenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of a filter menu: one text row per entry, the selected row highlighted. The area and department
 * adapters extend it with their entries' names.
 */
public class FilterTextListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items = new ArrayList<T>();
    private int selectedPosition = -1;

    public FilterTextListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list gives an empty adapter instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getEntity(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The text a row shows. */
    protected String textOf(T item) {
        // String.valueOf turns a null entry into the text "null" instead of throwing.
        return String.valueOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come from this adapter's own getView, so the cast holds; only a new row
        // gets its padding, gravity and size set up.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            // The left padding is doubled: at density 2.0 that is 48px on the left and 24px on the
            // other sides.
            view.setPadding(pad * 2, pad, pad, pad);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(14);
        }
        // Text and colours are set on every call, because a recycled row may still carry another
        // row's text and highlight.
        view.setText(textOf(items.get(position)));
        boolean selected = position == selectedPosition;
        view.setTextColor(selected ? Color.parseColor("#00c8aa") : Color.parseColor("#333333"));
        view.setBackgroundColor(selected ? Color.parseColor("#f5f5f5") : Color.WHITE);
        return view;
    }
}
