package com.caldenex.ask.activity;

/** The paid family-doctor order, submitted and paid by the screen's SubmitData. */
final class SubmitOrderTask extends BuyFamilyDoctorActivity$SubmitData {

    SubmitOrderTask(BuyFamilyDoctorActivity activity) {
        super(activity);
    }
}
