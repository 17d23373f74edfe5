// Stand-in for the multi-type RecyclerView adapter library (com.zhy base-rvadapter): header and footer wrapper.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added header views, then the wrapped adapter's rows, then the added footer views; a change
 * of the wrapped adapter's data refreshes the whole wrapper.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = 100000;
    private static final int FOOTER_TYPE = 200000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final RecyclerView.Adapter inner;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        // This stub registers on the wrapped adapter, so its changes refresh the wrapper; the
        // library's wrapper registers no such observer, so there the wrapper itself must be
        // notified.
        inner.registerAdapterDataObserver(new Forward(this));
    }

    /** Adds a header view. */
    public void addHeaderView(View view) {
        headers.add(view);
    }

    /** Adds a footer view. */
    public void addFootView(View view) {
        footers.add(view);
    }

    private int innerCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        int index = position - headers.size();
        if (index >= innerCount()) {
            return FOOTER_TYPE + index - innerCount();
        }
        return inner.getItemViewType(index);
    }

    /**
     * This stub sets no span sizes, so in a grid a header or footer takes one cell; the library's
     * wrapper makes them span the full width.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType - FOOTER_TYPE < footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - FOOTER_TYPE)) { };
        }
        if (viewType >= HEADER_TYPE && viewType - HEADER_TYPE < headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE)) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < innerCount()) {
            inner.onBindViewHolder(holder, index);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    /** Passes a change of the wrapped adapter's data on as a change of the wrapper's. */
    static final class Forward extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter outer;

        Forward(RecyclerView.Adapter outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged() {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            outer.notifyDataSetChanged();
        }
    }
}
