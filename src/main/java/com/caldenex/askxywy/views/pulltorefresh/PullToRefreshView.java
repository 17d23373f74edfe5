package com.caldenex.askxywy.views.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down-to-refresh container: pulling its content down shows the spinner and calls the listener's
 * onRefresh(); the screen calls setRefreshing(false) when the reload is done.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    /** Called when the user pulls the content down; listeners implement onRefresh() or refresh(). */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        @Override
        default void onRefresh() {
            refresh();
        }

        default void refresh() {
        }
    }

    /** The same callback under the name some screens use. */
    public interface RefreshListener extends OnRefreshListener {
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xff00c8aa);
    }
}
