package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped related question opens it with its answers. */
final class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    private final DrugDetailActivity activity;

    RelatedItemClickListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.relatedModel.getCount()) return;
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("questionId", String.valueOf(activity.relatedModel.getId(position)));
        intent.putExtra("questionTitle", activity.relatedModel.getTitle(position));
        intent.putExtra("fromActivity", "DrugDetailActivity");
        activity.startActivity(intent);
    }
}
