package com.caldenex.ask.adapter;

import android.view.View;

/** A tap on one banner page: hands the banner's data index to the adapter's listener. */
final class ImageClickHandler implements View.OnClickListener {

    private final MyHospitalViewPagerAdapter adapter;
    private final int position;

    ImageClickHandler(MyHospitalViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int count = adapter.data.getCount();
        if (adapter.listener != null && count > 0) {
            adapter.listener.onImageClick(position % count);
        }
    }
}
