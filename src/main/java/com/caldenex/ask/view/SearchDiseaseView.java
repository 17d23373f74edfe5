/*
 * Builds the disease result page from the first entry of the search result's jib list and its
 * doctor, article, hospital and question lists. The constructor fills the header texts, hides
 * sections whose list is empty, and reports to the host CommonSearchListActivity through
 * onDiseaseEmpty and onResultFound. It then attaches four list adapters and item listeners, each
 * given this view. shownCount caps the number of questions and grows by ten per tap on the more
 * button. onClick opens detail screens, passing fields of the first jib entry as intent extras,
 * and most of these taps first check NetworkUtil.isClickBlocked.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.ask.activity.AskQuestionActivity;
import com.caldenex.ask.activity.CommonSearchContentActivity;
import com.caldenex.ask.activity.CommonSearchIntroductionActivity;
import com.caldenex.ask.activity.CommonSearchListActivity;
import com.caldenex.ask.activity.SearchDietActivity;
import com.caldenex.ask.activity.SearchSymptomActivity;
import com.caldenex.ask.data.SearchDataHolder;
import com.caldenex.ask.user.CommonSearchIdName;
import com.caldenex.ask.user.CommonSearchJib;
import com.caldenex.ask.user.CommonSearchJibReleated;
import com.caldenex.ask.user.SearchResultData;
import com.caldenex.ask.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDiseaseView implements View.OnClickListener {
	/**
	 * The default_photo drawable is shown while loading, for an empty URI and on failure. Images
	 * are cached in memory and on disc.
	 */
	DisplayImageOptions imageOptions;
	Activity activity;
	public SearchDataHolder searchData;
	SearchResultData searchResult;
	private List jibList;
	private View rootView;
	private TextView diseaseNameText;
	private TextView departmentText;
	private TextView relatedNamesText;
	private TextView introText;
	private TextView goodDoctorsTitle;
	private TextView goodHospitalsTitle;
	private TextView relatedQuestionsTitle;
	private TextView moreQuestionsButton;
	private TextView askButton;
	private ImageView diseaseImage;
	private LinearLayout moreContainer;
	private HospitalAdapter hospitalAdapter;
	/**
	 * Number of questions to show: it starts at the smaller of 10 and the total and only grows
	 * from there.
	 */
	int shownCount;
	private NoScrollListview symptomList;
	private NoScrollListview articleList;
	private NoScrollListview doctorList;
	private NoScrollListview hospitalList;

	public SearchDiseaseView(Activity activity, SearchDataHolder searchData) {
		this.activity = activity;
		this.searchData = searchData;
		searchResult = searchData.getResult();
		jibList = searchData.getResult().getJibList();
		imageOptions = new Builder().showImageOnLoading(R.drawable.default_photo).showImageForEmptyUri(R.drawable.default_photo).showImageOnFail(R.drawable.default_photo).cacheInMemory(true).cacheOnDisc().build();
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_commonsearch_normal, null);
		LinearLayout jibLayout = (LinearLayout) rootView.findViewById(R.id.all_jib_layout);
		diseaseNameText = (TextView) rootView.findViewById(R.id.disease_name);
		departmentText = (TextView) rootView.findViewById(R.id.department);
		relatedNamesText = (TextView) rootView.findViewById(R.id.related_names);
		introText = (TextView) rootView.findViewById(R.id.content_1);
		goodDoctorsTitle = (TextView) rootView.findViewById(R.id.good_doctors_title);
		goodHospitalsTitle = (TextView) rootView.findViewById(R.id.good_hospitals_title);
		relatedQuestionsTitle = (TextView) rootView.findViewById(R.id.related_questions_title);
		moreQuestionsButton = (TextView) rootView.findViewById(R.id.more_questions_button);
		askButton = (TextView) rootView.findViewById(R.id.ask_button);
		diseaseImage = (ImageView) rootView.findViewById(R.id.department_image);
		LinearLayout item1 = (LinearLayout) rootView.findViewById(R.id.item_1);
		LinearLayout item2 = (LinearLayout) rootView.findViewById(R.id.item_2);
		LinearLayout item3 = (LinearLayout) rootView.findViewById(R.id.item_3);
		LinearLayout item4 = (LinearLayout) rootView.findViewById(R.id.item_4);
		LinearLayout item5 = (LinearLayout) rootView.findViewById(R.id.item_5);
		LinearLayout item6 = (LinearLayout) rootView.findViewById(R.id.item_6);
		moreContainer = (LinearLayout) rootView.findViewById(R.id.related_questions_container);
		symptomList = (NoScrollListview) rootView.findViewById(R.id.symptom_listview);
		articleList = (NoScrollListview) rootView.findViewById(R.id.article_listview);
		doctorList = (NoScrollListview) rootView.findViewById(R.id.good_doctors_listview);
		hospitalList = (NoScrollListview) rootView.findViewById(R.id.good_hospitals_listview);
		// The host activity has to be a CommonSearchListActivity, or this cast throws
		// ClassCastException.
		CommonSearchListActivity Activity = (CommonSearchListActivity) activity;
		// With an empty list or a null first entry, the disease block is hidden, the host is told,
		// and a blank CommonSearchJib is appended so the list is no longer empty.
		if ((jibList.size() <= 0) || (jibList.get(0) == null)) {
			jibLayout.setVisibility(View.GONE);
			Activity.onDiseaseEmpty();
			jibList.add(new CommonSearchJib());
		}
		// An empty list hides a section. Each non-empty one calls onResultFound, so the host can
		// be notified up to four times. The doctor count controls symptom_layout, and the hospital
		// count controls good_doctors_layout.
		if (searchResult.getDoctors().size() <= 0) {
			rootView.findViewById(R.id.symptom_layout).setVisibility(View.GONE);
		} else {
			Activity.onResultFound();
		}
		if (searchResult.getArticles().size() <= 0) {
			rootView.findViewById(R.id.article_layout).setVisibility(View.GONE);
		} else {
			Activity.onResultFound();
		}
		if (searchResult.getHospitals().size() <= 0) {
			rootView.findViewById(R.id.good_doctors_layout).setVisibility(View.GONE);
		} else {
			Activity.onResultFound();
		}
		if (searchResult.getQuestions().size() <= 0) {
			rootView.findViewById(R.id.related_questions_layout).setVisibility(View.GONE);
		} else {
			Activity.onResultFound();
		}
		introText.setOnClickListener(this);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);
		item5.setOnClickListener(this);
		item6.setOnClickListener(this);
		askButton.setOnClickListener(this);
		moreQuestionsButton.setOnClickListener(this);
		introText.setOnClickListener(this);
		// Every header text uses getDiet of the first entry as the disease name.
		diseaseNameText.setText(((CommonSearchJib) jibList.get(0)).getDiet());
		relatedQuestionsTitle.setText(((CommonSearchJib) jibList.get(0)).getDiet() + "的相关问题");
		goodHospitalsTitle.setText("治疗" + ((CommonSearchJib) jibList.get(0)).getDiet() + "的好医院");
		goodDoctorsTitle.setText("治疗" + ((CommonSearchJib) jibList.get(0)).getDiet() + "的好医生");
		departmentText.setText(((CommonSearchJib) jibList.get(0)).getSymptom() + "，" + ((CommonSearchJib) jibList.get(0)).getPrognosis());
		String exams = "";
		// Each exam name is followed by " , ", so names A and B give "A , B , ", and no exams give
		// an empty string.
		for (int i = 0; i < ((CommonSearchJib) jibList.get(0)).getExamList().size(); i++) {
			exams += ((CommonSearchIdName) ((CommonSearchJib) jibList.get(0)).getExamList().get(i)).getSearchName() + " , ";
		}
		relatedNamesText.setText(exams);
		// Newlines are removed so the intro runs as one paragraph. getCareAdvice must not be null
		// here.
		introText.setText("简介：" + ((CommonSearchJib) jibList.get(0)).getCareAdvice().replace("\n", ""));
		// The image URL comes from getDetail of the first entry, and the ImageLoader handles
		// loading and placeholders.
		ImageLoader.getInstance().displayImage(((CommonSearchJib) searchResult.getJibList().get(0)).getDetail(), diseaseImage, imageOptions);
		// With 25 questions the page starts at 10 and keeps the more container. With 8 it shows
		// all 8 and hides the container.
		if (searchResult.getQuestions().size() > 10) {
			shownCount = 10;
		} else {
			shownCount = searchResult.getQuestions().size();
			moreContainer.setVisibility(View.GONE);
		}
		SymptomListAdapter symptomAdapter = new SymptomListAdapter(this);
		ArticleListAdapter articleAdapter = new ArticleListAdapter(this);
		DoctorAdapter doctorAdapter = new DoctorAdapter(this);
		hospitalAdapter = new HospitalAdapter(this);
		symptomList.setAdapter(symptomAdapter);
		symptomList.setOnItemClickListener(new SymptomItemClickListener(this, activity));
		articleList.setAdapter(articleAdapter);
		articleList.setOnItemClickListener(new ArticleItemClickListener(this, activity));
		doctorList.setAdapter(doctorAdapter);
		doctorList.setOnItemClickListener(new DoctorItemClickListener(this, activity));
		hospitalList.setAdapter(hospitalAdapter);
		hospitalList.setOnItemClickListener(new HospitalItemClickListener(this, activity));
	}

	public final View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ask_button:
				if (!NetworkUtil.isClickBlocked()) {
					Intent intent = new Intent(activity, AskQuestionActivity.class);
					intent.putExtra("from", "CommonSearchListActivity");
					intent.putExtra("searchStr", searchResult.getSearchStr());
					activity.startActivity(intent);
				}
				break;
			case R.id.more_questions_button:
				// With 25 questions, taps raise 10 to 20, then to 25 (since 20 + 10 >= 25), and
				// that second tap hides the container.
				if (shownCount >= searchResult.getQuestions().size()) {
					moreContainer.setVisibility(View.GONE);
				} else {
					if ((shownCount + 10) >= searchResult.getQuestions().size()) {
						shownCount = searchResult.getQuestions().size();
						moreContainer.setVisibility(View.GONE);
					} else {
						shownCount += 10;
					}
				}
				// Assigning the adapter again makes the list view rebuild its rows.
				hospitalList.setAdapter(hospitalAdapter);
				break;
			case R.id.content_1:
				if (!NetworkUtil.isClickBlocked()) {
					// Null or whitespace-only care advice shows a toast instead of opening the
					// page.
					String content = ((CommonSearchJib) searchResult.getJibList().get(0)).getCareAdvice();
					if ((content == null) || (content.trim().length() == 0)) {
						Toast.makeText(activity, "没有相关信息", 3000).show();
						break;
					}
					Intent introducier = new Intent(activity, CommonSearchIntroductionActivity.class);
					introducier.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-简介");
					introducier.putExtra("flag", false);
					// Only when the text begins with CRLF is every CRLF removed. Otherwise all
					// line breaks are kept.
					if (content.startsWith("\r\n")) {
						content = content.replace("\r\n", "");
					}
					// The first jib entry is sent as a Parcelable, together with its symptoms
					// list.
					introducier.putExtra("object", (Parcelable) searchResult.getJibList().get(0));
					introducier.putExtra("content", content);
					introducier.putParcelableArrayListExtra("list", (ArrayList) ((CommonSearchJib) searchResult.getJibList().get(0)).getSymptoms());
					activity.startActivity(introducier);
				}
				break;
			case R.id.item_1:
				if (!NetworkUtil.isClickBlocked()) {
					Intent symptom = new Intent(activity, SearchSymptomActivity.class);
					symptom.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-症状");
					ArrayList symptom1 = new ArrayList();
					List exams_list = ((CommonSearchJib) searchResult.getJibList().get(0)).getExamList();
					List treatment = ((CommonSearchJib) searchResult.getJibList().get(0)).getTreatments();
					// Shows a toast instead of opening the page when neither list has any
					// entries.
					if ((treatment == null) && (exams_list == null)) {
						Toast.makeText(activity, "未搜索到相关信息", Toast.LENGTH_LONG).show();
					} else {
						// When both lists are null or empty the same toast appears, so the page
						// opens if either list has entries.
						if (((treatment == null) || (treatment.size() == 0)) && ((exams_list == null) || (exams_list.size() == 0))) {
							Toast.makeText(activity, "未搜索到相关信息", Toast.LENGTH_LONG).show();
						} else {
							// Exam names go into the "symptoms" extra as a list of strings.
							if (exams_list != null) {
								for (Iterator iterator = exams_list.iterator(); iterator.hasNext();) {
									CommonSearchIdName searchname = (CommonSearchIdName) iterator.next();
									symptom1.add(searchname.getSearchName());
								}
							}
							List title = new ArrayList();
							List content_2 = new ArrayList();
							if (treatment != null) {
								for (Iterator iterator = treatment.iterator(); iterator.hasNext();) {
									CommonSearchJibReleated treatmentreleated = (CommonSearchJibReleated) iterator.next();
									title.add(treatmentreleated.getTitle());
									String content_1 = treatmentreleated.getContent();
									// Only a leading CRLF is removed from each treatment's
									// content. getContent must not be null.
									if (content_1.startsWith("\r\n")) {
										content_1 = content_1.replaceFirst("\r\n", "");
									}
									content_2.add(content_1);
								}
							}
							// "titles" and "contents" are parallel lists in the same order, one
							// pair per treatment.
							symptom.putExtra("symptoms", symptom1);
							symptom.putExtra("titles", (ArrayList) title);
							symptom.putExtra("contents", (ArrayList) content_2);
							activity.startActivity(symptom);
						}
					}
				}
				break;
			// item_2, item_3, item_4 and item_6 share a pattern: the title is the disease name
			// plus a fixed suffix, and the content is one string getter of the first entry.
			case R.id.item_2:
				if (!NetworkUtil.isClickBlocked()) {
					Intent illness = new Intent(activity, CommonSearchContentActivity.class);
					illness.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-病因");
					illness.putExtra("content", ((CommonSearchJib) searchResult.getJibList().get(0)).getTaboo());
					activity.startActivity(illness);
				}
				break;
			case R.id.item_3:
				if (!NetworkUtil.isClickBlocked()) {
					Intent checkname = new Intent(activity, CommonSearchContentActivity.class);
					checkname.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-检查");
					checkname.putExtra("content", ((CommonSearchJib) searchResult.getJibList().get(0)).getBrief());
					activity.startActivity(checkname);
				}
				break;
			case R.id.item_4:
				if (!NetworkUtil.isClickBlocked()) {
					Intent treate = new Intent(activity, CommonSearchContentActivity.class);
					treate.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-治疗");
					treate.putExtra("content", ((CommonSearchJib) searchResult.getJibList().get(0)).getCategory());
					activity.startActivity(treate);
				}
				break;
			case R.id.item_5:
				if (!NetworkUtil.isClickBlocked()) {
					Intent diet = new Intent(activity, SearchDietActivity.class);
					// Unlike the other items, the diet page gets its values through a Bundle under
					// the keys title, jichi, yichi and list.
					Bundle bundle = new Bundle();
					bundle.putString("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet());
					bundle.putString("jichi", ((CommonSearchJib) searchResult.getJibList().get(0)).getPrevention());
					bundle.putString("yichi", ((CommonSearchJib) searchResult.getJibList().get(0)).getCause());
					bundle.putParcelableArrayList("list", (ArrayList) ((CommonSearchJib) searchResult.getJibList().get(0)).getSymptoms());
					diet.putExtras(bundle);
					activity.startActivity(diet);
				}
				break;
			case R.id.item_6:
				if (!NetworkUtil.isClickBlocked()) {
					Intent preven = new Intent(activity, CommonSearchContentActivity.class);
					preven.putExtra("title", ((CommonSearchJib) searchResult.getJibList().get(0)).getDiet() + "-预防");
					preven.putExtra("content", ((CommonSearchJib) searchResult.getJibList().get(0)).getDepartment());
					activity.startActivity(preven);
				}
				break;
		}
	}
}
