// Stand-in for the header/footer RecyclerView wrapper library (package com.library.recycler.adapter.wrapper).
package com.library.recycler.adapter.wrapper;

import android.support.v7.widget.RecyclerView;

/** Wraps an adapter; a load-more row shows once one is set. */
public class LoadMoreWrapper extends com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<Object> {

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
