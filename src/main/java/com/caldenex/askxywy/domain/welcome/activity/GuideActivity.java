/*
 * Shows a three-page introductory pager and then opens the main screen. onCreate first marks the
 * first-enter preference false, then builds the pages and their click targets in initViews and
 * adds one indicator dot per page. Finally it attaches an adapter that serves the prebuilt views.
 * Selecting a page swaps the dot backgrounds, using currentPage as the previously selected index.
 * Each wired click, from the buttons on the first two pages or the layout on the last, opens the
 * main screen and finishes this activity.
 */
package com.caldenex.askxywy.domain.welcome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.constants.FirstEnterConstants;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Prebuilt page views in display order; the adapter count, the number of dots and the page
     * indices all depend on this list being filled before addDots and initPager run.
     */
    List<View> pages = new ArrayList<View>();
    List<View> hiddenViews = new ArrayList<View>();

    /**
     * Index of the page whose dot is highlighted; starts at 0 to match the first dot's initial
     * background.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activty_gui);
        // Written before anything is shown, so leaving partway through the guide still stops the
        // splash screen from opening it again.
        PreferenceUtil.put(FirstEnterConstants.firstEnterKey, false);
        initViews();
        // 初始化下标点
        addDots();
        initPager();

    }

    /**
     * Only starts the guide; the calling activity is not finished here, which is why goToMain
     * finishes itself afterwards.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 下标点
     */
    private void addDots() {
        // Each dot is an 8 dp square with a 10 dp left margin; dot 0 gets the selected background
        // and the rest the unselected one, so three pages give selected, unselected, unselected.
        for (int i = 0; i < pages.size(); i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dpToPx((float) 8),
                    DimensionUtils.dpToPx((float) 8));
            params.leftMargin = DimensionUtils.dpToPx((float) 10);
            if (i > 0) {
                view.setBackgroundResource(R.drawable.icon_gui2);
            } else {
                view.setBackgroundResource(R.drawable.icon_gui1);
            }
            view.setLayoutParams(params);
            dotsLayout.addView(view);
        }
    }

    private void initViews() {

        // 初始化图片
        View v1 = View.inflate(this, R.layout.gui_one, null);
        // The first two layouts both use the goMain id for their button, and onClick relies on
        // that id to decide whether to record the analytics event.
        View btnSubmit = v1.findViewById(R.id.goMain);
        ImageView start0 = (ImageView) v1.findViewById(R.id.imgLogo);
        start0.setImageDrawable(getResources().getDrawable(R.drawable.guide0));

        View v2 = View.inflate(this, R.layout.gui_two, null);
        View btnSubmit1 = v2.findViewById(R.id.goMain);
        ImageView start1 = (ImageView) v2.findViewById(R.id.imgLogo);
        start1.setImageDrawable(getResources().getDrawable(R.drawable.guide1));

        // The last page has no goMain button; its whole start_layout takes clicks instead.
        View v3 = getLayoutInflater().inflate(R.layout.guide_end, null);
        RelativeLayout start2 = (RelativeLayout) v3.findViewById(R.id.start_layout);
        pages.add(v1);
        pages.add(v2);
        pages.add(v3);
        viewPager = (ViewPager) findViewById(R.id.vp_gui);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_doc);

        start2.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnSubmit1.setOnClickListener(this);
    }

    private void initPager() {
        // Pages are never recreated: instantiateItem adds the stored view and returns it as the
        // key, destroyItem removes it, and isViewFromObject therefore matches by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            /** 下标点 */
            @Override
            public void onPageSelected(int arg0) {// 当点被选中，切换背景图片
                for (int i = 0; i < hiddenViews.size(); i++) {
                    hiddenViews.get(i).setVisibility(View.INVISIBLE);
                }
                // Resets the previously selected dot before highlighting the new one; moving from
                // page 0 to page 2 makes dot 0 unselected, dot 2 selected, and sets currentPage to
                // 2.
                dotsLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.icon_gui2);
                dotsLayout.getChildAt(arg0).setBackgroundResource(R.drawable.icon_gui1);
                currentPage = arg0;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the goMain buttons record the event; the last page's layout goes straight to the
        // main screen.
        if (v.getId() == R.id.goMain) {
            AnalyticsTracker.trackEvent(this, "b_xsyd_tg");
        }
        // Finishing removes the guide, so back from the main screen does not return here.
        MainActivity.startActivity(this, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
