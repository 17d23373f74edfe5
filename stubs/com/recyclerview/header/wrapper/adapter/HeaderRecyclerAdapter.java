// Stand-in for the header/footer RecyclerView wrapper library (package com.recyclerview.header.wrapper.adapter); works as com.d.a.a.c.a_2 does.
package com.recyclerview.header.wrapper.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Shows the added header views above the wrapped adapter's rows. */
public class HeaderRecyclerAdapter extends com.d.a.a.c.a_2<Object> {

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addHeaderView(View view) {
        a(view);
    }
}
