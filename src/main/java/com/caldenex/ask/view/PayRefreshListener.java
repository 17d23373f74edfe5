package com.caldenex.ask.view;

/** Pulling the paid orders down loads them again. */
final class PayRefreshListener implements CustomListView$OnRefreshListener {

    private final MyPayOrderView view;

    PayRefreshListener(MyPayOrderView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        new PayLoadTask(view).execute("");
    }
}
