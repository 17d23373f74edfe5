/*
 * Shows a screen of 22 department tiles and, on a tap, opens RecommendExpertListActivity with that
 * department's "id" and "title" extras, which that activity reads for its data and title bar.
 * onCreate looks up every tile, registers this activity as their shared click listener and sizes
 * the 22 tile images from the screen height. onClick maps the tapped view id to one fixed id/title
 * pair. The suffix string links the click handler to the page-statistics calls: onResume clears
 * it, each tap appends the tapped title, and onPause reports it after the location parameters, so
 * one page visit records the tiles tapped during it.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.DisplayUtil;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

/**
 * Implementing the listener here lets one switch in onClick serve every tile, instead of one
 * listener object per tile.
 */
public class RecommendExpertActivity extends Activity implements View.OnClickListener {

	/**
	 * Each tile field is filled in onCreate only to register the click listener, and nothing else
	 * in the class reads them; a new department needs a field, a lookup, a registration, a case in
	 * onClick and a height line for its image.
	 */
	private LinearLayout internalMedicineLayout; // 内科
	private LinearLayout surgeryLayout; // 外科
	private LinearLayout obstetricsLayout; // 妇产科
	private LinearLayout reproductionLayout; // 生殖科
	private LinearLayout pediatricsLayout; // 儿科
	private LinearLayout orthopedicsLayout; // 骨外科
	private LinearLayout ophthalmologyLayout; // 眼科
	private LinearLayout stomatologyLayout; // 口腔科
	private LinearLayout otorhinolaryngologyLayout; // 五官科
	private LinearLayout oncologyLayout; // 肿瘤科
	private LinearLayout dermatologyLayout; // 皮肤性病科
	private LinearLayout cosmetologyLayout; // 皮肤美容
	private LinearLayout burnsLayout; // 烧伤科
	private LinearLayout psychiatryLayout; // 精神心理科
	private LinearLayout traditionalChineseMedicineLayout; // 中医学
	private LinearLayout integratedMedicineLayout; // 中西医结合科
	private LinearLayout infectiousDiseaseLayout; // 感染中心
	private LinearLayout rehabilitationLayout; // 康复医学科
	private LinearLayout anesthesiologyLayout; // 麻醉医学科
	private LinearLayout medicalImagingLayout; // 医学影像科
	private LinearLayout interventionalLayout; // 介入医学科
	private LinearLayout otherDepartmentsLayout; // 其他科室

	/**
	 * Collects "&点击=<title>" entries, e.g. "&点击=外科专家" after a surgery tap. It starts empty and is
	 * cleared in onResume, so entries from one visit stay out of the next report.
	 */
	private String suffix = "";

