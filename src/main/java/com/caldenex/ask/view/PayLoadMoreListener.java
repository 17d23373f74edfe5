package com.caldenex.ask.view;

/** The end of the paid orders: more load. */
final class PayLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final MyPayOrderView view;

    PayLoadMoreListener(MyPayOrderView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadMore();
    }
}
