/*
 * Disease detail screen opened with the "id" and "name" extras. It shortens the title, binds the
 * header, section layouts and three non-scrolling lists, builds image-loader display options, and
 * starts a DiseaseDetailTask. onClick toggles the symptom list between showing every item and a
 * short form of at most three. It also opens NewDiseaseDetailReasonActivity with the first
 * description entry. onClick reads symptomItems, descriptionItems and itemAdapter, which onCreate
 * does not assign, so they must be set before those clicks can act.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.*;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.data.DiseaseDataHelper;
import com.caldenex.ask.model.DiseaseContent;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.NoScrollListview;

import java.util.List;

public class NewDiseaseDetailActivity extends Activity implements View.OnClickListener{
	TextView expandButton;
	TextView titleView;
	ImageView headerImage;
	TextView causeView;
	TextView treatmentView;
	NoScrollListview symptomList;
	NoScrollListview causeList;
	NoScrollListview treatmentList;
	View divider1;
	View divider2;
	ScrollView scrollView;
	DiseaseItemAdapter itemAdapter;
	ImageView expandArrow;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * Taken from the "id" extra in onCreate.
	 */
	String diseaseId;
	DiseaseDataHelper dataHelper;
	/**
	 * True means the symptom list is in its short form and the button reads "展开"; the first click
	 * therefore expands.
	 */
	private boolean expanded=true;
	/**
	 * Number of symptom items to show: the full size after expanding, and 3 after collapsing a
	 * list longer than 3.
	 */
	int visibleCount = 0;

	List drugItems;
	List checkItems;
	
	List descriptionItems;
	List symptomItems;
	
	LinearLayout layoutCheck;
	LinearLayout layoutSymptom;
	LinearLayout layoutDrug;
	LinearLayout layoutTreatment;
	LinearLayout layoutCause;
	
	DisplayImageOptions displayOptions;
	String diseaseName;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.ask_new_disease_detail);
		// getExtras() and both strings are used without null checks, so callers must pass "id" and
		// "name".
		Bundle extras = getIntent().getExtras();
		diseaseId = extras.getString("id");
		diseaseName = extras.getString("name");
		ImageView imageView = (ImageView)findViewById(R.id.image_view_2);
		imageView.setImageResource(R.drawable.title_logo);
		new ImageLoader(this, R.id.image_view_2);
		// Names over 9 characters are cut to their first 9 plus "..."; a 12-character name shows 9
		// characters and the dots.
		if (diseaseName.length() > 9)
		{
			new TitleBar(this, R.id.title_text, diseaseName.substring(0, 9)+"...");
		}
		else
			new TitleBar(this, R.id.title_text, diseaseName);
		new BackButtonBinder(this, R.id.back_button);

		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		scrollView = (ScrollView)findViewById(R.id.scroll_view);
		dataHelper = new DiseaseDataHelper(this);
		expandButton = (TextView)findViewById(R.id.disease_expand);
		titleView = (TextView)findViewById(R.id.disease_title);
		headerImage = (ImageView)findViewById(R.id.header_image);
		causeView = (TextView)findViewById(R.id.cause_view);
		treatmentView = (TextView)findViewById(R.id.treatment_view_2);
		symptomList = (NoScrollListview)findViewById(R.id.symptom_list);
		causeList = (NoScrollListview)findViewById(R.id.cause_list);
		treatmentList = (NoScrollListview)findViewById(R.id.treatment_list);
		divider1 = findViewById(R.id.divider1);
		// divider2 is the view with id reload_view; its clicks go to DividerClickListener below.
		divider2 = findViewById(R.id.reload_view);
		expandArrow = (ImageView)findViewById(R.id.summary_arrow);
		layoutCheck = (LinearLayout)findViewById(R.id.layout_check);
		layoutSymptom = (LinearLayout)findViewById(R.id.layout_symptom);
		layoutDrug = (LinearLayout)findViewById(R.id.icon_view);
		layoutTreatment = (LinearLayout)findViewById(R.id.layout_treatment);
		layoutCause = (LinearLayout)findViewById(R.id.layout_cause);

		divider1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		divider2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		// same placeholder image while loading, for empty URIs and on failure
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.image_loading_default)
		.showImageForEmptyUri(R.drawable.image_loading_default)
		.showImageOnFail(R.drawable.image_loading_default)
		.cacheInMemory(true)
		.cacheOnDisc()
		.build();

		
		expandButton.setOnClickListener(this);
		divider1.setVisibility(View.VISIBLE);
		// Started only after every view and displayOptions is assigned, so those fields are
		// non-null by then.
		new DiseaseDetailTask(this).execute("");
		divider2.setOnClickListener(new DividerClickListener(this));
		causeList.setOnItemClickListener(new CauseItemClickListener(this));
		treatmentList.setOnItemClickListener(new TreatmentItemClickListener(this));
		symptomList.setOnItemClickListener(new SymptomItemClickListener(this));

	}

	@Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() 
    {         
        super.onPause();
        StatService.onPause(this);
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch(v.getId())
		{
		case R.id.disease_expand:
		{if (symptomItems == null)
				break;
			if (expanded)
			{
				expanded = false;
				// Every symptom item becomes visible, and the adapter is attached again so the
				// list rebuilds its rows with the new count.
				visibleCount = symptomItems.size();
				symptomList.setAdapter(itemAdapter);
				expandButton.setText("收起");
				expandArrow.setBackgroundResource(R.drawable.disease_collapse_arrow);
			}
			else
			{
				expanded = true;
				// Only lists longer than 3 are cut back; with 2 items visibleCount stays at 2 from
				// the expand step.
				if (symptomItems.size() > 3)
					visibleCount = 3;
				symptomList.setAdapter(itemAdapter);
				expandButton.setText("展开");
				expandArrow.setBackgroundResource(R.drawable.disease_expand_arrow);
			}
			break;
		}
		case R.id.disease_title:
				{
				intent = new Intent(this, NewDiseaseDetailReasonActivity.class);
				bundle = new Bundle();
				bundle.putString("title", diseaseName);
				// descriptionItems must hold a DiseaseContent at index 0; its text becomes the
				// "content" extra that NewDiseaseDetailReasonActivity renders as HTML.
				bundle.putString("content", ((DiseaseContent)descriptionItems.get(0)).getContent());
				intent.putExtras(bundle);
				startActivity(intent);
			break;}
		default:
			break;
		}
	}
	
}
