/*
 * Decides where "consult" on a family-doctor order leads: a usable question id opens
 * MyQuestionDetailActivity on that question, otherwise AskQuestionActivity starts a new one; both
 * get the doctor id, the row position and a "from" marker, and are started for a result with
 * request code 0.
 */
package com.caldenex.ask.view;

import android.content.Intent;

import com.caldenex.ask.activity.AskQuestionActivity;
import com.caldenex.ask.activity.MyQuestionDetailActivity;
import com.caldenex.ask.adapter.FamilyDoctorAdapter;
import com.caldenex.ask.d.DoctorItem;

/** "Consult" on a family doctor: the open conversation with that doctor, or a new question to them. */
final class HomeOrderActionListener implements FamilyDoctorAdapter.OrderActionListener {

    private final MyHomeDocotrView view;

    HomeOrderActionListener(MyHomeDocotrView view) {
        this.view = view;
    }

    @Override
    public void onOrderAction(int position) {
        DoctorItem item = (DoctorItem) view.familyDoctorData.orders.get(position);
        Intent intent;
        // A qid counts only when non-null, non-empty and not "0", so "" and "0" both lead to a new
        // question, while "128" opens question 128.
        if (item.getQid() != null && item.getQid().length() > 0 && !"0".equals(item.getQid())) {
            intent = new Intent(view.activity, MyQuestionDetailActivity.class);
            intent.putExtra("questionId", item.getQid());
            // The title is the doctor's name followed by a fixed suffix.
            intent.putExtra("questionTitle", item.getName() + "-家庭医生");
        } else {
            intent = new Intent(view.activity, AskQuestionActivity.class);
        }
        intent.putExtra("from", "MyDoctorActivity");
        intent.putExtra("did", item.getId());
        intent.putExtra("position", position);
        view.activity.startActivityForResult(intent, 0);
    }
}
