// Stand-in for the multi-type RecyclerView adapter library (com.zhy base-rvadapter): load-more wrapper.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the wrapped adapter's rows and, once a load-more view or layout is set, one more row at the
 * end; when that row is bound the listener is asked for more.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOAD_MORE_TYPE = 300000;

    private final RecyclerView.Adapter inner;
    private View loadMoreView;
    private int loadMoreLayoutId;
    private OnLoadMoreListener listener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new HeaderAndFooterWrapper.Forward(this));
    }

    /** Sets the view shown as the last row. */
    public LoadMoreWrapper<T> setLoadMoreView(View view) {
        loadMoreView = view;
        return this;
    }

    /** Sets the layout inflated as the last row. */
    public LoadMoreWrapper<T> setLoadMoreView(int layoutId) {
        loadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        listener = onLoadMoreListener;
        return this;
    }

    private boolean hasLoadMore() {
        return loadMoreView != null || loadMoreLayoutId != 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMore() && position == inner.getItemCount()) {
            return LOAD_MORE_TYPE;
        }
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TYPE) {
            View view = loadMoreView != null ? loadMoreView
                    : LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutId, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == LOAD_MORE_TYPE) {
            if (listener != null) {
                listener.onLoadMoreRequested();
            }
            return;
        }
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    /** Asked for more rows when the last row shows. */
    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
