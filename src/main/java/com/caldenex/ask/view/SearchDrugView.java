/*
 * Builds the drug search result panel from the result data held by the SearchDataHolder. The
 * constructor inflates the layout, fills the header from the first drug, and tells the hosting
 * CommonSearchListActivity whether anything was found. It then attaches adapters and click
 * listeners that receive this view, and hides whichever sections have no data. The
 * related-question list is paged by shownCount, which starts at 10 or less; onClick raises it in
 * steps of 10 and re-sets the adapter so the list redraws. The other clicks open the ask, drug
 * detail and nearby screens.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.activity.AskQuestionActivity;
import com.caldenex.ask.activity.CommonSearchListActivity;
import com.caldenex.ask.activity.DrugDetailActivity;
import com.caldenex.ask.activity.NearByHospitalAndDrugstoreActivity;
import com.caldenex.ask.data.SearchDataHolder;
import com.caldenex.ask.user.SearchItem;
import com.caldenex.ask.user.SearchResultData;

/**
 * 搜索药品结果
 * 
 *
 */
public class SearchDrugView implements View.OnClickListener {

	private View rootView;
	/**
	 * Stored so the click handlers can start activities from it; the constructor also casts it to
	 * CommonSearchListActivity.
	 */
	Activity activity;
	public SearchDataHolder session;
	/**
	 * How many related questions the list should show: at most 10 after construction, then grown
	 * in steps of 10 up to the list size.
	 */
	int shownCount ;
	DisplayImageOptions imageOptions;
	/**
	 * Result data read once from the session in the constructor; later clicks read from this same
	 * object.
	 */
	SearchResultData userData;
	private TextView moreButton, askButton;
	private RelativeLayout drugDetailLayout, nearbyLayout;
	private LinearLayout moreLayout;
	public SearchDrugView(Activity activity, SearchDataHolder session) {
		this.activity = activity;
		this.session = session;
		userData = session.getResultData();
		// Inflated without a parent, so the caller must add getRootView() to its own container.
		rootView = LayoutInflater.from(activity).inflate(R.layout.ask_search_drug, null);

		// One placeholder drawable is used while loading, for an empty URI and on failure; images
		// are cached in memory and on disc.
		imageOptions = new Builder()
				.showImageOnLoading(R.drawable.image_loading_default)
				.showImageForEmptyUri(R.drawable.image_loading_default)
				.showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();

		ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view);
		TextView nameText = (TextView) rootView.findViewById(R.id.title_text_3);
		TextView diseaseText = (TextView) rootView.findViewById(R.id.disease_text);
		TextView priceText = (TextView) rootView.findViewById(R.id.price_text);
		TextView priceText2 = (TextView) rootView.findViewById(R.id.price_text2);
		TextView factoryText = (TextView) rootView.findViewById(R.id.factory_text);
		TextView relatedTitleText  = (TextView) rootView.findViewById(R.id.related_title_text);
		LinearLayout drugInfo = (LinearLayout) rootView.findViewById(R.id.drug_info);
		moreButton = (TextView) rootView.findViewById(R.id.more_button_2);
		askButton = (TextView) rootView.findViewById(R.id.ask_button_3);
		drugDetailLayout = (RelativeLayout) rootView.findViewById(R.id.drug_detail_layout);
		nearbyLayout = (RelativeLayout) rootView.findViewById(R.id.nearby_layout);
		NoScrollListview relatedDisease = (NoScrollListview) rootView.findViewById(R.id.disease_list);
		listView = (NoScrollListview) rootView.findViewById(R.id.treatment_list);
		moreLayout = (LinearLayout)rootView.findViewById(R.id.more_layout);
		moreButton.setOnClickListener(this);
		askButton.setOnClickListener(this);
		drugDetailLayout.setOnClickListener(this);
		nearbyLayout.setOnClickListener(this);

