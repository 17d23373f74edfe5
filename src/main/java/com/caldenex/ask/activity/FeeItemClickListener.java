/*
 * Makes the fee list a single choice: a tap marks only the tapped FeeItem selected, stores its id
 * in selectedFee and redraws the list.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.entity.FeeItem;

/** A tapped service becomes the only chosen one. */
final class FeeItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyTelephoneDoctorActivity activity;

    FeeItemClickListener(BuyTelephoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the feeList index, with no header offset.
        for (int i = 0; i < activity.feeList.size(); i++) {
            ((FeeItem) activity.feeList.get(i)).setSelected(i == position);
        }
        activity.selectedFee = ((FeeItem) activity.feeList.get(position)).getId();
        activity.feeAdapter.notifyDataSetChanged();
    }
}
