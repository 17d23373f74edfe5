package com.caldenex.component.uimodules.photoPicker.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * PagerAdapter over a data list whose pages are made and filled through view holders, like a RecyclerView
 * adapter; holders of pages that leave the pager are kept and reused for new pages.
 */
public abstract class ViewHolderRecyclingPagerAdapter extends PagerAdapter {

    /** Holds one page's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final List dataList;
    private final LinkedList<ViewHolder> recycled = new LinkedList<ViewHolder>();

    public ViewHolderRecyclingPagerAdapter(Context context, List data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = data != null ? data : new ArrayList();
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int position);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public List getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = recycled.isEmpty() ? onCreateViewHolder(container, position) : recycled.removeFirst();
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);
        recycled.add(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    /** Pages are rebuilt when the list changes (a deleted photo). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
