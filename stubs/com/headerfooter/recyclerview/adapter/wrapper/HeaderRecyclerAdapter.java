// Stand-in for the header/footer RecyclerView wrapper library (package com.headerfooter.recyclerview.adapter.wrapper); works as com.d.a.a.c.a_2 does.
package com.headerfooter.recyclerview.adapter.wrapper;

import android.support.v7.widget.RecyclerView;

/** Wraps an adapter (no header is added through it). */
public class HeaderRecyclerAdapter extends com.d.a.a.c.a_2<Object> {

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
