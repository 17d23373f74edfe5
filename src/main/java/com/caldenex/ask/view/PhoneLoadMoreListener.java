package com.caldenex.ask.view;

/** The end of the telephone-doctor orders: more load. */
final class PhoneLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final MyPhoneDoctorView view;

    PhoneLoadMoreListener(MyPhoneDoctorView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadMore();
    }
}
