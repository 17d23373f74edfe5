package com.caldenex.uilibrary.adapter.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldenex.uilibrary.listener.OnItemClickListener;

/**
 * Load-more wrapper of a RecyclerView adapter (the list library's wrapper,
 * {@link com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper}): its last row
 * is the loading view that subclasses make in initLoadingView; when that row comes into view the listener is
 * asked for the next page once, until setLoadMoreComplete(true) reports the page arrived. After
 * setNoMoreData(true) no page is asked for.
 */
public class LoadMoreWrapper<T> extends com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<T> {

    protected final RecyclerView recyclerView;
    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean noMore;

    public LoadMoreWrapper(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter);
        this.recyclerView = recyclerView;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (listener != null && !loading && !noMore) {
                    loading = true;
                    listener.onLoadMoreRequested();
                }
            }
        });
        initLoadingView(recyclerView.getContext());
    }

    /** Subclasses make their loading row here and hand it to {@link #setLoadingView}. */
    protected void initLoadingView(Context context) {
    }

    /** The last row, with its tap and long-press handler. */
    public void setLoadingView(final View view, final OnItemClickListener clickListener) {
        setLoadMoreView(view);
        if (clickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
    }

    @Override
    public com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        listener = onLoadMoreListener;
        return this;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        setOnLoadMoreListener(onLoadMoreListener);
    }

    /** true: the page asked for has arrived, so the next one may be asked for. */
    public void setLoadMoreComplete(boolean complete) {
        loading = !complete;
    }

    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    /** The wrapped list changed (new page or new data): allow the next request and redraw. */
    public void notifyDataChanged() {
        loading = false;
        notifyDataSetChanged();
    }
}
