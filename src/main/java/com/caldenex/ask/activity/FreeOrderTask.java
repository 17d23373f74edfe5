package com.caldenex.ask.activity;

/** The free family-doctor order the free-trial screen is submitting (its SubmitData). */
class FreeOrderTask extends BuyFamilyDoctorForFreeActivity$SubmitData {

    FreeOrderTask(BuyFamilyDoctorForFreeActivity activity) {
        super(activity);
        activity.task = this;
    }
}
