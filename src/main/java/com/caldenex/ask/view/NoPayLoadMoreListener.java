package com.caldenex.ask.view;

/** The end of the unpaid orders: more load. */
final class NoPayLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final MyNoPayOrderView view;

    NoPayLoadMoreListener(MyNoPayOrderView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadMore();
    }
}
