/*
 * Builds the hospital search result panel: it takes the hospital list from the session's result
 * data, inflates the layout, and attaches an adapter and an item-click listener to a non-scrolling
 * list.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.data.SearchDataHolder;

import java.util.List;

/**
 * 搜索医院结果
 * 
 *
 */
public class SearchHospitalView {

	private View rootView;
	Activity activity;
	public SearchDataHolder session;
	List items;
	public SearchHospitalView(Activity activity, SearchDataHolder session) {
		this.activity = activity;
		this.session = session;
		// The list is read once here; the adapter and click listener get this view and the
		// session, not a copy.
		items = session.getResultData().getHospitals();
		rootView = LayoutInflater.from(activity).inflate(R.layout.ask_search_hospital, null);

		listView = (NoScrollListview) rootView.findViewById(R.id.list_view_2);
		listView.setAdapter(new SearchHospitalAdapter(this));
		// The click listener also receives the session so it can work with the shared search data.
		listView.setOnItemClickListener(new SearchHospitalItemClickListener(this, activity, session));
	}

	private NoScrollListview listView;
	
	public final View getRootView() {
		return rootView;
	}

}
