/*
 * Builds the symptom search result panel from the session's result data. The header always uses
 * the first symptom, after a blank SymptomInfo is inserted when there is none. Hospital, disease
 * and question lists each get an adapter and a click listener that receive this view. Sections
 * with no data are hidden, and the host CommonSearchListActivity is told through onEmptyResult and
 * onResultFound. The question list is paged through shownCount in steps of 10; the cause text
 * opens a full-content screen.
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
import com.caldenex.ask.activity.CommonSearchContentActivity;
import com.caldenex.ask.activity.CommonSearchListActivity;
import com.caldenex.ask.data.SearchDataHolder;
import com.caldenex.ask.user.SearchResultData;
import com.caldenex.ask.user.SymptomInfo;

/**
 * 搜索症状结果
 * 
 *
 */
public class SearchSymptomView implements View.OnClickListener{

	private View rootView;
	Activity activity;
	public SearchDataHolder session;
	int shownCount ;
	DisplayImageOptions imageOptions;
	SearchResultData userData;
	private TextView moreButton, askButton;
	private LinearLayout moreLayout;
	/**
	 * Kept so the constructor can report found or empty results; throws ClassCastException if the
	 * activity is another type.
	 */
	CommonSearchListActivity searchActivity;
	public SearchSymptomView(Activity activity, SearchDataHolder session) {
		this.activity = activity;
		this.session = session;
		userData = session.getResultData();
		
		rootView = LayoutInflater.from(activity).inflate(R.layout.ask_search_symptom,
				null);
		imageOptions = new Builder()
				.showImageOnLoading(R.drawable.image_loading_default)
				.showImageForEmptyUri(R.drawable.image_loading_default)
				.showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();

		searchActivity = (CommonSearchListActivity) activity;
		LinearLayout symptomLayout = (LinearLayout) rootView.findViewById(R.id.symptom_layout);
		TextView titleText = (TextView) rootView.findViewById(R.id.title_text_3);
		TextView disease = (TextView) rootView.findViewById(R.id.disease);
		TextView relatedTitleText  = (TextView) rootView.findViewById(R.id.related_title_text);
		moreButton = (TextView) rootView.findViewById(R.id.more_button_2);
		askButton = (TextView) rootView.findViewById(R.id.ask_button_3);
		NoScrollListview diseaseList = (NoScrollListview) rootView.findViewById(R.id.disease_list);
		NoScrollListview hospitals = (NoScrollListview) rootView.findViewById(R.id.symptom_list);
		questionList = (NoScrollListview) rootView.findViewById(R.id.treatment_list);
		moreLayout = (LinearLayout)rootView.findViewById(R.id.more_layout);
		moreButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		// The cause text is clickable and opens the untrimmed cause in its own screen.
		disease.setOnClickListener(this);
		// 没有症状结果时在首位补一个空项，下面始终取第一项显示
		if(userData.getSymptoms().size() <= 0 || userData.getSymptoms().get(0) == null){
			symptomLayout.setVisibility(View.GONE);
			searchActivity.onEmptyResult();
			// The blank item is added to the shared result list itself, so any later reader of
			// getSymptoms() sees it at index 0.
			userData.getSymptoms().add(0, new SymptomInfo());
		}
		titleText.setText(((SymptomInfo) userData.getSymptoms().get(0)).getName());
		relatedTitleText.setText(((SymptomInfo) userData.getSymptoms().get(0)).getName() + "的相关问题");
		// Newlines are stripped for this single-line summary; the click handler passes the
		// original text.
		disease.setText("病因：" + ((SymptomInfo) userData.getSymptoms().get(0)).getCause().replace("\n", ""));
		
		SymptomHospitalAdapter hospitalAdapter = new SymptomHospitalAdapter(this);
		SymptomDiseaseAdapter diaseseAdapter = new SymptomDiseaseAdapter(this);
		symptomAdapter = new SymptomQuestionAdapter(this);
		hospitals.setAdapter(hospitalAdapter);
		hospitals.setOnItemClickListener(new SymptomHospitalItemClickListener(this));
		diseaseList.setAdapter(diaseseAdapter);
		diseaseList.setOnItemClickListener(new SymptomDiseaseItemClickListener(this, activity));
		
		// Example: 23 questions start at 10; clicks give 20 and then 23, which hides the more row.
		if(userData.getQuestions().size() > 10){
			shownCount = 10;
		}else{
			shownCount = userData.getQuestions().size();
			moreLayout.setVisibility(View.GONE);
		}
		questionList.setAdapter(symptomAdapter);
		questionList.setOnItemClickListener(new SymptomQuestionItemClickListener(this, activity));
		// onResultFound may be called twice, once for drugs and once for questions, after an
		// earlier onEmptyResult.
		if(userData.getDrugs().size() <= 0){
			rootView.findViewById(R.id.search_symptom_view_04e3).setVisibility(View.GONE);
		}else{
			searchActivity.onResultFound();
		}

		// Uses the first symptom, which may be the inserted blank item.
		if(((SymptomInfo) userData.getSymptoms().get(0)).getRelatedList().size() <= 0){
			rootView.findViewById(R.id.search_symptom_view_04f4).setVisibility(View.GONE);
		}

		if(userData.getQuestions().size() <= 0){
			rootView.findViewById(R.id.search_symptom_view_04ea).setVisibility(View.GONE);
		}else{
			searchActivity.onResultFound();
		}
	}

	private SymptomQuestionAdapter symptomAdapter;
	private NoScrollListview questionList;
	
	public final View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_button_2:
			if(shownCount >= userData.getQuestions().size()){
				moreLayout.setVisibility(View.GONE);
			}else{
				// Caps shownCount at the list size so it never exceeds the number of questions.
				if(shownCount + 10 >= userData.getQuestions().size()){
					shownCount = userData.getQuestions().size();
					moreLayout.setVisibility(View.GONE);
				}else{
					shownCount = shownCount + 10;
				}
			}
			questionList.setAdapter(symptomAdapter);
			break;
		case R.id.ask_button_3:
			Intent intent = new Intent(activity,
					AskQuestionActivity.class);
			intent.putExtra("from", "CommonSearchListActivity");
			intent.putExtra("searchStr", userData.getKeyword());
			activity.startActivity(intent);
			break;
		case R.id.disease:
			Intent i = new Intent(activity, CommonSearchContentActivity.class);
			// The title adds a suffix to the symptom name; the content is the cause with its
			// newlines kept.
			i.putExtra("title", ((SymptomInfo) userData.getSymptoms().get(0)).getName() + "-病因");
			i.putExtra("content", ((SymptomInfo) userData.getSymptoms().get(0)).getCause());
			activity.startActivity(i);
			break;
		}
	}
}
