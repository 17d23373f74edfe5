// Stand-in for the multi-type RecyclerView adapter library (obfuscated as com.d.a.a.*): item view delegate.
package com.d.a.a.a;

/** One row type: its layout, which items it takes, and how it binds them. */
public interface a_2<T> {
    /** Layout resource of the row. */
    int a();

    /** Whether this delegate shows the item at that position. */
    boolean a(T item, int position);

    /** Binds the item to the row. */
    void a(c holder, T item, int position);
}
