/*
 * Shows the topics of one YiZhen record with paged loading, on top of YiZhenDetailActivity.
 * onCreate reads the type, id and name from the intent extras and adds a footer to the topics list
 * whose three parts all start hidden. It then binds a TopicsDataSource for that id through
 * CurrentTopicsAdapter, registers this activity with setCallback as the PageLoadCallback, and
 * calls init(1). loadFirstPage starts a LoadTopicsTask with "first", and loadMore starts one with
 * "more" after a network check.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

public class PreviousClinicActivity extends com.caldenex.ask.activity.YiZhenDetailActivity implements com.caldenex.ask.activity.PageLoadCallback {
    protected android.view.View footerView = null;
    android.view.View loadMoreView = null;
    android.widget.ProgressBar footerProgress = null;
    boolean yiZhenType;
    /**
     * loadMore sets this to false when no network is available.
     */
    boolean loadingMore;
    android.widget.TextView footerText;
    com.caldenex.expertlib.adapter.CurrentTopicsAdapter topicsAdapter;
    com.caldenex.ask.view.MyListViewForScroll topicsListView;
    com.caldenex.doc.data.TopicsDataSource topicsData;
    private java.lang.String currentIdName;
    private java.lang.String yiZhenId;

    // Loads the next page of topics when the network is available
    static void loadMore(PreviousClinicActivity activity) {
        // The list is disabled for the attempt. With no connection it is re-enabled at once and
        // loadingMore is cleared; the connected path leaves it disabled.
        activity.topicsListView.setEnabled(false);
        if (!new com.caldenex.common.util.NetworkChecker(activity).isConnected()) {
            activity.loadingMore = false;
            activity.topicsListView.setEnabled(true);
        } else {
            // On the connected path, the load-more view is swapped for the progress bar and text
            // before the task runs.
            activity.loadMoreView.setVisibility(android.view.View.GONE);
            activity.footerProgress.setVisibility(android.view.View.VISIBLE);
            activity.footerText.setVisibility(android.view.View.VISIBLE);
            new com.caldenex.ask.activity.LoadTopicsTask(activity).execute("more");
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_clinic);
        android.content.Intent intent = getIntent();
        this.yiZhenType = intent.getExtras().getBoolean("YiZhenType");
        this.yiZhenId = intent.getExtras().getString("YiZhenId");
        this.currentIdName = intent.getExtras().getString("yCurrentIdName");
        this.topicsListView = (com.caldenex.ask.view.MyListViewForScroll) findViewById(R.id.topics_list_view);
        // The footer is inflated without a parent. All three of its parts stay GONE until a
        // load needs them.
        this.footerView = getLayoutInflater().inflate(R.layout.topic_loading_item, (android.view.ViewGroup) null);
        this.loadMoreView = this.footerView.findViewById(R.id.loading_topics);
        this.footerProgress = (android.widget.ProgressBar) this.footerView.findViewById(R.id.progress_topics);
        this.footerText = (android.widget.TextView) this.footerView.findViewById(R.id.loading_topics_txt);
        this.footerProgress.setVisibility(android.view.View.GONE);
        this.loadMoreView.setVisibility(android.view.View.GONE);
        this.footerText.setVisibility(android.view.View.GONE);
        this.loadMoreView.setOnClickListener(new com.caldenex.ask.activity.FooterClickListener(this));
        // addFooterView is called before setAdapter, which older ListView versions require.
        this.topicsListView.addFooterView(this.footerView);
        this.topicsData = new com.caldenex.doc.data.TopicsDataSource(this, this.yiZhenId);
        this.topicsAdapter = new com.caldenex.expertlib.adapter.CurrentTopicsAdapter(this, this.topicsData);
        this.topicsListView.setAdapter((android.widget.ListAdapter) this.topicsAdapter);
        this.topicsListView.setOnItemClickListener(new com.caldenex.ask.activity.TopicItemClickListener(this));
        ((com.caldenex.ask.view.BottomScrollView) findViewById(R.id.topics_container)).setOnScrollToBottomListener(new com.caldenex.ask.activity.TopicScrollListener(this));
        findViewById(R.id.previous_clinic_title_bar).setVisibility(android.view.View.VISIBLE);
        android.widget.ImageView imageView = (android.widget.ImageView) findViewById(R.id.previous_clinic_left_btn1);
        imageView.setImageResource(R.drawable.back_selector);
        imageView.setOnClickListener(new com.caldenex.ask.activity.BackClickListener3(this));
        // The callback is registered before init(1) runs.
        setCallback(this);
        init(1);
    }

    @Override // com.caldenex.ask.activity.PageLoadCallback
    public final void loadFirstPage(java.lang.String pageName, java.lang.String questionID) {
        // Both arguments are ignored; the task gets only the "first" marker.
        new com.caldenex.ask.activity.LoadTopicsTask(this).execute("first");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
    }
}
