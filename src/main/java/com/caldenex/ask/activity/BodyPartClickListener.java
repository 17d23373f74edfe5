/*
 * Logs a seeDisease event with the part code to Baidu's StatService. It then opens the symptom
 * screen with the activity's current sex and the tapped part's code as the part_pinyin extra.
 */
package com.caldenex.ask.activity;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.view.MyBodyView;

/** A tapped body part opens the symptoms of that part for the chosen sex. */
final class BodyPartClickListener implements MyBodyView.OnPartClickListener {

    private final DiseaseInspectionActivity activity;

    BodyPartClickListener(DiseaseInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartClick(String partCode) {
        StatService.onEvent(activity, "seeDisease", partCode);
        Intent intent = new Intent(activity, SymptomViewActivity.class);
        intent.putExtra("sex", activity.sex);
        intent.putExtra("part_pinyin", partCode);
        activity.startActivity(intent);
    }
}
