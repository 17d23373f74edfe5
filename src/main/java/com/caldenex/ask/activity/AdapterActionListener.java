/*
 * Bridges the conversation adapter's image taps to the full-size viewer. The tapped picture's path
 * travels as the "fileName" extra of the intent that starts ScalingActicity.
 */
package com.caldenex.ask.activity;

import android.content.Intent;

import com.caldenex.ask.adapter.QuestionDetailAdapter;

/** A tapped picture in the conversation opens full size. */
final class AdapterActionListener implements QuestionDetailAdapter.ActionListener {

    private final MyQuestionDetailActivity activity;

    AdapterActionListener(MyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String imagePath) {
        Intent intent = new Intent(activity, ScalingActicity.class);
        intent.putExtra("fileName", imagePath);
        activity.startActivity(intent);
    }
}
