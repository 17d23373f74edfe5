// Stand-in for the header/footer RecyclerView wrapper library (package com.library.recycler.adapter.wrapper).
package com.library.recycler.adapter.wrapper;

import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

/** Shows the added header views above the wrapped adapter's rows. */
public class HeaderRecyclerAdapter extends HeaderAndFooterWrapper<Object> {

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
