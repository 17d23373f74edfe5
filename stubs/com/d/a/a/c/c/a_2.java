// Stand-in for the multi-type RecyclerView adapter library (obfuscated as com.d.a.a.*): the other load-more listener.
package com.d.a.a.c.c;

/** Asked for more rows. */
public interface a_2 {
    void d_();
}
