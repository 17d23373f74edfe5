/*
 * Shows a disease's summary, symptom and treatment texts from the "summary", "symptom" and
 * "zhiliao" extras, under a title from "title" cut to nine characters. Any section whose text is
 * null or empty is hidden, and the others are trimmed into their views. When the window first gets
 * a focus change, each text is capped at six lines. The expand control beside any text of six
 * lines or fewer is then hidden. The three toggle listeners each receive this activity.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;

public class NewDiseaseDetailItemActivity extends Activity{
    ImageView summaryArrow;
    ImageView symptomArrow;
    ImageView treatmentArrow;
    TextView summaryView;
    TextView symptomView;
    TextView treatmentView;
    TextView reasonToggle;
    TextView summaryToggle;
    TextView titleView;
	private String summary;
	private String symptom;
	private String treatment;	
	boolean summaryExpanded = true;
	boolean symptomExpanded = true;
	boolean treatmentExpanded = true;
	/**
	 * Set on the first focus change so the line capping runs only once per activity.
	 */
	private boolean linesCapped = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_new_disease_detail_item);
		Bundle extras = getIntent().getExtras();
		// title is dereferenced below without a check, so the "title" extra is required.
		String title = extras.getString("title");
		summary = extras.getString("summary");
		symptom = extras.getString("symptom");
		// A missing "zhiliao" key makes getString return null, which the null check below treats
		// like the empty string set in the catch.
		try
		{
			treatment = extras.getString("zhiliao");
		}
		catch(Exception e)
		{
			treatment = "";
		}
		ImageView imageView = (ImageView)findViewById(R.id.image_view_2);
		imageView.setImageResource(R.drawable.title_logo);
		
		if (title.length() > 9)
		{
			new TitleBar(this, R.id.title_text, title.substring(0, 9)+"...");
		}
		else
			new TitleBar(this, R.id.title_text, title);
		
		new ImageLoader(this, R.id.image_view_2);
		new BackButtonBinder(this, R.id.back_button);

		summaryView = (TextView)findViewById(R.id.summary_view);
		symptomView = (TextView)findViewById(R.id.symptom_view);
		treatmentView = (TextView)findViewById(R.id.treatment_view);
		summaryToggle = (TextView)findViewById(R.id.summary_toggle);
		// titleView is the view with id disease_expand; it is the control wired to the symptom
		// toggle below.
		titleView = (TextView)findViewById(R.id.disease_expand);
		reasonToggle = (TextView)findViewById(R.id.reason_toggle);
		summaryArrow = (ImageView)findViewById(R.id.summary_arrow);
		symptomArrow = (ImageView)findViewById(R.id.symptom_arrow);
		treatmentArrow = (ImageView)findViewById(R.id.treatment_arrow);
		
		// hide a section when it has no text
		if (summary == null || summary.equals(""))
			findViewById(R.id.new_disease_detail_item_activity_01e5).setVisibility(View.GONE);
		else
			summaryView.setText(summary.trim());
		
		if (symptom == null || symptom.equals(""))
			findViewById(R.id.new_disease_detail_item_activity_01e8).setVisibility(View.GONE);
		else
			symptomView.setText(symptom.trim());
		
		if (treatment == null || treatment.equals(""))
			findViewById(R.id.new_disease_detail_item_activity_01eb).setVisibility(View.GONE);
		else
			treatmentView.setText(treatment.trim());
		
		// Controls and listeners pair as summaryToggle with summary, titleView with symptom, and
		// reasonToggle with treatment.
		summaryToggle.setOnClickListener(new SummaryToggleListener(this));
		
		titleView.setOnClickListener(new SymptomToggleListener(this));
		
		reasonToggle.setOnClickListener(new TreatmentToggleListener(this));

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
	
    // texts of six lines or fewer need no expand control
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	
        // Line counts are only known after layout, which has run by the time the window gets
        // focus. This caps each text at six lines once, on the first focus change, so later
        // focus changes keep the state set by the expand controls.
        super.onWindowFocusChanged(hasFocus);
        if (linesCapped)
        	return;
        linesCapped = true;
               
        // Read before setMaxLines, so this is the full laid-out count; a 9-line summary shows 6
        // lines and keeps its expand control.
        int lines = summaryView.getLineCount();
        summaryView.setMaxLines(6);
        // At 6 lines or fewer the cap changes nothing visible, so the expand control is hidden.
        if (lines <= 6)
        {
        	summaryView.setMaxLines(6);
        	findViewById(R.id.new_disease_detail_item_activity_01e6).setVisibility(View.GONE);
        }
        
        // Same rule for the symptom text and its control.
        int lines2 = symptomView.getLineCount();
        symptomView.setMaxLines(6);
        if (lines2 <= 6)
        {
        	symptomView.setMaxLines(6);
        	findViewById(R.id.new_disease_detail_item_activity_01e9).setVisibility(View.GONE);
        }
        
        // Same rule for the treatment text and its control.
        int lines3 = treatmentView.getLineCount();
        treatmentView.setMaxLines(6);
        if (lines3 <= 6)
        {
        	treatmentView.setMaxLines(6);
        	findViewById(R.id.new_disease_detail_item_activity_01ec).setVisibility(View.GONE);
        }
    }
    
}
