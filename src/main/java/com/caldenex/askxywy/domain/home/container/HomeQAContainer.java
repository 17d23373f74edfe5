/*
 * Builds a home-screen block of hot questions and answers: a tab strip over a ViewPager with one
 * vertical LinearLayout page per department tab, plus a more link. The constructor fills the five
 * tab titles and then inflates and wires the views, so initTitles must run before initViews.
 * Selecting a page whose tab has not yet received items asks the TabSelectListener for them. The
 * caller then passes the results to setTabItems, which fills that page with at most four rows,
 * marks the tab loaded and resizes the pager to the rows' measured height. Each row opens a
 * question detail screen with its item's tag.
 */
package com.caldenex.askxywy.domain.home.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.hotqa.activity.HotQaActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.widget.tablayout.SlidingTabLayoutV1;

import java.util.ArrayList;
import java.util.List;

public class HomeQAContainer implements View.OnClickListener {
    private SlidingTabLayoutV1 tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the fixed page views; setTabItems looks a page up by tab index through getViewAt.
     */
    private PAdapter pagerAdapter;
    private Context context;
    private View rootView;
    /**
     * Number of pages created in initViews; it is 5 to match the five titles, since pages and
     * titles are paired by index.
     */
    private int pageCount;
    private TabSelectListener listener;

    /**
     * Tab titles in display order; index i names both tab i and page i.
     */
    private final List<String> tabTitles = new ArrayList<>();

    /**
     * Titles of tabs that have received a non-empty item list; onPageSelected uses it to stop
     * asking the listener once a tab has data.
     */
    private List<String> loadedTabs = new ArrayList<>();

    private List<QaItem> items = new ArrayList<>();

    public HomeQAContainer(Context context, TabSelectListener listener) {
        this.context = context;
        this.listener = listener;
        initTitles();
        initViews();
    }

    /**
     * The same title strings are compared exactly in onPageSelected, setTabItems and the row click
     * handler, so changing a title here requires the same change there.
     */
    private void initTitles() {
        pageCount = 5;
        tabTitles.add("\u5987\u4ea7\u79d1");
        tabTitles.add("\u76ae\u80a4\u79d1");
        tabTitles.add("\u5185\u79d1");
        tabTitles.add("\u5916\u79d1");
        tabTitles.add("\u513f\u79d1");
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_home_qa, null, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.page_qa);
        pagerAdapter = new PAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes tabTitles directly, which works because pages and titles
                // are added in the same order and number.
                String tabName = tabTitles.get(position);
                if ("\u5987\u4ea7\u79d1".equals(tabName)) {
                    AnalyticsTracker.trackEvent(context, "b_home_rmwd_fck");
                } else if ("\u76ae\u80a4\u79d1".equals(tabName)) {
                    AnalyticsTracker.trackEvent(context, "b_home_rmwd_pfk");
                } else if ("\u5185\u79d1".equals(tabName)) {
                    AnalyticsTracker.trackEvent(context, "b_home_rmwd_nk");
                } else if ("\u5916\u79d1".equals(tabName)) {
                    AnalyticsTracker.trackEvent(context, "b_home_rmwd_wk");
                } else if ("\u513f\u79d1".equals(tabName)) {
                    AnalyticsTracker.trackEvent(context, "b_home_rmwd_ek");
                }

