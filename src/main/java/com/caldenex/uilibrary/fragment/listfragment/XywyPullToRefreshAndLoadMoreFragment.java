/*
 * Adds a load-more switch and a page counter that starts at 1.
 */
package com.caldenex.uilibrary.fragment.listfragment;

public abstract class XywyPullToRefreshAndLoadMoreFragment extends XywyListFragment {

    private boolean loadMoreEnabled = true;
    private int currentPage = 1;
}
