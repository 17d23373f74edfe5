package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List that asks for the next page when it is scrolled to its end: it shows a "loading" footer and calls
 * {@link LoadMoreListener#onLoadMore()} once, until the screen reports the page with
 * {@link #loadComplete()}/{@link #setLoading(boolean)}. {@link #showFooter(String)} shows a message such as
 * "no more data" in the footer, {@link #hideLoadingFooter()} hides it.
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /** Asked for the next page. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /** The same callback under the name some screens use. */
    public interface OnLoadMoreListener extends LoadMoreListener {
    }

    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private boolean footerAdded;
    private boolean loading;
    /** Set when the footer shows a message: no more pages are asked for until the list is loading again. */
    private boolean noMore;
    private LoadMoreListener listener;
    private OnScrollListener outerScrollListener;

    public MyLoadMoreListView(Context context) {
        this(context, null);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        footer.setPadding(pad, pad, pad, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setTextColor(Color.parseColor("#999999"));
        footerText.setPadding(pad, 0, 0, 0);
        footerText.setText("正在加载...");
        footer.addView(footerText);
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
        footerAdded = true;
        super.setOnScrollListener(this);
    }

    public void setLoadMoreListen(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (listener != null && !loading && !noMore && dataCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            showLoadingFooter();
            listener.onLoadMore();
        }
    }

    private void ensureFooter() {
        if (!footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
        }
    }

    private void showLoadingFooter() {
        ensureFooter();
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("正在加载...");
        footer.setVisibility(VISIBLE);
    }

    public boolean isLoading() {
        return loading;
    }

    /** true: a page is being loaded (no further page is asked for); false: ready to ask for the next one. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            noMore = false;
        }
    }

    /** The page asked for has arrived: hide the footer and allow the next request. */
    public void loadComplete() {
        loading = false;
        noMore = false;
        footer.setVisibility(GONE);
    }

    public void onLoadComplete() {
        loadComplete();
    }

    /** Shows a message (for example "no more data") in the footer; no more pages are asked for meanwhile. */
    public void showFooter(String text) {
        ensureFooter();
        noMore = true;
        footerProgress.setVisibility(GONE);
        footerText.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void showFooterText(String text) {
        showFooter(text);
    }

    /** The load has ended: hide the footer and allow the next request. */
    public void hideLoadingFooter() {
        loadComplete();
    }

    public void removeFooter() {
        if (footerAdded) {
            removeFooterView(footer);
            footerAdded = false;
        }
    }
}