                // Asks for data only while the tab is not loaded; a tab whose last result was
                // empty stays unloaded and is requested again each time it is selected.
                if (tabName != null && !loadedTabs.contains(tabName) && listener != null) {
                    listener.onTabSelected(tabName);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = (SlidingTabLayoutV1) rootView.findViewById(R.id.tab_qa);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorWidth(30);
        tabLayout.setIndicatorHeight(1.5f);
        tabLayout.setIndicatorColor(Color.parseColor("#00c8aa"));
        tabLayout.setTextSelectColor(Color.parseColor("#00c8aa"));
        tabLayout.setTextUnselectColor(Color.parseColor("#222222"));
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.compat_16sp);
        tabLayout.setTextSize(textSize, true);

        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabTitles.get(i));
        }

        // The pager is attached after all titles are added; its pages are added afterwards through
        // addView, which notifies the adapter on each addition.
        tabLayout.setViewPager(viewPager);

        // Adds one empty vertical page per title; setTabItems later fills these by index.
        for (int i = 0; i < pageCount; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            pagerAdapter.addView(layout);
        }

        // The container itself handles clicks, and onClick acts only for the more link's id.
        rootView.findViewById(R.id.more_txt).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.more_txt) {
            AnalyticsTracker.trackEvent(context, "b_home_rmwd_more");
            Intent intent = new Intent();
            intent.setClass(context, HotQaActivity.class);
            context.startActivity(intent);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Finds the page whose title equals tabName and clears it. For a non-empty list it then adds
     * up to maxItems rows while summing their measured heights. The pager height is set to that
     * sum, so only the page just filled sets the height, and a null or unknown tabName, or a null
     * or empty list, sets it to 0. For example, rows of 120, 140 and 130 px give a height of 390.
     */
    public void setTabItems(String tabName, List<QaItem> list) {
        int max = 0;
        if (tabName != null) {
            for (int i = 0; i < tabTitles.size(); i++) {
                String data = tabTitles.get(i);
                if (data != null && data.equals(tabName)) {
                    LinearLayout layout = (LinearLayout) pagerAdapter.getViewAt(i);
                    if (layout != null) {
                        layout.removeAllViews();
                    }
                    int hei = 0;
                    if (list != null && list.size() > 0) {
                        // Only a non-empty list marks the tab loaded, so onPageSelected keeps
                        // requesting a tab that came back empty.
                        if (!loadedTabs.contains(data)) {
                            loadedTabs.add(data);
                        }
                        int index = 0;

                        for (QaItem item : list) {
                            // Caps the rows at maxItems; six items produce four rows and the rest
                            // are ignored.
                            if (index >= maxItems) {
                                break;
                            }
                            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_view_qa_item, null, false);
                            if (item.getQuestion() != null) {
                                ((TextView) itemView.findViewById(R.id.q_content)).setText(item.getQuestion());
                            } else {
                                ((TextView) itemView.findViewById(R.id.q_content)).setText("");
                            }
                            if (item.getAnswer() != null) {
                                ((TextView) itemView.findViewById(R.id.a_content)).setText(item.getAnswer());
                            } else {
                                ((TextView) itemView.findViewById(R.id.a_content)).setText("");
                            }
                            if (item.getTag() != null) {
                                // The tag is stored on the row view and read back on click as the
                                // question argument; a row without a tag opens nothing.
                                itemView.setTag(new String(item.getTag()));
                            }
                            // The pager width is 0 before its first layout, so the screen width is
                            // used then; the row is measured at that exact width with unbounded
                            // height to get its wrapped height.
                            int rowWidth = viewPager.getWidth() > 0 ? viewPager.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
                            itemView.measure(View.MeasureSpec.makeMeasureSpec(rowWidth, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            hei += itemView.getMeasuredHeight();
                            // Copy of the loop counter for the listener; rows 0 to 2 record a
                            // per-tab click event and row 3 records none.
                            final int position = index;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ("\u5987\u4ea7\u79d1".equals(tabName)) {
                                        if (position == 0) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_fck_1");
                                        } else if (position == 1) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_fck_2");
                                        } else if (position == 2) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_fck_3");
                                        }
                                    } else if ("\u76ae\u80a4\u79d1".equals(tabName)) {
                                        if (position == 0) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_pfk_1");
                                        } else if (position == 1) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_pfk_2");
                                        } else if (position == 2) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_pfk_3");
                                        }
                                    } else if ("\u5185\u79d1".equals(tabName)) {
                                        if (position == 0) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_nk_1");
                                        } else if (position == 1) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_nk_2");
                                        } else if (position == 2) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_nk_3");
                                        }
                                    } else if ("\u5916\u79d1".equals(tabName)) {
                                        if (position == 0) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_wk_1");
                                        } else if (position == 1) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_wk_2");
                                        } else if (position == 2) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_wk_3");
                                        }
                                    } else if ("\u513f\u79d1".equals(tabName)) {
                                        if (position == 0) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_ek_1");
                                        } else if (position == 1) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_ek_2");
                                        } else if (position == 2) {
                                            AnalyticsTracker.trackEvent(context, "b_home_rmwd_ek_3");
                                        }
                                    }
                                    // The cast holds because only strings are ever stored as the
                                    // row tag.
                                    String question = (String) itemView.getTag();
                                    if (question != null) {
                                        DocQuestionDetailIMActivity.start(context, question);
                                    }
                                }
                            });
                            layout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            index++;
                        }
                    }
                    // Only one title can match, so max ends up as the filled page's height.
                    if (max < hei) {
                        max = hei;
                    }
                }
            }
        }
        // Runs even when no title matched, which resets the pager height to 0.
        ViewGroup.LayoutParams p = viewPager.getLayoutParams();
        p.height = max;
        viewPager.setLayoutParams(p);
    }

    /**
     * Maximum number of rows per page that setTabItems builds.
     */
    private final int maxItems = 4;

    /**
     * Holds one row's data: the question and answer texts, plus a tag passed to the detail screen
     * on click.
     */
    public static class QaItem {
        private String question;
        private String answer;
        private String tag;

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Serves a fixed list of views as pages. instantiateItem adds the stored view to the container
     * and returns that view as its own key, which isViewFromObject checks by identity. destroyItem
     * only removes the view from the container, so a page keeps its rows when it is scrolled away
     * and back.
     */
    public class PAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();

        /**
         * Returns null for an out-of-range index, which setTabItems checks before clearing the
         * page.
         */
        public View getViewAt(int position) {
            if (position >= 0 && position < views.size()) {
                return views.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        /**
         * Notifies after each addition so the pager sees the new page count.
         */
        public void addView(View view) {
            views.add(view);

            notifyDataSetChanged();
        }
    }

    /**
     * Called with the title of a selected tab that has no loaded items; that title is the same key
     * setTabItems matches against.
     */
    public interface TabSelectListener {
        void onTabSelected(String tabName);
    }
}
