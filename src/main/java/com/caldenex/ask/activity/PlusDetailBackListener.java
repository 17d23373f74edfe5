/*
 * Finishes the appointment detail activity when its close button is tapped. Nothing is saved or
 * reset here.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The close button leaves the appointment's details. */
final class PlusDetailBackListener implements View.OnClickListener {

    private final MyPlusDetailActivity activity;

    PlusDetailBackListener(MyPlusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
