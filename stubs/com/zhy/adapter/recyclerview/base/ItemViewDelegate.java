// Stand-in for the multi-type RecyclerView adapter library (com.zhy base-rvadapter): item view delegate.
package com.zhy.adapter.recyclerview.base;

/** One row type: its layout, which items it takes, and how it binds them. */
public interface ItemViewDelegate<T> {
    /** Layout resource of the row. */
    int getItemViewLayoutId();

    /** Whether this delegate shows the item at that position. */
    boolean isForViewType(T item, int position);

    /** Binds the item to the row. */
    void convert(ViewHolder holder, T item, int position);
}
