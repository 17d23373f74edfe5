/*
 * Opens the question detail screen for a tapped row of the question search. It sends the
 * question's id and title from the row's JSON and names the search list screen as the caller under
 * fromActivity.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.QuestionDetailActivity;

import org.json.JSONObject;

/** A tapped question opens it with its answers. */
final class SearchQuestionItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchQuestion view;
	private final Activity activity;

	SearchQuestionItemClickListener(SearchQuestion view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The row item must be a JSONObject; an absent id or title key goes out as an empty
		// string.
		JSONObject question = (JSONObject) item;
		Intent intent = new Intent(activity, QuestionDetailActivity.class);
		intent.putExtra("questionId", question.optString("id", ""));
		intent.putExtra("questionTitle", question.optString("title", ""));
		intent.putExtra("fromActivity", "CommonSearchListActivity");
		activity.startActivity(intent);
	}
}
