// Stand-in for the header/footer RecyclerView wrapper library (package com.library.adapter.recyclerview.wrapper): its load-more listener.
package com.library.adapter.recyclerview.wrapper;

public class LoadMoreWrapper {

    /** Asked for more rows. */
    public interface LoadMoreListener extends com.d.a.a.c.b.a_2 {
        void onLoadMore();

        /** The obfuscated name of the same callback. */
        default void e_() {
            onLoadMore();
        }
    }
}
