/*
 * Shows one media source's articles under a header with its name, intro and logo, and a button to
 * follow or unfollow it. onCreate reads media_id from the intent and calls requestDetail, whose
 * PagedRequest loads the first page into newsList; onResult also fills the header, because
 * parseDetail stores the media info into fields as a side effect. Scrolling to the end calls
 * onLoadMoreRequested, which appends further pages to newsList and hands the whole list to
 * NewsListAdapter again. The follow button sends request 21 with action "del" or "add", chosen by
 * subscribed, which flips only after a successful response.
 */
package com.caldenex.askxywy.domain.news.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.NewsListAdapter;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.Entity1905;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.util.StatusBarUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.oauth.activities.BaseActivity;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsSubscribeDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

    private ImageView headImage;
    PagedRequest request;
    private RecyclerView recyclerView;
    private NewsListAdapter adapter;
    private LoadMoreAdapter pagedAdapter;
    /**
     * Accumulates every loaded page. It is replaced by the first-page result and extended by each
     * load-more result.
     */
    private List<NewsListBean> newsList=new ArrayList<>();
    private TextView focusButton;
    private TextView titleView;
    private TextView introView;
    private ImageView logoView;
    /**
     * parseDetail overwrites these header fields whenever a response carries media_info. mediaId
     * starts as the intent extra and may then be replaced by the server's value.
     */
    private String mediaName;
    private String mediaId;
    private String mediaIntro;
    private String mediaLogo;
    /**
     * Starts true, so the first tap sends "del". It flips only in the toggle's onResult and never
     * on error.
     */
    boolean subscribed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_subscribe_detail);
        // Read before requestDetail, which puts it into the request parameters.
        mediaId = getIntent().getStringExtra("media_id");
        StatusBarUtils.setStatusBar(this, false);
        initViews();
        requestDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        // request is set in onCreate through requestDetail, so it exists before any scrolling.
        request.loadNextPage();
    }


    /**
     * The media id travels as the "media_id" extra that onCreate reads.
     */
    public static void start(Context context, String mediaId) {
        Intent intent = new Intent();
        intent.putExtra("media_id", mediaId);
        intent.setClass(context, NewsSubscribeDetailActivity.class);
        context.startActivity(intent);
    }

    private void requestDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("media_id",  mediaId);
        params.put("page", "1");
        params.put("pagesize", "20");
        PagedCallback callback = new PagedCallback() {
            @Override
            public void onLoadMoreStart() {
            }

            @Override
            public int onLoadMoreResult(HashMap<String, Object> resultMap) {
                // Uses the same return values as the list screen: 1 when rows were appended, 3
                // when the page parsed to no rows, 2 when there was no entity.
                int  result=0;

                Entity1905 data = (Entity1905) resultMap.get(Entity1905.class.getName());
                if (data != null) {
                    List<NewsListBean> list = parseDetail(data);
                    if (list != null && list.size() > 0) {
                        // New rows go onto newsList, and then the whole list is handed to
                        // replaceItems, not just the new page.
                        newsList.addAll(list);
                        adapter.replaceItems(newsList);
                        pagedAdapter.notifyDataSetChanged();
                        result = 1;
                    } else {
                        result = 3;
                    }
                }
                else
                {
                    result = 2;
                }
                return result;
            }

            @Override
            public void onNoMoreData() {
                pagedAdapter.setNoMoreData(true);
            }

            @Override
            public void onStart() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> resultMap) {
                hideDialog();
                Entity1905 data = (Entity1905) resultMap.get(Entity1905.class.getName());
                // Replaces the list object, so later load-more pages append to this one.
                newsList = parseDetail(data);
                adapter.replaceItems(newsList);
                pagedAdapter.notifyDataSetChanged();
                // Must run after parseDetail, which is what fills the media fields that bindHeader
                // reads.
                bindHeader();
                return 1;
            }

            @Override
            public void onError(int resultCode, String resultMsg) {
                hideDialog();
                if (resultMsg != null && resultMsg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), resultMsg);
                }
            }

        };
        request = new PagedRequest(this, callback, 23, params, null, Entity1905.class);
        request.refresh();
    }

    /**
     * Each header view is set only when its value is present. A missing name or intro keeps the
     * layout's text, and an empty logo skips loading.
     */
    private void bindHeader() {
        if (mediaIntro != null) {
            introView.setText(mediaIntro);
        }
        if (mediaName != null) {
            titleView.setText(mediaName);
        }
        if (mediaLogo != null && mediaLogo.length() > 0) {
            ImageDisplayHelper.getInstance().displayDefault(mediaLogo,logoView);
        }
    }

    /**
     * Turns each article into a NewsListBean, mapping article_id, title, create_time, author and
     * img. For example, three articles give three beans in the same order. It also copies
     * media_info into the header fields even when there are no articles; a null entity returns an
     * empty list and leaves those fields unchanged.
     */
    private List<NewsListBean> parseDetail(Entity1905 data) {
        List<NewsListBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        if (data.getData()!=null&& data.getData().getArticles()!=null && data.getData().getArticles().size() > 0) {
            for (Entity1905.DataBean.ArticlesBean item : data.getData().getArticles()) {
                NewsListBean bean = new NewsListBean();
                bean.setId(item.getArticle_id());
                bean.setTitle(item.getTitle());
                bean.setTime(item.getCreate_time());
                bean.setMeidaName(item.getAuthor());
                bean.setPhoto_one(item.getImg());
                list.add(bean);
            }
        }
        if (data.getData()!=null && data.getData().getMedia_info()!=null)
        {
            mediaName=data.getData().getMedia_info().getMedia_name();
            mediaId=data.getData().getMedia_info().getMedia_id();
            mediaIntro=data.getData().getMedia_info().getMedia_intro();
            mediaLogo=data.getData().getMedia_info().getMedia_logo();
        }
        return list;
    }

    private void initViews() {
        headImage = (ImageView) findViewById(R.id.head_img);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(this);
        // pagedAdapter is the adapter set on the RecyclerView, so notifications go through it.
        pagedAdapter = new LoadMoreAdapter(adapter, recyclerView);
        recyclerView.setAdapter(pagedAdapter);
        pagedAdapter.setLoadMoreListener(this);

        // Uses the same view id as headImage, so the logo loads into that header image.
        logoView = (ImageView) findViewById(R.id.head_img);
        titleView = (TextView) findViewById(R.id.title);
        introView = (TextView) findViewById(R.id.intro);
        focusButton = (TextView) findViewById(R.id.focus_txt);
        findViewById(R.id.title_back).setOnClickListener(this);
        focusButton.setOnClickListener(this);
    }


    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.focus_txt) {
            HashMap<String, String> params = new HashMap<>();
            params.put("media_id",  mediaId);
            // The action follows the state before the tap: "del" while subscribed, "add"
            // otherwise.
            if (subscribed) {
                params.put("action", "del");
            } else {
                params.put("action", "add");
            }
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onStart() {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                        }
                    });
                }

                @Override
                public int onResult(HashMap<String, Object> resultMap) {
                    hideDialog();
                    // subscribed has not flipped yet, so true here means the "del" just succeeded
                    // and the button switches to its follow look.
                    if (subscribed) {
                        ToastUtils.showLong(getApplicationContext(), "取消成功");
                        focusButton.setText("关注");
                        focusButton.setTextColor(Color.parseColor("#ffffff"));
                        focusButton.setBackgroundResource(R.drawable.bg_00c8aa_rect_2);
                    } else {
                        ToastUtils.showLong(getApplicationContext(), "关注成功");
                        focusButton.setText("已关注");
                        focusButton.setTextColor(Color.parseColor("#999999"));
                        focusButton.setBackgroundResource(R.drawable.bg_ffffff_rect_2);
                    }
                    // Flipped only after the button has been updated, so the next tap sends the
                    // opposite action.
                    subscribed = !subscribed;
                    return 1;
                }

                @Override
                public void onError(int resultCode, String resultMsg) {
                    hideDialog();
                    if (resultMsg != null && resultMsg.length() > 0) {
                        ToastUtils.showLong(getApplicationContext(), resultMsg);
                    }
                }
            };
            // Uses the same request id 21 as the unfollow action on the list screen. null is
            // passed where the list request passes an entity class.
            CallbackRequestTask task = new CallbackRequestTask(this, callback, 21, params, null, null);
            task.runTask();
        }
    }

}
