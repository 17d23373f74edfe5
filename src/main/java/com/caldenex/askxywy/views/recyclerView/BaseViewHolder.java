package com.caldenex.askxywy.views.recyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of {@link BaseRecyclerAdapter}: made from a row view or inflated from a layout into the list.
 * The adapter hands each row its item through {@link #bindData(Object)} (which by default calls
 * {@link #bind(Object)}); rows override the one they use.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public void bindData(Object data) {
        bind(data);
    }

    public void bind(Object data) {
    }
}
