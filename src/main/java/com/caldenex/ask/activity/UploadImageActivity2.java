/*
 * Full-screen viewer for a list of image paths, with a row of dot indicators. onCreate fills a
 * ViewPager from the "PicPath" extra and, when there is more than one image, adds one small dot
 * per image with only the first enabled. Page changes go to DotPageChangeListener, and the
 * "picPosion" extra picks the first page shown. Back plays a zoom-exit animation.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.UploadImageAdapter2;
import com.caldenex.ask.util.StatusBarHelper;

import java.util.ArrayList;

public class UploadImageActivity2 extends FragmentActivity implements View.OnClickListener {
    private ViewPager             pager;

    private int                   currentPosition;

    private UploadImageAdapter2   pagerAdapter;
    ArrayList<String>             picPaths;

    /**
     * Index of the dot that is enabled, starting at 0.
     */
    int                         selectedDot;

    LinearLayout               dotContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed(); // 调用这句后系统会自动执行finish()
        // Called after the default back handling so this exit animation replaces the default one;
        // 0 leaves the screen underneath without an animation.
        overridePendingTransition(0, R.anim.zoom_exit);

    }

    @Override
    public void onClick(View v) {
        // No click is handled; only the id is read.
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_up_image_big2);
        StatusBarHelper.setup(this);

        Bundle extras = getIntent().getExtras();
        picPaths = extras.getStringArrayList("PicPath");

        dotContainer = (LinearLayout) findViewById(R.id.dotContainer);
        pager = (ViewPager) findViewById(R.id.img_pager);

        dotContainer.removeAllViews();

        // A single image gets no dots.
        if (picPaths.size() > 1 && picPaths != null) {

            for (String url : picPaths) {
                View reviewDot = new View(this);
                reviewDot.setBackgroundResource(R.drawable.dot_white);

                reviewDot.setEnabled(false);
                // LayoutParams sizes are in pixels, so each dot is 20x20 px with a 16 px gap to
                // its left.
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(20, 20);
                dotParams.leftMargin = 16;
                reviewDot.setLayoutParams(dotParams);
                dotContainer.addView(reviewDot);
            }

            selectedDot = 0;
            dotContainer.getChildAt(selectedDot).setEnabled(true);

        }

        pagerAdapter = new UploadImageAdapter2(getSupportFragmentManager());
        pagerAdapter.setItems(picPaths);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new DotPageChangeListener(this));

        int picPosion = extras.getInt("picPosion");
        // Only positions 0 to 2 change the start page; other values stay on page 0.
        switch (picPosion) {
            case 0:
                pager.setCurrentItem(0);
                break;
            case 1:
                pager.setCurrentItem(1);
                break;
            case 2:
                pager.setCurrentItem(2);
                break;
            default:
                break;
        }

        currentPosition = pager.getCurrentItem();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
