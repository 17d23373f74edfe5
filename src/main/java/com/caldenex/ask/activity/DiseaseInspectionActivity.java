/*
 * Body-based symptom self-check screen. MyBodyView draws the figure, and BodyPartClickListener
 * handles taps on body parts. One button flips between front and back through isBackView. The
 * other asks the body view for a result and swaps the panels to match. StatService records events
 * and visits, and StatHelper marks page start and end.
 */
package com.caldenex.ask.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.MyBodyView;
import com.caldenex.stat.StatHelper;

/**
 * 疾病自检
 */

public class DiseaseInspectionActivity extends BaseActivity implements OnClickListener {
	
	private View frontButton;
	private View backButton;
	private MyBodyView bodyView;
	private TextView sideLabel;
	/**
	 * False at start, so the figure first shows the front.
	 */
	boolean isBackView;
	int selectedColor;
	int normalColor;
	private View normalPanel;
	private View resultPanel;
	private View hintPanel;
	private View emptyPanel;
	private String pageSuffix = "";
	boolean hasInspection = false;
	/**
	 * "1" selects the male labels for the statistics events; any other value selects the female
	 * ones.
	 */
	String sex = "1";

	@Override
	public void onClick(View v) {
		int viewId = v.getId();


		// The flag is flipped before bodyView is told, so the view and the side label always get
		// the new side.
		if (viewId == R.id.gender_select_btn) {

			isBackView = !isBackView;
			bodyView.selectGender(isBackView);
			if(isBackView) {
				sideLabel.setText("背面");
				if(sex.equals("1")) {
					StatService.onEvent(this, "seeDisease", "男正面");
				} else {
					StatService.onEvent(this, "seeDisease", "女正面");
				}
			}
			else {
				sideLabel.setText("正面");
				if(sex.equals("1")) {
					StatService.onEvent(this, "seeDisease", "男反面");
				} else {
					StatService.onEvent(this, "seeDisease", "女反面");
				}
			}

		} else if (viewId == R.id.start_inspection_btn) {
			// toggleGender's boolean picks the panels: true shows the result and hint panels,
			// false shows the normal and empty-hint panels.
			hasInspection = bodyView.toggleGender(isBackView);
			if(hasInspection) {
				normalPanel.setVisibility(View.GONE);
				resultPanel.setVisibility(View.VISIBLE);
				hintPanel.setVisibility(View.VISIBLE);
				emptyPanel.setVisibility(View.GONE);
			} else {
				normalPanel.setVisibility(View.VISIBLE);
				resultPanel.setVisibility(View.GONE);
				hintPanel.setVisibility(View.GONE);
				emptyPanel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_disease_inspection);
		
		new TitleBar(this, R.id.title_bar, "症状自查");
		new BackButtonBinder(this, R.id.back_btn);
		ImageView homeImg=(ImageView)findViewById(R.id.right_btn_img_id);
		homeImg.setVisibility(View.VISIBLE);
		homeImg.setImageResource(R.drawable.title_logo);
		new ImageLoader(this, R.id.right_btn_img_id);
		
		// Field names stand as they are: frontButton holds the side toggle and backButton holds
		// the start button.
		frontButton = this.findViewById(R.id.gender_select_btn);
		backButton = this.findViewById(R.id.start_inspection_btn);
		
		frontButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		this.findViewById(R.id.right_btn_id).setOnClickListener(new HomeButtonClickListener(this));
		
		bodyView = (MyBodyView)this.findViewById(R.id.body_view);
		
		bodyView.setOnPartClickListener(new BodyPartClickListener(this));

		sideLabel = (TextView)this.findViewById(R.id.inspection_side_label);
		
		Resources res = this.getResources();
		selectedColor = res.getColor(R.color.inspection_side_selected);
		normalColor = res.getColor(R.color.inspection_side_normal);

		this.normalPanel = findViewById(R.id.inspection_normal_panel);
		this.resultPanel = findViewById(R.id.inspection_result_panel);
		this.hintPanel = this.findViewById(R.id.inspection_view_hint_panel);
		this.emptyPanel = findViewById(R.id.inspection_empty_hint_panel);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The body view's part state is reset only after super.onDestroy has run.
		bodyView.resetParts();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
        StatService.onPause(this);
		MyApplication.getInstance();
        // The page-end key is the application's location parameters plus pageSuffix, which
        // onResume resets to "" on every visit.
        StatHelper.onPageEnd(MyApplication.getLocationParams() + pageSuffix);

	}

	@Override
	protected void onResume() {
		super.onResume();
        StatService.onResume(this);
		StatHelper.onPageStart(this);
		pageSuffix = "";
		
	}

}
