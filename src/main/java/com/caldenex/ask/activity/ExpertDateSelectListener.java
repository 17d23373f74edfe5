/*
 * Copies the schedule slot chosen in the expert-date popup into PlusAskActivity's booking fields,
 * then has the activity act on them.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.SelectExpertDataPopupWindow$OnExpertDataClickListener;
import com.caldenex.doc.model.ScheduleTime;

/** A slot picked in the popup becomes the appointment's time, place, fee and type. */
final class ExpertDateSelectListener implements SelectExpertDataPopupWindow$OnExpertDataClickListener {

    private final PlusAskActivity activity;

    ExpertDateSelectListener(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpertDataClick(int type) {
        // type is the slot's index in timeInfos. An index outside 0..size-1 is ignored and leaves
        // the previous choice untouched.
        if (type < 0 || type >= activity.timeInfos.size()) return;
        ScheduleTime slot = (ScheduleTime) activity.timeInfos.get(type);
        activity.check_id = type;
        activity.plusTime = slot.getTime();
        activity.weeks = slot.getWeek();
        activity.halfDays = slot.getHalfDay();
        activity.plusMoneys = slot.getMoney();
        activity.plusAddress = slot.getAddress();
        activity.plusTypes = slot.getType();
        activity.docIds = slot.getDoctorIds();
        // initData is called last so that it reads the fully updated slot.
        activity.initData();
    }
}
