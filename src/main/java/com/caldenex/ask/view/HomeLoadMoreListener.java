package com.caldenex.ask.view;

/** The end of the family-doctor orders: more load. */
final class HomeLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final MyHomeDocotrView view;

    HomeLoadMoreListener(MyHomeDocotrView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadMore();
    }
}
