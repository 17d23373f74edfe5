/*
 * Opens QuestionDetailActivity for the tapped question, passing the question's id, its title and a
 * fixed origin label as extras.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.QuestionDetailActivity;

import org.json.JSONObject;

/** A tapped question about the symptom opens it with its answers. */
final class SymptomQuestionItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchSymptomView view;
	private final Activity activity;

	SymptomQuestionItemClickListener(SearchSymptomView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The item comes from the list's adapter and must be a JSONObject; a missing id or title
		// key is sent as an empty string instead of failing.
		Object item = parent.getItemAtPosition(position);
		JSONObject question = (JSONObject) item;
		Intent intent = new Intent(activity, QuestionDetailActivity.class);
		intent.putExtra("questionId", question.optString("id", ""));
		intent.putExtra("questionTitle", question.optString("title", ""));
		intent.putExtra("fromActivity", "CommonSearchListActivity");
		activity.startActivity(intent);
	}
}
