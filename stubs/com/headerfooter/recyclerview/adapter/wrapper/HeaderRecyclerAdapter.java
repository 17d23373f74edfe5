// Stand-in for the header/footer RecyclerView wrapper library (package com.headerfooter.recyclerview.adapter.wrapper).
package com.headerfooter.recyclerview.adapter.wrapper;

import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

/** Wraps an adapter (no header is added through it). */
public class HeaderRecyclerAdapter extends HeaderAndFooterWrapper<Object> {

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
