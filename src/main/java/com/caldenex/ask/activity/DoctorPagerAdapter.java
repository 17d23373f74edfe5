package com.caldenex.ask.activity;

import java.util.List;

/** My doctors' two pages: family doctors and telephone doctors. */
final class DoctorPagerAdapter extends PageListAdapter {

    DoctorPagerAdapter(MyDoctorActivity activity, List pages) {
        super(pages);
    }
}
