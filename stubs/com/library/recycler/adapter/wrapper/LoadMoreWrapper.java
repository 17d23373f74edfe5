// Stand-in for the header/footer RecyclerView wrapper library (package com.library.recycler.adapter.wrapper); works as com.d.a.a.c.b does.
package com.library.recycler.adapter.wrapper;

import android.support.v7.widget.RecyclerView;

/** Wraps an adapter; a load-more row shows once one is set. */
public class LoadMoreWrapper extends com.d.a.a.c.b<Object> {

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
