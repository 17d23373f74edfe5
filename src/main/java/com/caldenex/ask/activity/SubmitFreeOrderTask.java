package com.caldenex.ask.activity;

/** Submits the free family-doctor order (see FreeOrderTask). */
final class SubmitFreeOrderTask extends FreeOrderTask {

    SubmitFreeOrderTask(BuyFamilyDoctorForFreeActivity activity) {
        super(activity);
    }
}
