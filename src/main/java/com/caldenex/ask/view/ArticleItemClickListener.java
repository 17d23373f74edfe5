/*
 * Opens CommonSearchContentActivity for the tapped article, passing its title and content as
 * extras.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.CommonSearchContentActivity;

import org.json.JSONObject;

/** A tapped article opens its text. */
final class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchDiseaseView view;
	private final Activity activity;

	ArticleItemClickListener(SearchDiseaseView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The item comes from the list's adapter, so the position maps into the current search
		// result.
		Object item = parent.getItemAtPosition(position);
		// The cast assumes every row's item is a JSONObject, as ArticleListAdapter returns.
		JSONObject article = (JSONObject) item;
		Intent intent = new Intent(activity, CommonSearchContentActivity.class);
		// Missing fields are sent as empty strings rather than null.
		intent.putExtra("title", article.optString("title", ""));
		intent.putExtra("content", article.optString("content", ""));
		activity.startActivity(intent);
	}
}
