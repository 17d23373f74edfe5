// Stand-in for the multi-type RecyclerView adapter library (com.zhy base-rvadapter): the other load-more listener.
package com.zhy.adapter.recyclerview.wrapper.loadmore;

/** Asked for more rows. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
