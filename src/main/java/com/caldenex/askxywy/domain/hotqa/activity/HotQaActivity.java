/*
 * Shows popular questions per department as swipeable pages: the department list is requested from
 * the server, each entry gets a QAFragment page and a tab, and the same list feeds a two-column
 * channel grid that can be dropped down to jump to a tab. Tabs, pages and grid cells share one
 * index, so position i means the same TitleTab everywhere. onCreate binds the views, builds the
 * empty pager adapter and tab styling, then starts the request, whose callback fills both adapters
 * and preselects the tab whose sid equals the intent's "id" extra.
 */
package com.caldenex.askxywy.domain.hotqa.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.hotqa.adapter.ChannelAdapter;
import com.caldenex.askxywy.domain.hotqa.adapter.ViewPagerAdapter;
import com.caldenex.askxywy.domain.hotqa.fragment.QAFragment;
import com.caldenex.askxywy.model.entity.QATitleTab;
import com.caldenex.askxywy.model.entity.TitleTab;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.TabLayoutUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class HotQaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.channel_ll)
    LinearLayout channel_ll;
    @Bind(R.id.iv_channel_arrow)
    ImageView iv_channel_arrow;
    @Bind(R.id.channel_gv)
    GridView channel_gv;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Stays null until the tab request succeeds; the grid has no adapter before then either, so
     * its item clicks cannot reach this field early.
     */
    private ChannelAdapter channelAdapter;
    private ResponseCallback dataCallback;
    private View tipView;
    /**
     * The same list object is handed to ChannelAdapter, which reads the line flags set on its
     * items.
     */
    private List<TitleTab> titleTabs;
    /**
     * Department sid from the "id" extra; when null or empty, no tab is preselected.
     */
    private String selectedSid;

    private RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    public interface RefreshListener {
        void onRefresh();
    }

    private void refresh() {
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.circle_id) {
            SpecialDocVisitActivity.start(this);
        }
    }

    private void dismissTip() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch on every touch; the event still goes on to the views.
        dismissTip();
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.btn_channel)
    void selectChannel() {
        // Syncs the grid highlight with the current tab first, since swiping pages does not update
        // channelAdapter.
        if (channelAdapter != null) {
            channelAdapter.setSelectedPosition(mTabLayout.getSelectedTabPosition());
        }
        if (channel_ll.getVisibility() == View.VISIBLE) {
            channel_ll.setVisibility(View.GONE);
            iv_channel_arrow.setImageResource(R.drawable.down_arrow);
        } else {
            channel_ll.setVisibility(View.VISIBLE);
            iv_channel_arrow.setImageResource(R.drawable.hotqa_up_arrow);

        }

    }

    @OnClick(R.id.channel_ll)
    void goneChannel() {
        channel_ll.setVisibility(View.GONE);
        iv_channel_arrow.setImageResource(R.drawable.down_arrow);
    }

    @OnClick(R.id.button_backward)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ativity_hot_qa);
        selectedSid = getIntent().getStringExtra("id");
        // Must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        showDialog();
        initViews();
        // Runs after initViews so pagerAdapter exists when the response arrives.
        loadTitleTabs();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackEvent(this, "p_rmw");
    }

    private void loadTitleTabs() {

        dataCallback = new ResponseCallback() {

            @Override
            public void onResponse(BaseData baseData) {
                // Dismissed first so the dialog closes on both the success and the failure branch.
                dismissLoadingDialog();
                final QATitleTab tabData = (QATitleTab) baseData.getData();
                if (tabData != null && tabData.getData() != null) {

                    titleTabs = tabData.getData();


                    List<Fragment> pages = new ArrayList<>();
                    // Pages are created in tab order, which keeps the page, tab and grid indexes
                    // aligned.
                    for (TitleTab tab : titleTabs) {
                        QAFragment fragment = QAFragment.newInstance(tab.getSid());
                        fragment.setListener(refreshListener);
                        pages.add(fragment);
                    }
                    // the channel grid has two columns: flag the items of the last row
                    if (titleTabs.size() >= 2 && titleTabs.size() % 2 == 0){
                        // With 6 tabs, indexes 4 and 5 form the last row and both get the flag.
                        titleTabs.get(titleTabs.size() - 2).setLineFlag(true);
                        titleTabs.get(titleTabs.size() - 1).setLineFlag(true);
                    }else if (!titleTabs.isEmpty()) {
                        // With 5 tabs the last row holds only index 4; a single tab also lands
                        // here.
                        titleTabs.get(titleTabs.size() - 1).setLineFlag(true);
                    }
                    pagerAdapter.addPages(pages, titleTabs);
                    // Because initViews already linked the TabLayout to this pager, setting the
                    // adapter builds the tabs from its page titles.
                    viewpager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the visible one alive.
                    viewpager.setOffscreenPageLimit(1);
                    TabLayoutUtil.adjustTabPadding(mTabLayout);

                    channelAdapter = new ChannelAdapter(HotQaActivity.this,titleTabs);
                    channel_gv.setAdapter(channelAdapter);

                    if (!TextUtils.isEmpty(selectedSid)){
                        // The loop does not stop at a match, so if two tabs share the sid, the
                        // later one ends up selected.
                        for (int i =0;i < titleTabs.size();i++){
                            if (titleTabs.get(i).getSid().equals(selectedSid)){
                                channelAdapter.setSelectedPosition(i);//问答选中科室
                                TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                                if (tabAt != null) {
                                    // Selecting the tab also moves the pager and, through the tab
                                    // listener, closes the channel panel.
                                    tabAt.select();//在选中科室的时候配置选中页面显示
                                }
                            }
                        }
                    }

                } else {//服务器没返回

                    // Shown when the response holds no tab list; the pager then stays empty.
                    ToastUtils.showToast(HotQaActivity.this, baseData.getMsg(), 0);
                }
            }
        };
        XywyApi.getQaDepartTabs(dataCallback);

    }

    private void initViews() {

        findViewById(R.id.circle_id).setOnClickListener(this);
        tipView = findViewById(R.id.tip_view);
        text_title.setText("热门问答");
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Linked before any adapter exists; tabs appear only once the request callback sets the
        // adapter.
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00c8aa"));
        // These two colors match the ones ChannelAdapter uses for its selected and other items.
        mTabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#00c8aa"));

        channel_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                channelAdapter.setSelectedPosition(position);
                TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
                // The panel closes only when getTabAt finds a tab; on null it stays open.
                if (tabAt != null) {
                    tabAt.select();
                    channel_ll.setVisibility(View.GONE);
                    iv_channel_arrow.setImageResource(R.drawable.down_arrow);
                }
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any selection, whether by swipe, tap or grid pick, folds the channel panel and
                // resets the arrow.
                channel_ll.setVisibility(View.GONE);
                iv_channel_arrow.setImageResource(R.drawable.down_arrow);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE){

                    channel_ll.setVisibility(View.GONE);
                    iv_channel_arrow.setImageResource(R.drawable.down_arrow);

                }
                // Returning false lets the TabLayout still scroll on the drag that closed the
                // panel.
                return false;
            }
        });
    }

    @Override
    public void setStatistical() {

    }

}
