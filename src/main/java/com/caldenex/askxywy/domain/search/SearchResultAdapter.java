/*
 * Builds the list adapter for search results by registering five item view delegates on the base
 * list adapter, one for each kind of result item, each created with the same context.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;

import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class SearchResultAdapter extends BaseListAdapter<SearchResultItems> {

	public SearchResultAdapter(Context context, NewsItemListener listener) {
		super(context);
		addItemViewDelegate(new HospitalResultDelegate(context));
		addItemViewDelegate(new DoctorResultDelegate(context));
		addItemViewDelegate(new IllnessResultDelegate(context));
		addItemViewDelegate(new QuestionResultDelegate(context));
		addItemViewDelegate(new NewsResultDelegate(context));
	}
}
