package com.caldenex.ask.view;

/** Pulling the unpaid orders down loads them again. */
final class NoPayRefreshListener implements CustomListView$OnRefreshListener {

    private final MyNoPayOrderView view;

    NoPayRefreshListener(MyNoPayOrderView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        new NoPayLoadTask(view).execute("");
    }
}