		// Throws ClassCastException unless the host activity is a CommonSearchListActivity.
		CommonSearchListActivity searchActivity = (CommonSearchListActivity) activity;
		// Only the first drug is shown in the header; any further drugs in the list are not
		// displayed here.
		if(userData.getDrugs() != null && userData.getDrugs().size() > 0){
			priceText2.setText( ((SearchItem) userData.getDrugs().get(0)).getPrice() + "元" );
			diseaseText.setText(((SearchItem) userData.getDrugs().get(0)).getDisease());
			nameText.setText(((SearchItem) userData.getDrugs().get(0)).getName());
			priceText.setText(((SearchItem) userData.getDrugs().get(0)).getSpecification());
			factoryText.setText(((SearchItem) userData.getDrugs().get(0)).getFactory());
			ImageLoader.getInstance().displayImage(((SearchItem) userData.getDrugs().get(0)).getImageUrl(), imageView, imageOptions);
		}else{
			drugInfo.setVisibility(View.GONE);
			// With no drugs the host is told the result is empty, but this can be followed by
			// onResultFound below when questions exist.
			searchActivity.onEmptyResult();
		}

		if(userData.getQuestions() != null && userData.getQuestions().size() > 0){
			searchActivity.onResultFound();
			relatedTitleText.setText(userData.getKeyword() + "的相关问题");
		}

		// Example: 25 questions start at 10 with the more row visible; 7 questions give shownCount
		// 7 and the more row hidden.
		if(userData.getQuestions() != null && userData.getQuestions().size() > 10){
			shownCount = 10;
		}else{
			// A null question list counts as zero, so the more row is hidden rather than throwing.
			shownCount = userData.getQuestions() == null ? 0 : userData.getQuestions().size();
			moreLayout.setVisibility(View.GONE);
		}
		
		// The question adapter is kept in a field because the more button re-sets this same
		// instance.
		diseaseAdapter = new SearchDrugQuestionAdapter(this);
		relatedDisease.setAdapter(new SearchDrugRelatedAdapter(this));
		relatedDisease.setOnItemClickListener(new SearchDrugRelatedItemClickListener(this, activity));
		listView.setAdapter(diseaseAdapter);
		listView.setOnItemClickListener(new SearchDrugQuestionItemClickListener(this, activity));

		// Sections are hidden after the adapters are attached, so the lists are still set up even
		// when their section is gone.
		if(userData.getDrugs() == null || userData.getDrugs().size() <= 0){
			rootView.findViewById(R.id.search_drug_view_04f2).setVisibility(View.GONE);
		}
		if(userData.getQuestions() == null || userData.getQuestions().size() <= 0){
			rootView.findViewById(R.id.search_symptom_view_04ea).setVisibility(View.GONE);
		}
	}

	private SearchDrugQuestionAdapter diseaseAdapter;
	private NoScrollListview listView;
	
	public final View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_button_2:
			// Example with 25 questions: 10 becomes 20, then 20 + 10 ≥ 25 so it becomes 25 and the
			// more row hides.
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
			// Setting the same adapter again makes the list rebuild its rows with the new
			// shownCount.
			listView.setAdapter(diseaseAdapter);
			break;
		case R.id.ask_button_3:

			Intent intent = new Intent(activity,
					AskQuestionActivity.class);
			// The extras tell AskQuestionActivity it was opened from search and pass the keyword
			// as the starting text.
			intent.putExtra("from", "CommonSearchListActivity");
			intent.putExtra("searchStr", userData.getKeyword());
			activity.startActivity(intent);
			break;
		case R.id.drug_detail_layout:

			Intent i = new Intent(activity, DrugDetailActivity.class);
			// Opens the detail of the first drug, the same item shown in the header.
			i.putExtra("id", ((SearchItem) userData.getDrugs().get(0)).getId());
			activity.startActivity(i);
			break;
		case R.id.nearby_layout:
			Intent nearByIntent = new Intent(activity,
					NearByHospitalAndDrugstoreActivity.class);
			// The "type" extra selects what the nearby screen lists.
			nearByIntent.putExtra("type", "yao");
			activity.startActivity(nearByIntent);
			break ;

		}
	}

}
