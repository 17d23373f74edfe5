/*
 * Shows the search result's doctor list with an ask button. The list adapter and the item click
 * listener each receive this view, and the listener also gets the activity and searchData. The ask
 * button opens AskQuestionActivity with the origin name and the search string, and here it has no
 * click gate.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.ask.R;
import com.caldenex.ask.activity.AskQuestionActivity;
import com.caldenex.ask.data.SearchDataHolder;

import java.util.List;

public class SearchDoctorView implements View.OnClickListener {
	Activity activity;
	public SearchDataHolder searchData;
	/**
	 * The list returned by getDoctors is read once, at construction.
	 */
	List doctorList;
	DisplayImageOptions imageOptions;
	private View rootView;
	private NoScrollListview doctorListView;
	private TextView askButton;

	public SearchDoctorView(Activity activity, SearchDataHolder searchData) {
		this.activity = activity;
		this.searchData = searchData;
		doctorList = searchData.getResult().getDoctors();
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_commonsearch_doctor, null);
		doctorListView = (NoScrollListview) rootView.findViewById(R.id.good_doctors_listview);
		askButton = (TextView) rootView.findViewById(R.id.ask_button);
		askButton.setOnClickListener(this);
		DoctorListAdapter doctorAdapter = new DoctorListAdapter(this);
		doctorListView.setAdapter(doctorAdapter);
		// The listener gets searchData as well as this view, so it can use other parts of the
		// result when a doctor row is tapped.
		doctorListView.setOnItemClickListener(new DoctorListItemClickListener(this, activity, searchData));
	}

	public final View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ask_button:
				// The "from" extra names CommonSearchListActivity as the origin, and "searchStr"
				// carries the query text to prefill the question.
				Intent intent = new Intent(activity, AskQuestionActivity.class);
				intent.putExtra("from", "CommonSearchListActivity");
				intent.putExtra("searchStr", searchData.getResult().getSearchStr());
				activity.startActivity(intent);
				break;
		}
	}
}
