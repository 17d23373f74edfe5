/*
 * Serves two detail screens: the constructor that ran sets one of the two activity fields, and
 * onItemClick branches on which one is non-null. Either branch opens QuestionDetailActivity with
 * the tapped question's id, its title and the name of the screen it came from.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped related question (of a drug, or of an illness) opens it with its answers. */
final class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Only one of this field and the next is set, by whichever constructor ran; the other stays
     * null.
     */
    private DrugDetailActivity activity;
    private IllnessDetailActivity illness;

    RelatedItemClickListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    RelatedItemClickListener(IllnessDetailActivity activity) {
        this.illness = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (illness != null) {
            // Positions outside the loaded rows are ignored rather than read out of range.
            if (position < 0 || position >= illness.relatedData.getCount()) return;
            Intent intent = new Intent(illness, QuestionDetailActivity.class);
            intent.putExtra("questionId", illness.relatedData.getId(position));
            intent.putExtra("questionTitle", illness.relatedData.getTitle(position));
            intent.putExtra("fromActivity", "IllnessDetailActivity");
            illness.startActivity(intent);
            return;
        }
        if (position < 0 || position >= activity.relatedModel.getCount()) return;
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        // The drug model's id is turned into a String before it goes into the extra.
        intent.putExtra("questionId", String.valueOf(activity.relatedModel.getId(position)));
        intent.putExtra("questionTitle", activity.relatedModel.getTitle(position));
        intent.putExtra("fromActivity", "DrugDetailActivity");
        activity.startActivity(intent);
    }
}
