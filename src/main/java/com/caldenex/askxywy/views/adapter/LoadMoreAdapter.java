/*
 * Wraps a RecyclerView adapter in the library's LoadMoreWrapper and supplies a footer inflated
 * from loading_view. The footer either shows a progress bar with the loading message, or hides the
 * bar and shows the no-more message. It switches between the two through setNoMore or through
 * clicks on the footer.
 */
package com.caldenex.askxywy.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.uilibrary.adapter.loadmore.LoadMoreWrapper;
import com.caldenex.uilibrary.listener.OnItemClickListener;

/**
 * to load more
 */
public class LoadMoreAdapter<T> extends LoadMoreWrapper<T> {

    private View loadingView;

    public LoadMoreAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
    }

    @Override
    protected void initLoadingView(Context context) {
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_view, recyclerView, false);
        // A tap switches the footer back to loading, and a long press switches it to no-more.
        setLoadingView(loadingView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                updateLoadingView(view, false);
            }

            @Override
            public void onItemLongClick(View view) {
                updateLoadingView(view, true);
            }
        });
    }

    public void setNoMore(boolean noMore) {
        // Needs initLoadingView to have run first, because loadingView is null until then.
        updateLoadingView(loadingView, noMore);
    }

    private void updateLoadingView(View view, boolean noMore) {
        TextView message = (TextView) view.findViewById(R.id.loading_text);
        ((ProgressBar) view.findViewById(R.id.loading_progress)).setVisibility(noMore ? View.GONE : View.VISIBLE);
        message.setText(noMore ? R.string.loading_no_more : R.string.loading);
    }

    public View getLoadingView() {
        return loadingView;
    }
}