	@Override
	public void onClick(View v) {
		// A fresh Intent and Bundle are built on every click, so no extras carry over between
		// taps; they are used only if the view id matches a case.
		Intent intent = new Intent(this, RecommendExpertListActivity.class);
		Bundle bundle = new Bundle();
		// Each case does the same steps in order: append to suffix, send a "recommendExpert" event
		// labelled with the title, put the department id and title as string extras, and start the
		// list screen. The id strings do not follow tile order (surgery sends "1", internal
		// medicine "2", pediatrics "28"), so each value must be copied per case and cannot be
		// derived from a position.
		switch (v.getId()) {
		case R.id.internalmedicine_expert_layout:
			// Appending rather than assigning means that two taps before onPause, such as a quick
			// double tap, both appear in the reported suffix.
			suffix = suffix + "&点击=内科专家";
			StatService.onEvent(this, "recommendExpert", "内科专家");
			// RecommendExpertListActivity reads these exact keys, "id" and "title", and puts the
			// title in its title bar, so renaming a key here breaks that screen.
			bundle.putString("id", "2");
			bundle.putString("title", "内科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.surgery_expert_layout:
			suffix = suffix + "&点击=外科专家";
			StatService.onEvent(this, "recommendExpert", "外科专家");
			bundle.putString("id", "1");
			bundle.putString("title", "外科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.womenogy_expert_layout:
			suffix = suffix + "&点击=妇产科专家";
			StatService.onEvent(this, "recommendExpert", "妇产科专家");
			bundle.putString("id", "3");
			bundle.putString("title", "妇产科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.reproduction_expert_layout:
			suffix = suffix + "&点击=生殖科专家";
			StatService.onEvent(this, "recommendExpert", "生殖科专家");
			bundle.putString("id", "4");
			bundle.putString("title", "生殖科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.children_expert_layout:
			suffix = suffix + "&点击=儿科专家";
			StatService.onEvent(this, "recommendExpert", "儿科专家");
			bundle.putString("id", "28");
			bundle.putString("title", "儿科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.orthopedics_expert_layout:
			suffix = suffix + "&点击=骨外科专家";
			StatService.onEvent(this, "recommendExpert", "骨外科专家");
			bundle.putString("id", "5");
			bundle.putString("title", "骨外科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.ophthalmology_expert_layout:
			suffix = suffix + "&点击=眼科专家";
			StatService.onEvent(this, "recommendExpert", "眼科专家");
			bundle.putString("id", "6");
			bundle.putString("title", "眼科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.stomatology_expert_layout:
			suffix = suffix + "&点击=口腔科专家";
			StatService.onEvent(this, "recommendExpert", "口腔科专家");
			bundle.putString("id", "9");
			bundle.putString("title", "口腔科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.otolaryngology_expert_layout:
			suffix = suffix + "&点击=五官科专家";
			StatService.onEvent(this, "recommendExpert", "五官科专家");
			bundle.putString("id", "7");
			bundle.putString("title", "五官科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.oncology_expert_layout:
			suffix = suffix + "&点击=肿瘤科专家";
			StatService.onEvent(this, "recommendExpert", "肿瘤科专家");
			bundle.putString("id", "8");
			bundle.putString("title", "肿瘤科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.dermatology_expert_layout:
			suffix = suffix + "&点击=皮肤性病科专家";
			StatService.onEvent(this, "recommendExpert", "皮肤性病科专家");
			bundle.putString("id", "10");
			bundle.putString("title", "皮肤性病科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.cosmetology_expert_layout:
			suffix = suffix + "&点击=皮肤美容专家";
			StatService.onEvent(this, "recommendExpert", "皮肤美容专家");
			bundle.putString("id", "12");
			bundle.putString("title", "皮肤美容专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.burns_expert_layout:
			suffix = suffix + "&点击=烧伤科专家";
			StatService.onEvent(this, "recommendExpert", "烧伤科专家");
			bundle.putString("id", "13");
			bundle.putString("title", "烧伤科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.psychiatry_expert_layout:
			suffix = suffix + "&点击=精神心理科专家";
			StatService.onEvent(this, "recommendExpert", "精神心理科专家");
			bundle.putString("id", "14");
			bundle.putString("title", "精神心理科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.traditional_expert_layout:
			suffix = suffix + "&点击=中医学专家";
			StatService.onEvent(this, "recommendExpert", "中医学专家");
			bundle.putString("id", "15");
			bundle.putString("title", "中医学专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.integrated_expert_layout:
			suffix = suffix + "&点击=中西医结合科专家";
			StatService.onEvent(this, "recommendExpert", "中西医结合科专家");
			bundle.putString("id", "16");
			bundle.putString("title", "中西医结合科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.infectious_disease_expert_layout:
			suffix = suffix + "&点击=感染中心专家";
			StatService.onEvent(this, "recommendExpert", "感染中心专家");
			bundle.putString("id", "26");
			bundle.putString("title", "感染中心专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.rehabilitation_expert_layout:
			suffix = suffix + "&点击=康复医学科专家";
			StatService.onEvent(this, "recommendExpert", "康复医学科专家");
			bundle.putString("id", "18");
			bundle.putString("title", "康复医学科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.anesthesiology_expert_layout:
			suffix = suffix + "&点击=麻醉医学科专家";
			StatService.onEvent(this, "recommendExpert", "麻醉医学科专家");
			bundle.putString("id", "20");
			bundle.putString("title", "麻醉医学科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.medical_imaging_expert_layout:
			suffix = suffix + "&点击=医学影像科专家";
			StatService.onEvent(this, "recommendExpert", "医学影像科专家");
			bundle.putString("id", "25");
			bundle.putString("title", "医学影像科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.intervention_expert_layout:
			suffix = suffix + "&点击=介入医学科专家";
			StatService.onEvent(this, "recommendExpert", "介入医学科专家");
			bundle.putString("id", "17");
			bundle.putString("title", "介入医学科专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.other_expert_layout:
			suffix = suffix + "&点击=其他科室专家";
			StatService.onEvent(this, "recommendExpert", "其他科室专家");
			bundle.putString("id", "27");
			bundle.putString("title", "其他科室专家");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// A tap on any view not listed above starts nothing and leaves suffix untouched.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below; otherwise the lookups
		// return null and the listener calls fail.
		setContentView(R.layout.activity_recommend_expert);

		new TitleBar(this, R.id.titleId, "推荐专家");
		new BackButtonBinder(this, R.id.backImage);

		internalMedicineLayout = (LinearLayout) findViewById(R.id.internalmedicine_expert_layout);
		surgeryLayout = (LinearLayout) findViewById(R.id.surgery_expert_layout);
		obstetricsLayout = (LinearLayout) findViewById(R.id.womenogy_expert_layout);
		reproductionLayout = (LinearLayout) findViewById(R.id.reproduction_expert_layout);
		pediatricsLayout = (LinearLayout) findViewById(R.id.children_expert_layout);
		orthopedicsLayout = (LinearLayout) findViewById(R.id.orthopedics_expert_layout);
		ophthalmologyLayout = (LinearLayout) findViewById(R.id.ophthalmology_expert_layout);
		stomatologyLayout = (LinearLayout) findViewById(R.id.stomatology_expert_layout);
		otorhinolaryngologyLayout = (LinearLayout) findViewById(R.id.otolaryngology_expert_layout);
		oncologyLayout = (LinearLayout) findViewById(R.id.oncology_expert_layout);
		dermatologyLayout = (LinearLayout) findViewById(R.id.dermatology_expert_layout);
		cosmetologyLayout = (LinearLayout) findViewById(R.id.cosmetology_expert_layout);
		burnsLayout = (LinearLayout) findViewById(R.id.burns_expert_layout);
		psychiatryLayout = (LinearLayout) findViewById(R.id.psychiatry_expert_layout);
		traditionalChineseMedicineLayout = (LinearLayout) findViewById(R.id.traditional_expert_layout);
		integratedMedicineLayout = (LinearLayout) findViewById(R.id.integrated_expert_layout);
		infectiousDiseaseLayout = (LinearLayout) findViewById(R.id.infectious_disease_expert_layout);
		rehabilitationLayout = (LinearLayout) findViewById(R.id.rehabilitation_expert_layout);
		anesthesiologyLayout = (LinearLayout) findViewById(R.id.anesthesiology_expert_layout);
		medicalImagingLayout = (LinearLayout) findViewById(R.id.medical_imaging_expert_layout);
		interventionalLayout = (LinearLayout) findViewById(R.id.intervention_expert_layout);
		otherDepartmentsLayout = (LinearLayout) findViewById(R.id.other_expert_layout);

		// Every tile must be registered here. A tile missing from this list never reaches onClick,
		// even if it has a case there.
		internalMedicineLayout.setOnClickListener(this);
		surgeryLayout.setOnClickListener(this);
		obstetricsLayout.setOnClickListener(this);
		reproductionLayout.setOnClickListener(this);
		pediatricsLayout.setOnClickListener(this);
		orthopedicsLayout.setOnClickListener(this);
		ophthalmologyLayout.setOnClickListener(this);
		stomatologyLayout.setOnClickListener(this);
		otorhinolaryngologyLayout.setOnClickListener(this);
		oncologyLayout.setOnClickListener(this);
		dermatologyLayout.setOnClickListener(this);
		cosmetologyLayout.setOnClickListener(this);
		burnsLayout.setOnClickListener(this);
		psychiatryLayout.setOnClickListener(this);
		traditionalChineseMedicineLayout.setOnClickListener(this);
		integratedMedicineLayout.setOnClickListener(this);
		infectiousDiseaseLayout.setOnClickListener(this);
		rehabilitationLayout.setOnClickListener(this);
		anesthesiologyLayout.setOnClickListener(this);
		medicalImagingLayout.setOnClickListener(this);
		otherDepartmentsLayout.setOnClickListener(this);
		interventionalLayout.setOnClickListener(this);

		// Each department image gets a tenth of the space left below the title bar
		float height = this.getResources().getDimension(
				R.dimen.common_title_bar_height); 

		// This value is subtracted as-is from the title bar height, which getDimension returns in
		// pixels, so both are treated as pixels.
		float screenHeight = DisplayUtil.getScreenHeight(this); 

		// Takes 108/127 of the height below the title bar, then subtracts 28dp as converted by
		// dip2px. Example: a 1920 screen with a 144 title bar gives 1776 / 127 * 108 ≈ 1510.3; if
		// dip2px returns 84, the result is 1426.3, which is truncated to 1426.
		int remainHeight = (int) ((screenHeight - height) / 127 * 108 - DisplayUtil
				.dip2px(this, 28.0F));

		// Dividing by 10f keeps the fraction until the cast, which then truncates: 1426 / 10f =
		// 142.6 becomes 142. Ten images together can therefore fall up to 9 pixels short of
		// remainHeight.
		int itemHeight = (int) (remainHeight / 10f);

		// Changing the height on the existing layout params in onCreate takes effect at the first
		// layout pass, which has not run yet. Each of img_1 to img_22 must exist in the layout, or
		// getLayoutParams is called on null.
		findViewById(R.id.img_1).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_2).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_3).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_4).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_5).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_6).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_7).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_8).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_9).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_10).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_11).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_12).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_13).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_14).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_15).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_16).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_17).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_18).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_19).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_20).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_21).getLayoutParams().height = itemHeight;
		findViewById(R.id.img_22).getLayoutParams().height = itemHeight;

	}

	@Override
	protected void onPause() {
		// StatService is paused before the superclass call, and StatHelper's page end is sent
		// after it. The location parameters and suffix are joined into one string, e.g. the
		// location parameters followed by "&点击=外科专家".
		StatService.onPause(this);
		super.onPause();
		StatHelper.onPageEnd(MyApplication.getInstance().getLocationParams() + suffix);
	}

	@Override
	protected void onResume() {
		// onPageStart opens the new page record before suffix is cleared. Taps from the previous
		// visit were already reported by the last onPause, so dropping them here loses nothing.
		StatService.onResume(this);
		super.onResume();
		StatHelper.onPageStart(this);
		suffix = "";
	}
}
