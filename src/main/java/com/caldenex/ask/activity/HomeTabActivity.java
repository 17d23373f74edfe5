/*
 * Hosts four bottom tabs, each a child activity launched from an Intent that carries a cat_id, and
 * redraws every tab label's icon and colour whenever the selection or a badge changes. Badge
 * counts come from two places. onResume first shows the counts cached in the "homeBadgeinfo"
 * preferences, then starts a GetHomeBadgeTask that refreshes them and calls updateTabs. The icon
 * resource ids live in four fields that the task, onResume and clearNewsBadge rewrite before
 * calling updateTabs with currentTab, which onTabChanged keeps in step with the TabHost. onStart
 * can jump to a tab requested through the "TabActivity" preferences.
 */
package com.caldenex.ask.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.BadgeRepository;
import com.caldenex.ask.util.PrefUtil;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;

public class HomeTabActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    /**
     * Static field, shared by every instance and reassigned in each onCreate.
     */
    public static TabHost tabHost;
    TextView personalLabel;
    TextView diseaseLabel;
    TextView homeLabel;
    TextView newsLabel;

    /**
     * Set to true in onCreate and never reset in this class.
     */
    public static boolean guideShown = false;

    ImageView myHospitalIcon;
    Drawable my_hospital_icon_Drawble;

    /**
     * These counts are filled in by GetHomeBadgeTask or read back from the "homeBadgeinfo"
     * preferences in onResume.
     */
    int newsCount = 0;
    int consultNum = 0;
    int askNum = 0;
    int commentNum = 0;
    /**
     * Only added into the personal badge sum by GetHomeBadgeTask; it starts at 0.
     */
    int extraBadgeCount;
    BadgeRepository badgeRepository;
    /**
     * Non-null while a badge load is pending; the task sets it back to null in onPostExecute.
     */
    HomeTabActivity$GetHomeBadgeTask getBadgeTask;

    @Override
    public void onClick(View v) {
    }

    /**
     * Drawable resource ids that updateTabs uses for the news and personal tabs. Swapping between
     * the plain and badge versions is how those badges appear.
     */
    int newsIconNormal;
    int newsIconSelected;
    int personalIconNormal;
    int personalIconSelected;
    /**
     * Index 0 to 3 of the selected tab, kept in step by onTabChanged so that badge refreshes
     * redraw the right tab as selected.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_account_tab_activity);
        guideShown = true;

        MyApplication.getInstance();
        // Set before the PrefUtil.hasFlag checks below and in onTabChanged.
        PrefUtil.prefName = "GuideInfo";

        myHospitalIcon = (ImageView) this.findViewById(R.id.my_hospital_icon);
        newsIconNormal = R.drawable.news;
        personalIconNormal = R.drawable.personal_center;
        newsIconSelected = R.drawable.news_selected;
        personalIconSelected = R.drawable.personal_center_selected;
        Intent[] intents = new Intent[5];
        int[] cat_ids = {1, 2, 3, 4};

        tabHost = this.getTabHost();

        // Each tab gets the tag String.valueOf(i + 1), so the tags run "1" to "4", and
        // onTabChanged maps them back to indices 0 to 3.
        for (int i = 0; i < cat_ids.length; i++) {
            intents[i] = new Intent();
            intents[i].putExtra("cat_id", cat_ids[i]);
            View view = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.home_main_tab_item_layout, null);
            // Only tab 0 is given the highlight colour here, matching the setCurrentTab(0) below.
            if (i == 0) {
                intents[i].setClass(this, MyHospitalActivity.class);
                homeLabel = (TextView) view.findViewById(R.id.tab_icon_name);
                homeLabel.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.drawable.home), null, null);
                homeLabel.setText("首页");
                homeLabel.setTextColor(Color.parseColor("#3dafe5"));
            }
            if (i == 1) {
                intents[i].setClass(this, DiseaseInspectionActivity.class);
                diseaseLabel = (TextView) view.findViewById(R.id.tab_icon_name);
                diseaseLabel.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.drawable.disease), null, null);
                diseaseLabel.setText("自查");
            }
            if (i == 2) {
                intents[i].setClass(this, NewsActivity.class);
                newsLabel = (TextView) view.findViewById(R.id.tab_icon_name);
                newsLabel.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.drawable.news), null, null);
                newsLabel.setText("资讯");
            }
            if (i == 3) {
                intents[i].setClass(this, PersonalCenterActivity.class);

                personalLabel = (TextView) view.findViewById(R.id.tab_icon_name);
                personalLabel.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.drawable.personal_center), null, null);
                personalLabel.setText("我的");

            }

            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i + 1)).setIndicator(view)
                    .setContent(intents[i]);
            tabHost.addTab(spec);
            tabHost.setOnTabChangedListener(this);
        }

        tabHost.setCurrentTab(0);

        myHospitalIcon.setOnClickListener(new GuideIconClickListener(this));

        StatService.onEvent(HomeTabActivity.this, "homeTableBar", "我的医院");

        // When the flag is set, it is cleared and the guide icon is made visible with the hospital
        // hint image. Otherwise the icon keeps the visibility the layout gave it.
        if (PrefUtil.hasFlag(this, "my_hospital_key")) {
            PrefUtil.clearFlag(this, "my_hospital_key");
            myHospitalIcon.setVisibility(View.VISIBLE);
            my_hospital_icon_Drawble = HomeTabActivity.this.getResources().getDrawable(R.drawable.hospital_flag_icon);
            myHospitalIcon.setBackgroundDrawable(my_hospital_icon_Drawble);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.exit(0);
        Log.i("HomeTabActivity:", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.onActivityResume(this);

        // The "yizhenInfo" preferences are wiped on every return to this screen.
        SharedPreferences docName = HomeTabActivity.this.getSharedPreferences("yizhenInfo", Context.MODE_PRIVATE);
        if (docName != null) {
            docName.edit().clear().commit();
        }

        // Only one badge load runs at a time; while a task is pending, later resumes skip starting
        // another.
        if (getBadgeTask == null) {
            getBadgeTask = new HomeTabActivity$GetHomeBadgeTask(this);
            getBadgeTask.execute("");
        }
        SharedPreferences preferences = getSharedPreferences("FeedBack",Context.MODE_PRIVATE);
        boolean hasNew = preferences.getBoolean("hasNew",false);
        // The counts cached by the last successful load show right away, before the new task
        // finishes.
        SharedPreferences uesrs = getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE);
        askNum = uesrs.getInt("ask_num", 0);
        consultNum = uesrs.getInt("consult_num", 0);
        commentNum = uesrs.getInt("comment_num", 0);
        // FeedbackBadgeTask starts only when there is no new-feedback flag and no user is logged
        // in; in every other case the personal icons are set to plain and redrawn.
        if(!hasNew && !UserSession.isLoggedIn()) {
            FeedbackBadgeTask feedbackBadgeTask = new FeedbackBadgeTask(this);
            feedbackBadgeTask.execute("");
        } else {
            personalIconNormal = R.drawable.personal_center;
            personalIconSelected = R.drawable.personal_center_selected;
            updateTabs(currentTab);
        }         if (askNum + consultNum + commentNum > 0 && !UserSession.isLoggedIn()) {
            // Reached when the cached counts sum above 0 and nobody is logged in. For example, 2
            // asks, 0 consults and 0 comments give 2.
            personalIconNormal = R.drawable.personal_center_badge;
            personalIconSelected = R.drawable.personal_center_selected_badge;
            updateTabs(currentTab);
        } else {
            personalIconNormal = R.drawable.personal_center;
            personalIconSelected = R.drawable.personal_center_selected;
            updateTabs(currentTab);
        }
        System.gc();

    }


    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences userinfo = getSharedPreferences("TabActivity", Context.MODE_PRIVATE);
        // A value of -1 means no tab was requested. Any other stored index is applied once and
        // then reset to -1, so later starts leave the tab alone.
        int gotoTab = userinfo.getInt("index", -1);
        if (gotoTab != -1) {
            tabHost.setCurrentTab(gotoTab);
            userinfo = getSharedPreferences("TabActivity", Context.MODE_PRIVATE);
            userinfo.edit().putInt("index", -1).commit();
        }

    }

    /**
     * Puts the icon above the label text and sets the label colour from a "#rrggbb" string.
     */
    private static void applyTabStyle(Drawable icon, TextView handle, String color) {
        handle.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        handle.setTextColor(Color.parseColor(color));
    }

    /**
     * Redraws all four labels. The tab at index gets its selected icon and "#3dafe5", and the
     * other three get their normal icons and "#a0a0a0". The news and personal tabs take their ids
     * from the icon fields, so a badge stays through any selection change. An index outside 0 to 3
     * changes nothing.
     */
    public final void updateTabs(int index) {
        switch (index) {
            case 0:
                Drawable homeIcon0 = getResources().getDrawable(R.drawable.home_selected);
                applyTabStyle(homeIcon0, homeLabel, "#3dafe5");

                Drawable diseaseIcon0 = getResources().getDrawable(R.drawable.disease);
                applyTabStyle(diseaseIcon0, diseaseLabel, "#a0a0a0");

                Drawable newsIcon0 = getResources().getDrawable(newsIconNormal);
                applyTabStyle(newsIcon0, newsLabel, "#a0a0a0");

                Drawable pcIcon0 = getResources().getDrawable(personalIconNormal);
                applyTabStyle(pcIcon0, personalLabel, "#a0a0a0");
                break;
            case 1:
                Drawable homeIcon1 = getResources().getDrawable(R.drawable.home);
                applyTabStyle(homeIcon1, homeLabel, "#a0a0a0");

                Drawable diseaseIcon1 = getResources().getDrawable(R.drawable.disease_selected);
                applyTabStyle(diseaseIcon1, diseaseLabel, "#3dafe5");

                Drawable consultIcon1 = getResources().getDrawable(newsIconNormal);
                applyTabStyle(consultIcon1, newsLabel, "#a0a0a0");

                Drawable pcIcon1 = getResources().getDrawable(personalIconNormal);
                applyTabStyle(pcIcon1, personalLabel, "#a0a0a0");
                break;
            case 2:
                Drawable homeIcon2 = getResources().getDrawable(R.drawable.home);
                applyTabStyle(homeIcon2, homeLabel, "#a0a0a0");

                Drawable diseaseIcon2 = getResources().getDrawable(R.drawable.disease);
                applyTabStyle(diseaseIcon2, diseaseLabel, "#a0a0a0");

                Drawable consultIcon2 = getResources().getDrawable(newsIconSelected);
                applyTabStyle(consultIcon2, newsLabel, "#3dafe5");

                Drawable pcIcon2 = getResources().getDrawable(personalIconNormal);
                applyTabStyle(pcIcon2, personalLabel, "#a0a0a0");
                break;
            case 3:
                Drawable homeIcon3 = getResources().getDrawable(R.drawable.home);
                applyTabStyle(homeIcon3, homeLabel, "#a0a0a0");

                Drawable diseaseIcon3 = getResources().getDrawable(R.drawable.disease);
                applyTabStyle(diseaseIcon3, diseaseLabel, "#a0a0a0");

                Drawable consultIcon3 = getResources().getDrawable(newsIconNormal);
                applyTabStyle(consultIcon3, newsLabel, "#a0a0a0");

                Drawable pcIcon3 = getResources().getDrawable(personalIconSelected);
                applyTabStyle(pcIcon3, personalLabel, "#3dafe5");
                break;
        }
    }

    @Override
    public void onTabChanged(String tabId) {

        // Tab tags are "1" to "4" from onCreate. Each branch stores the matching index before
        // redrawing, and any other tag is ignored.
        if (tabId.equalsIgnoreCase("1")) {
            currentTab = 0;
            updateTabs(0);
        } else if (tabId.equalsIgnoreCase("2")) {
            StatService.onEvent(HomeTabActivity.this, "homeTableBar", "查疾病");
            currentTab = 1;
            updateTabs(1);
        } else if (tabId.equalsIgnoreCase("3")) {
            StatService.onEvent(HomeTabActivity.this, "homeTableBar", "健康资讯");
            currentTab = 2;
            updateTabs(2);
        } else if (tabId.equalsIgnoreCase("4")) {
            StatService.onEvent(HomeTabActivity.this, "homeTableBar", "个人中心");

            // The personal-centre hint reuses the same icon view as the hospital hint, with its
            // own flag and image.
            if (PrefUtil.hasFlag(this, "personal_center_key")) {
                PrefUtil.clearFlag(this, "personal_center_key");
                myHospitalIcon.setVisibility(View.VISIBLE);
                my_hospital_icon_Drawble = HomeTabActivity.this.getResources().getDrawable(R.drawable.personal_center_flag_icon);
                myHospitalIcon.setBackgroundDrawable(my_hospital_icon_Drawble);
            }

            currentTab = 3;
            updateTabs(3);
        }
    }

    /**
     * Zeroes only the stored news count and the news icon ids. The newsCount field keeps its value
     * until the next badge load overwrites it.
     */
    public final void clearNewsBadge() {
        SharedPreferences badgeInfo = this.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor badgeInfoEditor = badgeInfo.edit();
        badgeInfoEditor.putInt("news", 0);
        badgeInfoEditor.commit();
        newsIconNormal = R.drawable.news;
        newsIconSelected = R.drawable.news_selected;
        updateTabs(currentTab);
    }
}
