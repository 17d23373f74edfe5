/*
 * After a question is posted, this screen shows a list of similar questions. SimilarQuestionTask
 * fills QuestionLoader, which backs the adapter, while loadingView covers the first load. A retry
 * view and a load-more path start further tasks, and scrolling to the bottom of the
 * BottomScrollView goes to ScrollBottomListener. The title depends on the launch extras "comFlag"
 * and "yizhenState".
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.QuestionAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.QuestionLoader;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.BottomScrollView;
import com.caldenex.ask.view.MyListViewForScroll;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.stat.StatHelper;

public class AskSucceedActivity extends BaseActivity implements View.OnClickListener{
    
    View emptyView;// 空结果布局
    View retryView;// 加载失败布局
    private TextView titleLabel;// 标题栏文字
    private TextView emptyLabel;// 空结果的文字
    View loadingView;// 加载布局
    ProgressBar footerProgress = null;
    TextView footerLoadMoreText;

    MyListViewForScroll resultList;// listView
    protected View footerView = null;// 底部布局
    TextView footerEmptyText = null;
    QuestionLoader questionData;// 数据
    QuestionAdapter resultAdapter;// adapter
    String title;
    /**
     * Cleared by loadMore when no network is available.
     */
    boolean hasMoreLoadFailed;

    private String comFlag = "";
    /**
     * The value 1 or 2 from the launch extras picks one of two list titles. Any other value,
     * including the default 0, picks the waiting title.
     */
    private int yizhenState = 0;
    String statParams = "";

    /**
     * description: 加载更多
     */
    static void loadMore(AskSucceedActivity activity) {
        if (!new NetworkChecker(activity).isConnected()) {
            activity.hasMoreLoadFailed = false;
        } else {
            activity.footerEmptyText.setVisibility(View.GONE);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.footerLoadMoreText.setVisibility(View.VISIBLE);
            // The "more" argument marks a next-page load. The plain initial and retry loads pass
            // an empty string.
            new SimilarQuestionTask(activity).execute(new String[] { "more" });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_succeed_activity_layout);

        ImageView tempAskLogo = (ImageView) this.findViewById(R.id.ask_succeed_logo);
        tempAskLogo.setVisibility(View.VISIBLE);
        tempAskLogo.setImageResource(R.drawable.ask_succeed_default_logo);

        // The logo starts with a bundled default image before ImageLoader is attached to the same
        // view.
        new ImageLoader(this, R.id.ask_succeed_logo);

        new TitleBar(this, R.string.ask_succeed_title);
        View backBtn = findViewById(R.id.search_back_btn);
        titleLabel = (TextView) findViewById(R.id.title_bar_skintitle);

        backBtn.setOnClickListener(new AskSucceedBackListener(this));

        // 空布局相关
        emptyView = findViewById(R.id.list_empty_layout);
        ImageView emptyLayoutIocn = (ImageView) findViewById(R.id.list_empty_img);
        emptyLayoutIocn.setImageResource(R.drawable.selected_department_empty_img);
        TextView emptyLayoutText = (TextView) findViewById(R.id.list_empty_msg);
        emptyLabel = (TextView) findViewById(R.id.list_empty_label);
        emptyLabel.setOnClickListener(new EmptyLabelClickListener(this));
        emptyLayoutText.setText("没有找到相似问题");
        
        retryView = findViewById(R.id.ask_succeed_fail_retry);
    	retryView.setOnClickListener(this);

        resultList = (MyListViewForScroll) findViewById(R.id.ask_succeed_list);
        loadingView = findViewById(R.id.loading_layout);
        footerView = getLayoutInflater().inflate(R.layout.list_mode_footer, null);
        footerEmptyText = (TextView) footerView
                .findViewById(R.id.list_mode_footer_empty_text);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.list_mode_footer_progress);
        footerLoadMoreText = (TextView) footerView
                .findViewById(R.id.list_mode_footer_loadmore_text);

        footerProgress.setVisibility(View.GONE);
        footerEmptyText.setVisibility(View.GONE);
        footerLoadMoreText.setVisibility(View.GONE);

        // The footer is added only if the list has none, and before setAdapter, which older
        // Android list views require for footers.
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, false);
        }

        BottomScrollView layout = (BottomScrollView) findViewById(R.id.ask_succeed_scroll_view);
        layout.setOnScrollToBottomListener(new ScrollBottomListener(this));

        questionData = new QuestionLoader(this);
        resultAdapter = new QuestionAdapter(this, questionData);
        resultList.setAdapter(resultAdapter);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            title = bundle.getString("title");
            if (bundle.containsKey("yizhenState")) {
                yizhenState = bundle.getInt("yizhenState");
            }
            if (bundle.containsKey("comFlag")) {
                comFlag = bundle.getString("comFlag");
            }
            // When comFlag is "ask", the title set by TitleBar is kept. Only other sources get a
            // status title.
            if (!comFlag.equals("ask")) {
                if (yizhenState == 1) {
                    titleLabel.setText(R.string.ask_succeed_list_title_not_yet_replay);
                } else if (yizhenState == 2) {
                    titleLabel.setText(R.string.ask_succeed_list_title_yet_replay_sent);
                } else {
                    titleLabel.setText(R.string.ask_succeed_list_title_waiting);
                }
            }
        }

        loadingView.setVisibility(View.VISIBLE);

        // The first load starts immediately, with loadingView visible until it finishes.
        SimilarQuestionTask loadTask = new SimilarQuestionTask(this);
        loadTask.execute("");
        
        resultList.setOnItemClickListener(new SimilarQuestionItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the retry view is registered with this listener. It shows the loading view again
        // and starts a fresh first-page load.
        if(v.getId() == R.id.ask_succeed_fail_retry){
        	loadingView.setVisibility(View.VISIBLE);
        	SimilarQuestionTask retryTask = new SimilarQuestionTask(this);
        	retryTask.execute("");
        }
    }
    @Override
    protected void onPause() {
   	 super.onPause();
        StatService.onPause(this);
   	
   	MyApplication.getInstance();
        // statParams is reset to empty in onResume and appended to the location parameters here.
        StatHelper.onPause(MyApplication.getLocationParams()+statParams);
    }

    @Override
    protected void onResume() {
   	 super.onResume();
   	StatService.onResume(this);
   	StatHelper.onResume(this);
   	 statParams = "";
    }

}
