/*
 * Builds the question-only search result panel from the session's result data. The constructor
 * inflates the layout, sets the fixed title, and decides from the question count whether the more
 * row is needed. It then attaches an adapter and an item-click listener that both receive this
 * view. onClick either grows shownCount by 10 and re-sets the adapter so the list redraws, or
 * opens the ask screen with the search keyword.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.caldenex.ask.activity.AskQuestionActivity;
import com.caldenex.ask.data.SearchDataHolder;
import com.caldenex.ask.user.SearchResultData;

/**
 * 搜索结果 问题列表
 * 
 *
 */
public class SearchQuestion implements View.OnClickListener{

	private View rootView;
	Activity activity;
	public SearchDataHolder session;
	/**
	 * Number of questions to list: at most 10 at first, then grown by 10 per more click until it
	 * equals the list size.
	 */
	int shownCount ;
	DisplayImageOptions imageOptions;
	SearchResultData userData;
	private TextView titleView, moreButton, askButton;
	private LinearLayout moreLayout;
	public SearchQuestion(Activity activity, SearchDataHolder session) {
		this.activity = activity;
		this.session = session;
		userData = session.getResultData();
		
		imageOptions = new Builder()
				.showImageOnLoading(R.drawable.image_loading_default)
				.showImageForEmptyUri(R.drawable.image_loading_default)
				.showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();

		rootView = LayoutInflater.from(activity).inflate(R.layout.ask_search_question,
				null);
		
		titleView = (TextView)rootView.findViewById(R.id.related_title_text);
		moreButton = (TextView) rootView.findViewById(R.id.more_button_2);
		askButton = (TextView) rootView.findViewById(R.id.ask_button_3);
		questionList = (NoScrollListview) rootView.findViewById(R.id.treatment_list);
		moreLayout = (LinearLayout)rootView.findViewById(R.id.more_layout);
		askButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// Expects getQuestions() to return a list; 12 questions give shownCount 10 and a visible
		// more row, 4 give 4 and hide it.
		if(userData.getQuestions().size() > 10){
			shownCount = 10;
		}else{
			shownCount = userData.getQuestions().size();
			moreLayout.setVisibility(View.GONE);
		}
		
		// Kept in a field so the more button can re-set the same adapter.
		questionAdapter = new SearchQuestionAdapter(this);
		questionList.setAdapter(questionAdapter);
		questionList.setOnItemClickListener(new SearchQuestionItemClickListener(this, activity));
		titleView.setText("相关问题");
	}

	private SearchQuestionAdapter questionAdapter;
	private NoScrollListview questionList;
	
	public final View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_button_2:
			// Already showing everything: only hides the more row, though the adapter is still
			// re-set below.
			if(shownCount >= userData.getQuestions().size()){
				moreLayout.setVisibility(View.GONE);
			}else{
				// Example with 15 questions: 10 + 10 ≥ 15, so shownCount becomes 15 and the more
				// row hides after one click.
				if(shownCount + 10 >= userData.getQuestions().size()){
					shownCount = userData.getQuestions().size();
					moreLayout.setVisibility(View.GONE);
				}else{
					shownCount = shownCount + 10;
				}
			}
			questionList.setAdapter(questionAdapter);
			break;
		case R.id.ask_button_3:

			Intent intent = new Intent(activity,
					AskQuestionActivity.class);
			// Same extras as the other search views: the source screen and the keyword as the
			// question's starting text.
			intent.putExtra("from", "CommonSearchListActivity");
			intent.putExtra("searchStr", userData.getKeyword());
			activity.startActivity(intent);
			break;
		}
	}
}
