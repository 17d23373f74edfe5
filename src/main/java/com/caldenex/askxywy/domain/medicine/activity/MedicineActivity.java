/*
 * Shows the medicine home screen, with a rounded search bar, a back button and eight category
 * tiles, and sends every user action to a MedicineHomePresenter; the activity also serves as that
 * presenter's view for loading feedback. onCreate must build the presenter before initViews and
 * bindListeners, because every listener registered there calls into it, and it asks for
 * loadCategories only after that. Taps on the search bar and back button arrive through onClick.
 * The tiles use onTouch instead, which draws their pressed look on ACTION_DOWN, restores it on
 * ACTION_UP or ACTION_CANCEL, and reports the tap on release.
 */
package com.caldenex.askxywy.domain.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.presenter.MedicineHomePresenter;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.ViewHelper;
import com.caldenex.askxywy.widget.BorderDrawable;

public class MedicineActivity extends BaseActivity implements View.OnClickListener ,View.OnTouchListener, MedicineHomePresenter.MedicineHomeView{
	private LinearLayout searchLayout;//搜索条
	private LinearLayout zhongxiLayout;
	private LinearLayout jibingLayout;
	private RelativeLayout titleBack;
	private TextView jibingText;
	private TextView zhongxiText;
	private RelativeLayout changbeiLayout;
	private RelativeLayout baojianLayout;
	private RelativeLayout qixieLayout;
	private RelativeLayout nankeLayout;
	private RelativeLayout muyingLayout;
	private RelativeLayout zhonglaonianLayout;
	/**
	 * Null until onCreate builds it. Listeners are attached after that point, so a touch can never
	 * reach a null presenter.
	 */
	private MedicineHomePresenter presenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_medicine);
		// On API 23 and later the status bar is painted white, and LIGHT_STATUS_BAR switches its
		// icons to dark so they stay readable. LAYOUT_FULLSCREEN lets the layout extend beneath
		// the status bar. Older versions keep the theme's status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			); //设置状态栏黑色字体
		}

		// The activity is passed for both constructor arguments. Because it implements
		// MedicineHomeView, the presenter can call showLoading and hideLoading on it.
		presenter = new MedicineHomePresenter(this, this);
		initViews();
		bindListeners();
		// Runs last, after all views and listeners exist, so whatever the presenter triggers finds
		// the layout ready.
		presenter.loadCategories();
	}

	/**
	 * Launches this screen with an explicit intent and no extras, so the screen takes nothing from
	 * its caller.
	 */
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MedicineActivity.class);
		context.startActivity(intent);
	}


	/**
	 * Fixed key for this screen, written into the statistical field inherited from BaseActivity.
	 */
	@Override
	public void setStatistical() {
		statistical = "p_ypzs";
	}




	@Override
	public void onResume() {
		super.onResume();
	}

	//实现onclick接口
	@Override
	public void onClick(View v) {
		// Only the search bar and back button use this activity as their click listener. The two
		// checks are separate ifs, but a view has one id, so at most one presenter call runs.
		if(v.getId()==R.id.medicine_assist_search_layout){
			presenter.onSearchClick();
		}
		if(v.getId() ==R.id.title_back){
			presenter.onBackClick();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every tile branch returns true, which consumes the gesture from ACTION_DOWN onward. That
		// is what keeps ACTION_UP and ACTION_CANCEL coming to this listener, and it also means no
		// OnClickListener on these tiles would fire.
		if(v.getId() == R.id.zhongxi_layout){
			// The two LinearLayout tiles show a press by changing their label from #333333 to
			// #666666. ACTION_MOVE changes nothing, so the pressed colour stays until the gesture
			// ends.
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				zhongxiText.setTextColor(Color.parseColor("#666666"));
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				zhongxiText.setTextColor(Color.parseColor("#333333"));
			}
			// Checked apart from the colour reset, so one ACTION_UP both restores the label and
			// may report the tap. The presenter is called only when ViewHelper.isTouchInside
			// accepts the release for this tile; a cancelled gesture never reaches it.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(zhongxiLayout,event)) {
				    presenter.onCategoryClick("中西药品");
				}
			}
			return true;

		}else if(v.getId()==R.id.medicine_jibing_layout){
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				jibingText.setTextColor(Color.parseColor("#666666"));
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				jibingText.setTextColor(Color.parseColor("#333333"));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(jibingLayout,event)) {
				   // This tile reports through onDiseaseClick with no label. Each of the other
				   // tiles passes its own fixed category label to onCategoryClick.
				   presenter.onDiseaseClick();
				}
			}
			return true;
		}else if (v.getId() == R.id.changbei_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				// The six RelativeLayout tiles show a press through their background instead. A
				// new BorderDrawable filled #fafafa is set on ACTION_DOWN, and one filled #ffffff
				// on release or cancel, each time replacing the tile's current background.
				BorderDrawable mBorderDrawable = new BorderDrawable(changbeiLayout);
				mBorderDrawable.setFillColor("#fafafa");
				changbeiLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(changbeiLayout);
				mBorderDrawable.setFillColor("#ffffff");
				changbeiLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(changbeiLayout, event)) {
					// The label string is the only thing that tells the presenter which tile was
					// tapped. The same pattern repeats below for each tile with its own label.
					presenter.onCategoryClick("家庭常备");
				}
			}
			return true;
		}else if (v.getId() == R.id.baojian_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				BorderDrawable mBorderDrawable = new BorderDrawable(baojianLayout);
				mBorderDrawable.setFillColor("#fafafa");
				baojianLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(baojianLayout);
				mBorderDrawable.setFillColor("#ffffff");
				baojianLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(baojianLayout, event)) {
					presenter.onCategoryClick("养生保健");
				}
			}
			return true;
		}else if (v.getId() == R.id.qixie_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				BorderDrawable mBorderDrawable = new BorderDrawable(qixieLayout);
				mBorderDrawable.setFillColor("#fafafa");
				qixieLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(qixieLayout);
				mBorderDrawable.setFillColor("#ffffff");
				qixieLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(qixieLayout, event)) {
					presenter.onCategoryClick("医疗器械");
				}
			}
			return true;
		}else if (v.getId() == R.id.nanke_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				BorderDrawable mBorderDrawable = new BorderDrawable(nankeLayout);
				mBorderDrawable.setFillColor("#fafafa");
				nankeLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(nankeLayout);
				mBorderDrawable.setFillColor("#ffffff");
				nankeLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(nankeLayout, event)) {
					presenter.onCategoryClick("男科健康");
				}
			}
			return true;
		}else if (v.getId() == R.id.muying_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				BorderDrawable mBorderDrawable = new BorderDrawable(muyingLayout);
				mBorderDrawable.setFillColor("#fafafa");
				muyingLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(muyingLayout);
				mBorderDrawable.setFillColor("#ffffff");
				muyingLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(muyingLayout, event)) {
					presenter.onCategoryClick("母婴专区");
				}
			}
			return true;
		}else if (v.getId() == R.id.zhonglaonian_layout) {
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				BorderDrawable mBorderDrawable = new BorderDrawable(zhonglaonianLayout);
				mBorderDrawable.setFillColor("#fafafa");
				zhonglaonianLayout.setBackground(mBorderDrawable);
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				BorderDrawable mBorderDrawable = new BorderDrawable(zhonglaonianLayout);
				mBorderDrawable.setFillColor("#ffffff");
				zhonglaonianLayout.setBackground(mBorderDrawable);
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (ViewHelper.isTouchInside(zhonglaonianLayout, event)) {
					presenter.onCategoryClick("中老年健康");
				}
			}
			return true;
		}
		// Views without one of the eight tile ids are not consumed, so their default touch
		// handling continues.
		return false;
	}

	/**
	 * Builds the search bar's background in code: #fafafa fill, #eeeeee stroke, 20dp corners and a
	 * 0.5dp stroke, converted to pixels by DimensionUtils.dpToPx so they follow screen density.
	 * The search bar's click listener is attached here rather than in bindListeners.
	 */
	public void initViews(){
		searchLayout = (LinearLayout) findViewById(R.id.medicine_assist_search_layout);
		BorderDrawable searchBorder = new BorderDrawable(searchLayout);
		searchBorder.setFillColor("#fafafa");
		searchBorder.setCornerRadius(DimensionUtils.dpToPx(20.0F));
		searchBorder.setStrokeColor("#eeeeee");
		searchBorder.setStrokeWidth(DimensionUtils.dpToPx(.5f));
		searchLayout.setBackground(searchBorder);
		searchLayout.setOnClickListener(this);
		// Each cast must match the view type in layout_activity_medicine, or a ClassCastException
		// is thrown here.
		zhongxiLayout = (LinearLayout) findViewById(R.id.zhongxi_layout);
		jibingLayout = (LinearLayout) findViewById(R.id.medicine_jibing_layout);
		titleBack = (RelativeLayout) findViewById(R.id.title_back);
		jibingText = (TextView) findViewById(R.id.jibing_text);
		zhongxiText = (TextView) findViewById(R.id.zhongxi_text);
		baojianLayout = (RelativeLayout) findViewById(R.id.baojian_layout);
		changbeiLayout = (RelativeLayout) findViewById(R.id.changbei_layout);
		qixieLayout = (RelativeLayout) findViewById(R.id.qixie_layout);
		nankeLayout = (RelativeLayout) findViewById(R.id.nanke_layout);
		muyingLayout = (RelativeLayout) findViewById(R.id.muying_layout);
		zhonglaonianLayout = (RelativeLayout) findViewById(R.id.zhonglaonian_layout);
	}
	/**
	 * Must run after initViews, since it dereferences the fields that method fills; calling it
	 * first would throw NullPointerException.
	 */
	public void bindListeners(){
		zhongxiLayout.setOnTouchListener(this);
		jibingLayout.setOnTouchListener(this);
		baojianLayout.setOnTouchListener(this);
		changbeiLayout.setOnTouchListener(this);
		qixieLayout.setOnTouchListener(this);
		nankeLayout.setOnTouchListener(this);
		muyingLayout.setOnTouchListener(this);
		zhonglaonianLayout.setOnTouchListener(this);
		titleBack.setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		showDialog();
	}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

}
