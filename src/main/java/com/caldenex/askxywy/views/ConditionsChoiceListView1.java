/*
 * Filter panel for a doctor list: a row of tabs, one per DoctorFilterOptions, opens a dimmed
 * overlay holding a left category list and an optional right entry list whose picks are written
 * back into that options object. setData fills default picks, binds both adapters and then builds
 * the tabs on the main looper; tab clicks route through onClick to applyCondition, and list picks
 * close the overlay through hideChoiceLayout, which reports to ChoiceListener. The main list
 * carries two headers, and scrolling past the first shows a pinned tab title instead of the back
 * button.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.util.DensityUtil;
import com.caldenex.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ConditionsChoiceListView1 extends FrameLayout implements View.OnClickListener {

    /**
     * Only used by the back area inside each tab, which addTabs wires only when tabStyle is 1.
     */
    private TitleBackListener eventListener;

    public interface TitleBackListener {
        void onTitleBack();
    }

    @Bind(R.id.mainLV)
    public MyLoadMoreListView mMainLV;
    @Override
    public void onClick(View v) {
        // Every tab built by addTabs carries its DoctorFilterOptions as tag, so the tag type tells
        // a tab click from other views using this listener.
        if(v.getTag() instanceof DoctorFilterOptions){

            // A true result from the interceptor swallows the click: no color change, no overlay.
            if(tabInterceptor != null && tabInterceptor.interceptTabClick(v)){

            } else {
                // Tapping the already open tab toggles the overlay closed without notifying the
                // ChoiceListener.
                if (v.equals(this.currentTab) && mChoicLayout.getVisibility() == View.VISIBLE) {
                    hideChoiceLayout(false);
                } else {
                    this.currentTab = v;
                    setTabOnClickColor(this.currentTab);
                    applyCondition((DoctorFilterOptions) this.currentTab.getTag());
                }
            }
        }else{
            // The overlay backdrop is the only other view given this listener, so tapping outside
            // the lists closes it.
            switch (v.getId()) {
                case R.id.choicLayout:
                    hideChoiceLayout(false);
                    break;
            }
        }
    }

    /**
     * Second-level list: shows the entries grouped under the currently chosen category and stores
     * the picked entry as the condition's second item.
     */
    class RightAdapter extends BaseAdapter{
        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> entryGroups = new LinkedHashMap<>();
        private DoctorFilterOptions condition;
        private ArrayList<CommonStringEntry> visibleEntries = new ArrayList<>();
        private ArrayList<CommonStringEntry> subEntries = new ArrayList<>();
        private CommonStringEntry selectedEntry = null;

        /**
         * Writes straight into the shared DoctorFilterOptions, so the pick survives after the
         * adapter is pointed at another condition.
         */
        public void selectEntry(CommonStringEntry entry){
            condition.setSecondItem(entry);
        }

        public void setCondition(DoctorFilterOptions newCondition){
            // Empty or missing input is ignored, so the adapter keeps showing the previous
            // condition.
            if(newCondition == null || newCondition.getFilterMap() == null || newCondition.getFilterMap().size() == 0){
                return;
            }
            condition = newCondition;
            entryGroups = condition.getFilterMap();
            Iterator<CommonStringEntry> iter = entryGroups.keySet().iterator();
            subEntries.clear();
            while(iter.hasNext()){
                subEntries.add(iter.next());
            }
            // Falls back to the first key of the map, which the LinkedHashMap keeps in insertion
            // order.
            if(condition.getFirstItem() == null){
                selectedEntry = subEntries.get(0);
            }else{
                selectedEntry = condition.getFirstItem();
            }
            visibleEntries.clear();
            // With no entries under the chosen category the list is emptied and the second item is
            // left as it was.
            if(entryGroups.get(selectedEntry) == null || entryGroups.get(selectedEntry).size() <= 0){
                notifyDataSetChanged();
                return;
            }
            visibleEntries.addAll(entryGroups.get(selectedEntry));
            // Keeps an existing second item; otherwise the first visible entry becomes the pick,
            // so a condition bound here always has one when its group is non-empty.
            if(condition.getSecondItem() == null){
                selectEntry(visibleEntries.get(0));
            }else{
                selectEntry(condition.getSecondItem());
            }
            notifyDataSetChanged();
        }

        /**
         * Called from the left list; only swaps which group is shown, leaving the condition's
         * first item to the caller.
         */
        public void selectCategory(CommonStringEntry entry, boolean resetEntry){
            selectedEntry = entry;

            visibleEntries.clear();
            if(entryGroups.get(selectedEntry) == null){
                notifyDataSetChanged();
                return;
            }
            visibleEntries.addAll(entryGroups.get(selectedEntry));
            // The left-click path passes false, so the second item from another category stays
            // stored and no row of the new group is checked until the user picks one.
            if(resetEntry){
                selectEntry(visibleEntries.get(0));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return visibleEntries.size();
        }

        public CommonStringEntry getEntry(int position){
            return visibleEntries.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are plain TextViews created in code and reused through convertView, so every call
         * must reset both the drawable and the color.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonStringEntry entry = visibleEntries.get(position);
            TextView textView;
            if(convertView == null){
                textView = new TextView(getContext());
                convertView = textView;
                textView.setTextSize(14);
                textView.setHeight(DimensionUtils.dpToPx(45));
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }else{
                textView = (TextView) convertView;
            }

            textView.setText(entry.getName());

            // Comparison uses sameWith against the stored second item rather than the
            // selectedEntry field.
            if (entry.sameWith(condition.getSecondItem())){
                Drawable drawable = getResources().getDrawable(R.drawable.xuanze);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setTextColor(Color.parseColor("#00c8aa"));
            } else {
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTextColor(getResources().getColor(R.color.color_333));
            }
            return convertView;
        }
    };

    /**
     * First-level list: shows the condition's map keys and stores the chosen one as the
     * condition's first item.
     */
    class LeftAdapter extends BaseAdapter {
        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> entryGroups = new LinkedHashMap<>();
        private DoctorFilterOptions condition;
        private ArrayList<CommonStringEntry> entries = new ArrayList<>();

        /**
         * Writes the first item into the shared condition, which RightAdapter also reads.
         */
        public void selectEntry(CommonStringEntry entry){
            condition.setFirstItem(entry);
        }

        /**
         * Same guard as RightAdapter: empty or missing input keeps the old state.
         */
        public void setCondition(DoctorFilterOptions newCondition){
            if(newCondition == null || newCondition.getFilterMap() == null || newCondition.getFilterMap().size() == 0){
                return;
            }

            condition = newCondition;

            entryGroups = newCondition.getFilterMap();

            // Keys are copied into a list so getEntry can index them in map order.
            Iterator<CommonStringEntry> iter = entryGroups.keySet().iterator();
            entries.clear();
            while(iter.hasNext()){
                entries.add(iter.next());
            }

            CommonStringEntry firstEntry;
            if(newCondition.getFirstItem()== null){
                firstEntry = entries.get(0);
            }else{
                firstEntry = newCondition.getFirstItem();
            }

            selectEntry(firstEntry);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entryGroups.size();
        }

        public CommonStringEntry getEntry(int position){
            return entries.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Styling depends on isExpanded: when true the right list is hidden, so this list alone
         * carries the selection mark.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonStringEntry entry = entries.get(position);

            TextView textView;
            if(convertView == null){
                textView = new TextView(getContext());
                convertView = textView;
                textView.setTextSize(14);
                textView.setHeight(DimensionUtils.dpToPx(45));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(16), 0);
            }else{
                textView = (TextView) convertView;
            }

            textView.setCompoundDrawables(null, null, null, null);
            // Unselected rows get white when expanded and a grey tint otherwise, while the
            // selected row stays white, so in two-level mode the chosen category stands out
            // against the others.
            if(!entry.sameWith(condition.getFirstItem())){
                if(condition.isExpanded()){
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                }else{
                    textView.setBackgroundColor(getResources().getColor(R.color.c_f2f2f2));
                }

                textView.setTextColor(getResources().getColor(R.color.c_333));
            }else{
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                textView.setTextColor(Color.parseColor("#00c8aa"));

                // The check drawable marks the pick only in single-level mode; in two-level mode
                // the right list shows it.
                if(condition.isExpanded()){
                    Drawable drawable = getResources().getDrawable(R.drawable.xuanze);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                }
            }

            textView.setText(entry.getName());

            return convertView;
        }
    }



    @Bind(R.id.firstLeftLV)
    ListView mFirstLeftLV;
    @Bind(R.id.firstRightLV)
    ListView mFirstRightLV;
    @Bind(R.id.choicLayout)
    FrameLayout mChoicLayout;
    @Bind(R.id.load_failed_text)
    TextView mLoadFailedText;
    @Bind(R.id.load_failed_text_second)
    TextView mLoadFailedTextSecond;
    @Bind(R.id.load_failed_view)
    LinearLayout mLoadFailedView;

    /**
     * Filled in init in header order, so setTabTitle index 0 is department, 1 price and 2
     * hospital.
     */
    private ArrayList<TextView> tabTitles = new ArrayList<>();
    @Bind(R.id.tabContainer)
    LinearLayout tabContainer;

    @Bind(R.id.tab_title)
    LinearLayout tab_title;

    private BackListener backListener;

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * Tab text colors; the arrow drawables set alongside them show open or closed state.
     */
    private int selectedColor = Color.parseColor("#00c8aa");
    private int unselectedColor = getResources().getColor(R.color.c_333);
    /**
     * Filter tabs in creation order; dispatchTabType and selectTabDelayed index into it, and
     * addTabs only appends to it.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    private ChoiceListener choiceListener;
    /**
     * Set to the first tab built and replaced on each tab click; the left-list click reads its
     * tag.
     */
    private View currentTab;


    private Context context;
   @Bind(R.id.back_im)
    ImageView back_im;

    /**
     * Position of the clicked tab reported to ChoiceListener: first, last or any between.
     */
    public enum TabType{
        left, right, close, center;
    }

    /**
     * onTabsChanged fires after a pick closes the overlay; onTabTypeSelected fires whenever it
     * closes.
     */
    public interface ChoiceListener{
        void onTabsChanged(ArrayList<View> tabs);
        void onTabTypeSelected(TabType tabType);
    }

    public interface BackListener{
        void back();
    }

    private Drawable downArrow;
    private Drawable upArrow;

    /**
     * Read only when addTabs runs, so setTitleStyle has to be called before the posted tab build.
     */
    private int tabStyle = 2;

    /**
     * Only this constructor sets the tab style; the others keep the default of 2, which hides the
     * per-tab back area.
     */
    public ConditionsChoiceListView1(Context context, AttributeSet attrs, int defStyleAttr, int tabStyle) {
        super(context, attrs, defStyleAttr);

        this.tabStyle = tabStyle;
        init(context);
    }

    public ConditionsChoiceListView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConditionsChoiceListView1(Context context) {
        super(context);
        init(context);
    }

    public ConditionsChoiceListView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void setChoiceLstViewOnItemClick(ChoiceListener listener){
        this.choiceListener = listener;
    }

    @OnClick(R.id.back_im)
    void back(){
        backListener.back();
    }
    @OnClick(R.id.title_back)
    void titleBack(){
        backListener.back();
    }
    /**
     * Opens search in doctor-search mode, as the search header row in init does.
     */
    @OnClick(R.id.search_tab)
    void searchTab(){
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH));
    }


    public void setTitleStyle(int titleStyle){
        this.tabStyle = titleStyle;
    }

    /**
     * Inflates the content, binds the fields, attaches both adapters and the two header views of
     * the main list.
     */
    private void init(final Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.conditoon_choice_layout1, null);
        this.addView(contentView);
        // Binding must come before any field use below; it fills the @Bind fields from
        // contentView.
        ButterKnife.bind(this, contentView);

        leftAdapter = new LeftAdapter();
        mFirstLeftLV.setAdapter(leftAdapter);

        rightAdapter = new RightAdapter();
        mFirstRightLV.setAdapter(rightAdapter);

        initListeners();

        // The overlay starts hidden and is shown only by showChoiceLayout.
        mChoicLayout.setVisibility(GONE);

        downArrow = getResources().getDrawable(R.drawable.down_arrow);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        upArrow = getResources().getDrawable(R.drawable.up_arrow);
        upArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        // The pinned tab title stays hidden until the scroll listener sees the first header leave
        // the top.
        tab_title.setVisibility(GONE);


        View header = LayoutInflater.from(context).inflate(R.layout.layout_phone_doc_header, null);
        // An empty click listener still makes the header clickable, so taps on it do nothing.
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        header.findViewById(R.id.question_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openUrlWithTitle(context, ServerUrls.telephoneConsultUrl, "");
            }
        });
        // Added first, so the main list's first visible item is 0 only while this header is on
        // screen.
        mMainLV.addHeaderView(header);
        mMainLV.setSelected(true);
        // 电话咨询医生头
        View tabHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_phone_doc_search_header, null);
        tabHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tabHeaderView.findViewById(R.id.header_search_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTracker.trackEvent(context,"b_dhyslist_search");

                context.startActivity(new Intent(context, SearchActivity.class).putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH));



            }
        });
        // Each header label scrolls the list, then opens the matching filter tab a moment later.
        departmentTv = (TextView) tabHeaderView.findViewById(R.id.department_tv);
        tabTitles.add(departmentTv);
        tabHeaderView.findViewById(R.id.department_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls before selecting so the overlay opens after the list has moved.
                mMainLV.smoothScrollToPositionFromTop(3, DensityUtil.dip2px(context, 249.5f));
                selectTabDelayed(0);
            }
        });
        priceTv = (TextView) tabHeaderView.findViewById(R.id.price_tv);
        tabTitles.add(priceTv);
        tabHeaderView.findViewById(R.id.price_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMainLV.smoothScrollToPositionFromTop(3, DensityUtil.dip2px(context, 249.5f));
                selectTabDelayed(1);
            }
        });
        hospitalTv = (TextView) tabHeaderView.findViewById(R.id.hospital_tv);
        tabTitles.add(hospitalTv);
        tabHeaderView.findViewById(R.id.hospital_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mMainLV.smoothScrollToPositionFromTop(3, DensityUtil.dip2px(context, 249.5f));
                selectTabDelayed(2);
            }
        });

        mMainLV.addHeaderView(tabHeaderView);

        // Swaps the back button for the pinned tab title once the first header has scrolled off.
        mMainLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts headers, so a value of 1 or more means the first header
                // is out of view.
                if (firstVisibleItem >= 1) {
                    tab_title.setVisibility(VISIBLE);
                    back_im.setVisibility(GONE);
                } else {
                    tab_title.setVisibility(GONE);
                    back_im.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Waits 300 ms on a CountDownTimer, then clicks the tab at tabPos; ticks do nothing.
     */
    private void selectTabDelayed(final int tabPos){
        new CountDownTimer(300, 100){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Positions with no built tab, for example before the posted addTabs has run, are
                // ignored.
                if (tabPos < tabViews.size()) {
                    tabViews.get(tabPos).performClick();
                }
            }
        }.start();
    }

    private void initListeners() {
        mChoicLayout.setOnClickListener(this);
        // Left pick: refresh the right group without resetting its entry, then store the category.
        mFirstLeftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.selectCategory(leftAdapter.getEntry(position), false);
                leftAdapter.selectEntry(leftAdapter.getEntry(position));

                leftAdapter.notifyDataSetChanged();
                // In single-level mode a category pick is final, so the overlay closes and
                // ChoiceListener is notified.
                if(((DoctorFilterOptions)currentTab.getTag()).isExpanded()){
                    hideChoiceLayout(true);
                }
            }
        });
        // A right pick always completes the choice: store it, redraw, and close with notification.
        mFirstRightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.selectEntry(rightAdapter.getEntry(position));
                rightAdapter.notifyDataSetChanged();
                hideChoiceLayout(true);
            }
        });

    }


    /**
     * interceptTabClick can veto a tab click; isTabLocked keeps a tab's colors out of
     * resetTabColors.
     */
    public interface TabInterceptor{
        boolean interceptTabClick(View view);
        boolean isTabLocked(View view);
    }

    private TabInterceptor tabInterceptor;

    public void setTabClickListener(TabInterceptor tabInterceptor){
        this.tabInterceptor = tabInterceptor;
    }

    public void setEventListener(TitleBackListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Passes the live tabViews list, not a copy.
     */
    public void notifyChoiceListener(){
        if(choiceListener != null){
            choiceListener.onTabsChanged(tabViews);
        }
    }

    /**
     * Example with three tabs: index 0 gives left, index 2 gives right, index 1 gives center; with
     * one tab index 0 wins and gives left.
     */
    private void dispatchTabType(){
        if(choiceListener != null){
            TabType tabType = TabType.center;
            if(tabViews.indexOf(currentTab) == 0){
                tabType = TabType.left;
            }else if(tabViews.indexOf(currentTab) == (tabViews.size() - 1)){
                tabType = TabType.right;
            }else{
                tabType = TabType.center;
            }
            choiceListener.onTabTypeSelected(tabType);
        }
    }

    /**
     * Sets the dim backdrop; hideChoiceLayout clears it to 0 on close.
     */
    public void showChoiceLayout(){
        mChoicLayout.setBackgroundColor(Color.parseColor("#82000000"));
        mChoicLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The overlay disappears immediately; the listener callbacks wait for the animation's end
     * callback, not this call.
     */
    private void hideChoiceLayout(final boolean notify){
        mChoicLayout.setBackgroundColor(0);
        mChoicLayout.setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Only completed picks pass true; closes by tapping outside or re-tapping the tab
                // pass false.
                if(notify){
                    notifyChoiceListener();
                }
                dispatchTabType();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mChoicLayout.setAnimation(anim);

        // Tab arrows and colors return to the closed look, except for locked tabs.
        resetTabColors();
    }

    /**
     * Fills missing picks in every condition, binds both lists to the first one and builds tabs
     * later on the main thread.
     */
    public void setData(final ArrayList<DoctorFilterOptions> datas){
        if(datas.size() > 0){

            for (int i = 0; i < datas.size(); i++){
                DoctorFilterOptions condition = datas.get(i);
                Iterator<CommonStringEntry> iterator = condition.getFilterMap().keySet().iterator();
                // Conditions with an empty map are left untouched.
                if(iterator.hasNext()){
                    CommonStringEntry firstItem;
                    if(condition.getFirstItem() == null){
                        firstItem = iterator.next();
                        condition.setFirstItem(firstItem);
                    }else{
                        firstItem = condition.getFirstItem();
                    }

                    // The default second item is the first entry under the first item; an empty
                    // group leaves it null.
                    if(condition.getSecondItem() == null){
                        if(condition.getFilterMap().get(firstItem) != null
                                && condition.getFilterMap().get(firstItem).size() > 0){
                            condition.setSecondItem(condition.getFilterMap().get(firstItem).get(0));
                        }
                    }
                }
            }

            // Left goes first so it sets the first item that RightAdapter then reads to choose its
            // group.
            leftAdapter.setCondition(datas.get(0));
            rightAdapter.setCondition(datas.get(0));

            // Posting defers the tab build to a later main-loop message; each call appends tabs,
            // and nothing here clears existing ones.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    addTabs(datas);
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds one tab per condition, tags it with that condition and routes its clicks to onClick.
     */
    private void addTabs(ArrayList<DoctorFilterOptions> datas){
        // Zero width with weight 1 splits the container width equally among the tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        for (int i = 0 ; i < datas.size(); i++) {
            View tab = LayoutInflater.from(context).inflate(R.layout.condition_choice_tab, null);

            // Only style 1 wires the tab's back area to eventListener; other styles hide it.
            if(this.tabStyle == 1){
                tab.findViewById(R.id.condition_choice_title_back_layout).
                        setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(eventListener != null){
                                    eventListener.onTitleBack();
                                }
                            }
                        });
            }else{
                View imgView = tab.findViewById(R.id.condition_choice_title_back_layout);
                imgView.setVisibility(GONE);
            }

            tab.setTag(datas.get(i));

            tab.setOnClickListener(this);

            // A thin divider goes before every tab except the first, so n tabs get n-1 dividers.
            if(tabContainer.getChildCount() <= 0){
                tabContainer.addView(tab, params);
            }else{
                View splitLine = new View(getContext());

                ViewGroup.LayoutParams splitLineParams = new ViewGroup.LayoutParams(ResourceUtils.dpToPx(getContext(), 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                splitLine.setLayoutParams(splitLineParams);
                splitLine.setBackgroundResource(R.color.c_e6e6e6);
                tabContainer.addView(splitLine);

                tabContainer.addView(tab, params);
            }


            // Empty label makes the tab show its condition's second item, picked in setData.
            setTabLabel(tab, "");
            // currentTab is kept if already set, so later builds do not move it.
            if(currentTab == null){
                this.currentTab = tab;
            }
            tabViews.add(tab);
        }
    }

    /**
     * A non-empty label wins; with an empty one the second item's name is used, and if that is
     * missing the text is left unchanged.
     */
    public void setTabLabel(View view, String label){
        if(TextUtils.isEmpty(label)){
            DoctorFilterOptions options = (DoctorFilterOptions) view.getTag();
            if(options != null
                    && options.getSecondItem() != null
                    && !TextUtils.isEmpty(options.getSecondItem().getName())){
                ((TextView)view.findViewById(R.id.TabTV)).setText(options.getSecondItem().getName());
            }

        }else{
            ((TextView)view.findViewById(R.id.TabTV)).setText(label);
        }

    }

    /**
     * All unlocked tabs are reset first, so only this tab shows the open arrow and selected color.
     */
    private void setTabOnClickColor(View view) {

        resetTabColors();

        TextView textView = (TextView) view.findViewById(R.id.TabTV);
        textView.setTextColor(selectedColor);
        textView.setCompoundDrawables(null,null,upArrow,null);
    }

    private void setTabOnUnClickColor(View view) {
        TextView textView = (TextView) view.findViewById(R.id.TabTV);
        textView.setTextColor(unselectedColor);
        textView.setCompoundDrawables(null, null, downArrow, null);
        view.invalidate();
    }

    /**
     * Locked tabs, as reported by the interceptor, keep whatever look they have.
     */
    public void resetTabColors(){
        for (View v : tabViews) {
            if(tabInterceptor != null && tabInterceptor.isTabLocked(v)){
                continue;
            }else{
                setTabOnUnClickColor(v);
            }
        }
    }

    /**
     * Hiding the content also closes an open overlay, without notifying ChoiceListener.
     */
    public void setContentVisible(boolean visible){
        if(!visible){
            if(mChoicLayout.getVisibility() == View.VISIBLE){
                hideChoiceLayout(false);
            }
            mLoadFailedView.setVisibility(VISIBLE);
            mMainLV.setVisibility(GONE);
        }else{
            mLoadFailedView.setVisibility(GONE);
            mMainLV.setVisibility(VISIBLE);

        }
    }

    /**
     * 设置加载的文案
     * @param text
     * @param secondText
     */
    public void setLoadFailedText(String text,String secondText) {
        mLoadFailedText.setText(text);
        mLoadFailedTextSecond.setText(secondText);
    }

    private void applyCondition(DoctorFilterOptions condition){
        if(condition.getFirstItem().getName().equals("")){
            AnalyticsTracker.trackEvent(context,"b_dhyslist_keshi");
        }else if (condition.getFirstItem().getName().equals("")){
            AnalyticsTracker.trackEvent(context,"b_dhyslist_price");
        }else if (condition.getFirstItem().getName().equals("")){
            AnalyticsTracker.trackEvent(context,"");
        }

        // The overlay is shown before the adapters are rebound to this condition.
        showChoiceLayout();

        // Expanded conditions use the left list alone.
        if(condition.isExpanded()){
            mFirstRightLV.setVisibility(View.GONE);
        }else{
            mFirstRightLV.setVisibility(View.VISIBLE);
        }

        // Rebinding resets both lists to the clicked tab's stored picks.
        leftAdapter.setCondition(condition);
        rightAdapter.setCondition(condition);
    }

    public void setBack(BackListener backListener){
        this.backListener = backListener;
    }

    private TextView departmentTv;
    private TextView priceTv;
    private TextView hospitalTv;

    /**
     * what indexes tabTitles (0 to 2); empty content keeps the current text.
     */
    public void setTabTitle(int what, String content) {

        if (!TextUtils.isEmpty(content)) {
            tabTitles.get(what).setText(content);
        }
    }

    /**
     * A null adapter is ignored, leaving the current one and the two headers in place.
     */
    public void setMainAdapter(BaseAdapter adapter) {
        if (adapter != null) {
            mMainLV.setAdapter(adapter);
        }
    }
}
