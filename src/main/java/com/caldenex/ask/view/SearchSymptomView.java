package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
	/**
	 * Number of questions the list should show. It grows by 10 per "more" click, capped at the
	 * total.
	 */
	int shownCount ;
	DisplayImageOptions imageOptions;
	SearchResultData userData;
	private TextView moreButton, askButton;
	private LinearLayout moreLayout;
	/**
	 * The activity passed in must be a CommonSearchListActivity, or the cast in the constructor
	 * throws.
	 */
	CommonSearchListActivity searchActivity;
	/**
	 * Builds the view from the first symptom, its related lists, the drugs and the questions in
	 * the session's result data.
	 */
	public SearchSymptomView(Activity activity, SearchDataHolder session) {
		this.activity = activity;
		this.session = session;
		userData = session.getResultData();
		
		rootView = LayoutInflater.from(activity).inflate(2130903340,
				null);
		imageOptions = new Builder()
				.showImageOnLoading(2130837733)
				.showImageForEmptyUri(2130837733)
				.showImageOnFail(2130837733).cacheInMemory(true).cacheOnDisc().build();

		searchActivity = (CommonSearchListActivity) activity;
		LinearLayout symptomLayout = (LinearLayout) rootView.findViewById(2131428595);
		TextView titleText = (TextView) rootView.findViewById(2131428575);
		TextView disease = (TextView) rootView.findViewById(2131428578);
		TextView relatedTitleText  = (TextView) rootView.findViewById(2131428587);
		moreButton = (TextView) rootView.findViewById(2131428589);
		askButton = (TextView) rootView.findViewById(2131428590);
		NoScrollListview diseaseList = (NoScrollListview) rootView.findViewById(2131428580);
		NoScrollListview hospitals = (NoScrollListview) rootView.findViewById(2131427804);
		questionList = (NoScrollListview) rootView.findViewById(2131427812);
		moreLayout = (LinearLayout)rootView.findViewById(2131428588);
		moreButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		disease.setOnClickListener(this);
		// 没有症状结果时在首位补一个空项，下面始终取第一项显示
		if(userData.getSymptoms().size() <= 0 || userData.getSymptoms().get(0) == null){
			symptomLayout.setVisibility(View.GONE);
			searchActivity.onEmptyResult();
			// The list is changed in place, so the placeholder stays in the session's result data,
			// and onClick reads it as item 0. If item 0 was null, that null moves to index 1.
			userData.getSymptoms().add(0, new SymptomInfo());
		}
		titleText.setText(((SymptomInfo) userData.getSymptoms().get(0)).getName());
		relatedTitleText.setText(((SymptomInfo) userData.getSymptoms().get(0)).getName() + "的相关问题");
		// Line breaks are removed only for this one-line label. A click passes the full cause with
		// its line breaks.
		disease.setText("病因：" + ((SymptomInfo) userData.getSymptoms().get(0)).getCause().replace("\n", ""));
		
		SymptomHospitalAdapter hospitalAdapter = new SymptomHospitalAdapter(this, (byte) 0);
		SymptomDiseaseAdapter diaseseAdapter = new SymptomDiseaseAdapter(this, (byte) 0);
		symptomAdapter = new SymptomQuestionAdapter(this, (byte) 0);
		hospitals.setAdapter(hospitalAdapter);
		hospitals.setOnItemClickListener(new SymptomHospitalItemClickListener(this));
		diseaseList.setAdapter(diaseseAdapter);
		diseaseList.setOnItemClickListener(new SymptomDiseaseItemClickListener(this, activity));
		
		if(userData.getQuestions().size() > 10){
			shownCount = 10;
		}else{
			shownCount = userData.getQuestions().size();
			moreLayout.setVisibility(View.GONE);
		}
		questionList.setAdapter(symptomAdapter);
		questionList.setOnItemClickListener(new SymptomQuestionItemClickListener(this, activity));
		// onResultFound fires when drugs exist and again when questions exist, so it can be called
		// twice. The symptom alone never triggers it.
		if(userData.getDrugs().size() <= 0){
			rootView.findViewById(2131428579).setVisibility(View.GONE);
		}else{
			searchActivity.onResultFound();
		}

		// This checks the first symptom, which is the placeholder when there was no real result.
		if(((SymptomInfo) userData.getSymptoms().get(0)).getRelatedList().size() <= 0){
			rootView.findViewById(2131428596).setVisibility(View.GONE);
		}

		if(userData.getQuestions().size() <= 0){
			rootView.findViewById(2131428586).setVisibility(View.GONE);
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
		// Paging runs 10 -> 20 -> 25 for 25 questions, and "more" is hidden on reaching the total.
		// Resetting the adapter rebuilds the rows.
		case 2131428589:
			if(shownCount >= userData.getQuestions().size()){
				moreLayout.setVisibility(View.GONE);
			}else{
				if(shownCount + 10 >= userData.getQuestions().size()){
					shownCount = userData.getQuestions().size();
					moreLayout.setVisibility(View.GONE);
				}else{
					shownCount = shownCount + 10;
				}
			}
			questionList.setAdapter(symptomAdapter);
			break;
		case 2131428590:
			Intent intent = new Intent(activity,
					AskQuestionActivity.class);
			intent.putExtra("from", "CommonSearchListActivity");
			intent.putExtra("searchStr", userData.getKeyword());
			activity.startActivity(intent);
			break;
		// The cause label opens the full cause text, titled with the symptom name.
		case 2131428578:
			Intent i = new Intent(activity, CommonSearchContentActivity.class);
			i.putExtra("title", ((SymptomInfo) userData.getSymptoms().get(0)).getName() + "-病因");
			i.putExtra("content", ((SymptomInfo) userData.getSymptoms().get(0)).getCause());
			activity.startActivity(i);
			break;
		}
	}
}
