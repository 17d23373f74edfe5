/*
 * Builds the hospital home screen: an auto-scrolling banner pager with a row of page dots, a
 * header of entry buttons, and pull-to-refresh on an ElasticScrollView. Each entry button logs a
 * statistics event and opens another screen. onCreate first shows banners from HomeDataManager's
 * cached JSON, or a single placeholder page when the cache has none, then starts
 * LoadHospitalDataTask and LoadDoctorTask. setupBanner and onPageSelected share bannerUrls,
 * titles, dotContainer and currentDot so the highlighted dot matches the page. Back goes through
 * ExitHelper, and auto-scroll runs only between onResume and onPause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.MyHospitalViewPagerAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.HomeDataManager;
import com.caldenex.ask.net.api.ExpertManager;
import com.caldenex.ask.util.ExitHelper;
import com.caldenex.ask.view.ElasticScrollView;
import com.caldenex.ask.viewpager.AutoScrollViewPager;
import com.caldenex.doc.model.BannerItem;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的医院
 */
public class MyHospitalActivity extends Activity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	ElasticScrollView scrollView;
	private LinearLayout headerView;

	private LinearLayout bannerContainer;
	private LinearLayout dotContainer;

	HomeDataManager dataManager;
	String statSuffix = "";

	private View quickAskView;

	protected ImageLoader imageLoader;


	private View appointmentView;
	private View familyDoctorView;
	
	private View freeFamilyView;
	private View phoneDoctorEntry;
	private View expertClinicView;
	private View recommendExpertView;
	
	Handler handler = new HomeHandler(this);

	private DisplayMetrics metrics;

	ExpertManager doctorLoader;

	/**
	 * Index of the highlighted dot, cleared by onPageSelected before the highlight moves.
	 */
	private int currentDot;
	private AutoScrollViewPager autoScrollPager;

	/**
	 * Banner items cast to BannerItem; titles and imageUrls hold one entry per item in the same
	 * order.
	 */
	List bannerUrls;

	List imageUrls;

	List titles;

	/**
	 * Holds the placeholder image added when no banners are available.
	 */
	List adViews;

	private ExitHelper exitHelper;
	
	 /**
     * 构建Banner数据
     */
    void setupBanner() {
        // Needs at least one banner item, because the highlight step below reads dot 0.
        LayoutInflater mInflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        // Clearing first means the loop always runs and rebuilds exactly one dot per banner, so
        // repeated calls do not stack extra dots.
        dotContainer.removeAllViewsInLayout();
        if (dotContainer.getChildCount() <= 0) {
            for (int i = 0; i < bannerUrls.size(); i++) {
                ImageView dot = (ImageView) mInflater.inflate(
                        R.layout.viewpager_dot, null);	
                dot.setLayoutParams(lp);
                dotContainer.addView(dot);
            }
        }

        // 第一个dot选定
        for (int i = 0; i < bannerUrls.size(); i++) {
            // Every dot is reset to the unselected background before dot 0 is highlighted,
            // matching the page the pager starts on.
            dotContainer.getChildAt(i).setBackgroundResource(
                    R.drawable.viewpager_background);
        }
        currentDot = 0;
        dotContainer.getChildAt(currentDot).setBackgroundResource(
                R.drawable.ok_viewpager_background);

        // The adapter loops without end, reads banners from dataManager and sends clicks to
        // BannerClickListener.
        MyHospitalViewPagerAdapter viewPagerAdapter = new MyHospitalViewPagerAdapter(this,dataManager).enableInfiniteLoop();
        viewPagerAdapter.setListener(new BannerClickListener(this));
        // 放入ViewPager中
        autoScrollPager.setAdapter(viewPagerAdapter);
        
        autoScrollPager.resetInterval();
        autoScrollPager.startAutoScroll();

        autoScrollPager.finishScroll();

        // Dot updates begin only after the adapter is set. The start item lies deep in the looped
        // range so swiping backward also works, and it is a multiple of the count so it maps to
        // dot 0: with 3 banners the pager starts at 3000, and 3000 % 3 = 0.
        autoScrollPager.setOnPageChangeListener(this);
        
        //修改默认位置到真实页
        autoScrollPager.setCurrentItem(bannerUrls.size() * 1000);

    }
	
	 /**
     * 根据URL打开链接
     * 
     * @param url
     */
    public final void openUrl(String url) {
        // Null strings and strings of four characters or fewer are ignored; anything longer goes
        // to whatever app handles ACTION_VIEW for the parsed Uri.
        if (url != null && url.length() > 4) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    
    @Override
    public void onClick(View v) {

        // Each branch appends "&点击=<label>" to statSuffix for the page record, logs a MyHospital
        // event, then opens its target screen.
        int id = v.getId();
        switch (id) {
        case R.id.quick_ask_button:
            // 快速提问
            statSuffix += "&点击=快速提问";
            StatService.onEvent(this, "MyHospital", "快速提问");
            startActivity(new Intent(this,AskQuestionActivity.class));
            
            break;
        case R.id.appointment_doctor_button:
            // 门诊预约
            statSuffix += "&点击=门诊预约";
            StatService.onEvent(this, "MyHospital", "门诊预约");
            startActivity(new Intent(this, PlusExpertListActivity.class));
            break;
        case R.id.family_doctor_button:
            // 家庭医生
            statSuffix += "&点击=家庭医生";
            StatService.onEvent(this, "MyHospital", "家庭医生");
            startActivity(new Intent(this, FamilyDoctorActivtiy.class));
            break;
        case R.id.phone_doctor_button:
            // 电话医生
            statSuffix += "&点击=电话医生";
            StatService.onEvent(this, "MyHospital", "电话医生");
            startActivity(new Intent(this, PhoneDoctorActivity.class));
            break;
        case R.id.home_doctor_image:
            // 家庭医生
            statSuffix += "&点击=家庭医生-限免";
            StatService.onEvent(this, "MyHospital", "家庭医生-限免");
            startActivity(new Intent(this, FamilyDoctorActivtiy.class));
            break;
        case R.id.expert_clinic_button:
            // 专家义诊
        	 statSuffix += "&点击=专家义诊";
             StatService.onEvent(this, "MyHospital", "专家义诊");
            Intent clinicIntent = new Intent(this, NewestClinicActivity.class);
            // NewestClinicActivity receives YiZhenType set to true.
            clinicIntent.putExtra("YiZhenType", true);
            startActivity(clinicIntent);
            break;
            
        case R.id.expert_recommend_text:
            //推荐专家
        	statSuffix += "&点击=推荐专家";
            StatService.onEvent(this, "MyHospital", "推荐专家");
            startActivity(new Intent(this, RecommendExpertActivity.class));
            break;
        case R.id.expert_wwai_text:
            //外科专家
        	statSuffix += "&点击=外科";
            StatService.onEvent(this, "MyHospital", "外科");
           // The expert-list branches share RecommendExpertListActivity and differ only in their
           // id and title extras: "1" for 外科, "2" for 内科, "28" for 儿科 and "3" for 妇产科.
           Intent waiKeIntent = new Intent(this, RecommendExpertListActivity.class);
           Bundle waiKeBundle = new Bundle();
           waiKeBundle.putString("id", "1");
           waiKeBundle.putString("title", "外科专家");
           waiKeIntent.putExtras(waiKeBundle);
            startActivity(waiKeIntent);
            break;
        case R.id.expert_nei_text:
            //内科
        	statSuffix += "&点击=内科";
            StatService.onEvent(this, "MyHospital", "内科");
            Intent neiKeIntent = new Intent(this, RecommendExpertListActivity.class);
            Bundle neiKeBundle = new Bundle();
            neiKeBundle.putString("id", "2");
            neiKeBundle.putString("title", "内科专家");
            neiKeIntent.putExtras(neiKeBundle);
            startActivity(neiKeIntent);
            break;
        case R.id.expert_child_text:
        	statSuffix += "&点击=儿科";
            StatService.onEvent(this, "MyHospital", "儿科");
            Intent childIntent = new Intent(this, RecommendExpertListActivity.class);
            Bundle childBundle = new Bundle();
            childBundle.putString("id", "28");
            childBundle.putString("title", "儿科专家");
            childIntent.putExtras(childBundle);
            startActivity(childIntent);
            break;
        case R.id.expert_old_text:			
        	statSuffix += "&点击=妇产科";
            StatService.onEvent(this, "MyHospital", "妇产科专家");
           Intent oldIntent = new Intent(this, RecommendExpertListActivity.class);
           Bundle oldBundle = new Bundle();
           oldBundle.putString("id", "3");
           oldBundle.putString("title", "妇产科专家");
           oldIntent.putExtras(oldBundle);
            startActivity(oldIntent);
            break;
        
        }

    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_hospital);
		
		exitHelper=new ExitHelper(this);
		
		
        TextView titleTextView=(TextView) findViewById(R.id.titlebar_text_view);
        titleTextView.setText("首页");
        Button backButton=(Button) findViewById(R.id.my_back_button);
        backButton.setVisibility(View.GONE);
		imageLoader = ImageLoader.getInstance();

		// Screen metrics are read here because the banner height below is derived from the screen
		// width.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		dataManager = new HomeDataManager(getApplicationContext());
		doctorLoader = new ExpertManager(getApplicationContext());
		
		bannerUrls = new ArrayList();
		imageUrls = new ArrayList();
		titles = new ArrayList();

        scrollView = (ElasticScrollView) findViewById(R.id.home_scroll_view);

     // 列表顶部添加首页布局
        headerView = (LinearLayout) View.inflate(this, R.layout.my_home_header, null);
        // The header layout becomes the scroll view's content, and pulling it down runs
        // RefreshListener.
        scrollView.addContentView(headerView);
        scrollView.setOnRefreshListener(new RefreshListener(this));
		
        appointmentView = headerView
                .findViewById(R.id.appointment_doctor_button);

        familyDoctorView = headerView
                .findViewById(R.id.family_doctor_button);
        freeFamilyView = headerView
                .findViewById(R.id.home_doctor_image);
        
        phoneDoctorEntry = headerView
                .findViewById(R.id.phone_doctor_button);
        
        expertClinicView = headerView
                .findViewById(R.id.expert_clinic_button);

        recommendExpertView = headerView
                .findViewById(R.id.expert_recommend_text);
        
        bannerContainer = (LinearLayout) headerView
                .findViewById(R.id.viewpager_wrapper);
        dotContainer = (LinearLayout) headerView.findViewById(R.id.dotContainer);
        quickAskView = headerView.findViewById(R.id.quick_ask_button);
        
        autoScrollPager = new AutoScrollViewPager(this);
        // The banner fills the screen width at a 640:221 ratio. A 1080-pixel-wide screen gives
        // 1080 / 640.0 * 221 = 372.9, truncated to 372 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                metrics.widthPixels,
                (int) (metrics.widthPixels / 640.0 * 221));
        autoScrollPager.setLayoutParams(params);
        bannerContainer.addView(autoScrollPager);
        
        //外科专家
        findViewById(R.id.expert_wwai_text).setOnClickListener(this);
        //内科专家
        findViewById(R.id.expert_nei_text).setOnClickListener(this);
        //妇产科专家
        findViewById(R.id.expert_old_text).setOnClickListener(this);
        //儿科专家
        findViewById(R.id.expert_child_text).setOnClickListener(this);

        // 快速提问
        quickAskView.setOnClickListener(this);

        // 门诊预约
        appointmentView.setOnClickListener(this);

        // 家庭医生
        familyDoctorView.setOnClickListener(this);
        // 限免
        freeFamilyView.setOnClickListener(this);
        
        // 电话医生
        phoneDoctorEntry.setOnClickListener(this);
        // 专家义诊
        expertClinicView.setOnClickListener(this);

        // 推荐专家
        recommendExpertView.setOnClickListener(this);

        adViews = new ArrayList();
        
        // Cached JSON lets banners appear before the network tasks return; if the cache yields no
        // items, the placeholder branch below runs instead.
        JSONObject cachedObject = dataManager.getCachedData();
		if (cachedObject != null) {
            dataManager.parseData(cachedObject);

            if (dataManager.items.size() > 0) {
            	
            	// bannerUrls now refers to dataManager's own items list instead of the empty list
            	// created above.
            	bannerUrls = dataManager.items;

                // titles and imageUrls are filled in the same order so one index selects matching
                // entries; onPageSelected relies on titles having one entry per dot.
                for (int i = 0; i < bannerUrls.size(); i++) {
                	titles.add(((BannerItem) bannerUrls.get(i)).getTitle());
                	imageUrls.add(((BannerItem) bannerUrls.get(i)).getImageUrl());
                }
                setupBanner();
            }
        }
		
        // With no banners, a single placeholder image with its own click listener goes into
        // adViews and the pager gets EmptyPagerAdapter. setupBanner is not run here, so no dots
        // are created and no page listener is set.
        if (bannerUrls.size() <= 0) {
            ImageView adView = new ImageView(this);

            adView.setBackgroundResource(R.drawable.ad_background);

            adView.setOnClickListener(new PlaceholderClickListener(this));
            adViews.add(adView);
            EmptyPagerAdapter emptyPagerAdapter = new EmptyPagerAdapter(this);
            autoScrollPager.setAdapter(emptyPagerAdapter);
        }
        
		// Both network tasks start whether or not cached data was shown.
		new LoadHospitalDataTask(this).execute("");

		new LoadDoctorTask(this).execute("");
	}

 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and handed to ExitHelper instead of finishing this screen directly.
			exitHelper.exit();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	// 视图改变时,改变底部的dot
	@Override
	public void onPageSelected(int position) {

		// Maps the looped page position back to a banner index; with 3 titles, position 3001 gives
		// dot 1. titles must be non-empty, or this divides by zero.
		int i = position % titles.size();

		// The previous dot is cleared before the new one is highlighted, and currentDot records
		// the new dot for the next change.
		dotContainer.getChildAt(currentDot).setBackgroundResource(
				R.drawable.viewpager_background);
		dotContainer.getChildAt(i).setBackgroundResource(
				R.drawable.ok_viewpager_background);
		currentDot = i;

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Auto-scroll stops while the screen is hidden and restarts in onResume.
		autoScrollPager.stopAutoScroll();
		MyApplication.getInstance();
		StatHelper.recordPage(MyApplication.getLocationParams() + statSuffix);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		autoScrollPager.startAutoScroll();
		StatHelper.resumePage(this);
		// statSuffix collects the clicks made since this resume and is cleared again here.
		statSuffix = "";
	}
}
