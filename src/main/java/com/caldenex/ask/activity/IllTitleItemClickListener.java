package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped illness name of the top row loads its questions or doctors, whichever list is shown. */
final class IllTitleItemClickListener implements AdapterView.OnItemClickListener {

    private final DepartmentIllActivity activity;

    IllTitleItemClickListener(DepartmentIllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentIllId = activity.illSource.getId(position);
        activity.illSelected = true;
        activity.headerText.setText(activity.illSource.getName(position));
        if (activity.listMode == 2) activity.loadDoctors();
        else activity.loadQuestions();
    }
}
