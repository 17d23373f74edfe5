// Stand-in for the header/footer RecyclerView wrapper library (package com.library.adapter.recyclerview.wrapper): its load-more listener.
package com.library.adapter.recyclerview.wrapper;

public class LoadMoreWrapper {

    /** Asked for more rows. */
    public interface LoadMoreListener extends com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
        void onLoadMore();

        /** The list library's name of the same callback. */
        default void onLoadMoreRequested() {
            onLoadMore();
        }
    }
}
