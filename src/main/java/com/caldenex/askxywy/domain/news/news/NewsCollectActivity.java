/*
 * Lists the user's collected news articles and lets them remove one with a long press. onCreate
 * styles the status bar, builds a RecyclerView whose NewsCollectAdapter is wrapped in a
 * LoadMoreAdapter, then starts a PagedRequest. First-page and later-page results arrive through
 * PagedCallback, and convertEntities turns them into NewsListBean rows. A long press opens a
 * popup; choosing its option sends a delete request and, on a result, drops that row locally. The
 * adapter's backing list is the one store of rows that every callback edits.
 */
package com.caldenex.askxywy.domain.news.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.mine.dialog.FocusPopupHelper;
import com.caldenex.askxywy.domain.news.delegate.NewsTextDelegate;
import com.caldenex.askxywy.domain.news.delegate.SingleImageNewsDelegate;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.model.entity.Entity1902;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.RequestCallback;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.recyclerView.RecyclerItemClickListener;
import com.caldenex.oauth.activities.BaseActivity;
import com.caldenex.uilibrary.recycler.BaseListAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsCollectActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener {

    private RecyclerView recyclerView;
    private NewsCollectAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    PagedRequest request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_news_collect);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar. The layout-fullscreen flag lets content draw under the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            //设置状态栏中字体的颜色为黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // initViews must run before loadData, because the paging callbacks use adapter and
        // loadMoreAdapter.
        initViews();
        loadData();
    }

    /**
     * Launches this screen with an explicit intent and no extras; the activity reads none.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, NewsCollectActivity.class);
        context.startActivity(starter);
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // Starts at page 1 with 20 rows per page; later pages are requested through
        // request.loadNextPage().
        params.put("page", "1");
        params.put("pagesize", "20");
        PagedCallback pagedCallback = new PagedCallback() {
            @Override
            public void onLoadMoreStart() {

            }

            @Override
            public int onLoadMoreResult(HashMap<String, Object> data) {
                // The parsed result is looked up by the entity class's name, the same class that
                // is handed to PagedRequest below.
                Entity1902 entity1902 = (Entity1902) data.get(Entity1902.class.getName());
                if (entity1902 != null) {
                    List<NewsListBean> list = convertEntities(entity1902);
                    // Returns 1 after appending rows, 3 when the page converts to no rows, and 2
                    // when the result map holds no entity. What each code means is up to
                    // PagedRequest.
                    if (list != null && list.size() > 0) {
                        // Rows go straight into the adapter's backing list. Notifying the wrapper
                        // rather than the inner adapter redraws everything the RecyclerView sees.
                        adapter.getData().addAll(list);
                        loadMoreAdapter.notifyDataSetChanged();
                        return 1;
                    } else {
                        return 3;
                    }
                } else {
                    return 2;
                }
            }

            @Override
            public void onNoMoreData() {
                loadMoreAdapter.setNoMore(true);
            }

            @Override
            public void onStart() {
                // The progress dialog is posted to the main looper, so it is shown on the UI
                // thread whatever thread calls onStart. hideDialog in the result callbacks is
                // called directly.
                Handler mHandler = new Handler(getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                hideDialog();
                Entity1902 entity1902 = (Entity1902) data.get(Entity1902.class.getName());
                // A missing entity is treated like an empty page, so the no-data layout is shown.
                List<NewsListBean> list = entity1902 != null ? convertEntities(entity1902)
                        : new ArrayList<NewsListBean>();
                if (list.size() > 0) {
                    // replaceData clears and refills the backing list, so a refresh drops rows
                    // loaded from earlier pages.
                    adapter.replaceData(list);
                    loadMoreAdapter.notifyDataSetChanged();
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }
                // Returns 1 whether or not rows came back; the empty case is shown through the
                // no-data layout instead.
                return 1;
            }

            @Override
            public void onError(int errCode, String msg) {
                hideDialog();
                findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                // The no-data layout is shown on every error, but only a non-empty message is
                // toasted.
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), msg);
                }
            }
        };

        // The map supplies the request parameters, and Entity1902.class is the type whose name
        // keys the results read above. refresh() then issues the first request.
        request = new PagedRequest(this, pagedCallback,
                19, params, null, Entity1902.class);

        request.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
         // Called through the OnLoadMoreListener registered in initViews. The next page is fetched
         // by the PagedRequest built in loadData, which therefore must already exist.
         request.loadNextPage();
    }

    /**
     * Maps each server DataBean to a NewsListBean. A null or empty data list yields an empty list,
     * never null.
     */
    private List<NewsListBean> convertEntities(Entity1902 entity1902) {
        List<NewsListBean> list = new ArrayList<NewsListBean>();
        List<Entity1902.DataBean> data = entity1902.getData();
        if (data != null && data.size() > 0) {
            for (Entity1902.DataBean dataBean : data) {
                NewsListBean bean = new NewsListBean();
                bean.setPhoto_one(dataBean.getImg());
                bean.setTitle(dataBean.getTitle());
                // collection_time is parsed as a long. A null value leaves createtime unset, but a
                // non-numeric string throws NumberFormatException.
                if (dataBean.getCollection_time() != null) {
                    bean.setCreatetime(Long.parseLong(dataBean.getCollection_time()));
                }
                bean.setMeidaName(dataBean.getMedia_name());
                // The same server id fills both id and arti_id; the delete request later reads
                // getId().
                bean.setId(dataBean.getId());
                bean.setArti_id(dataBean.getId());
                if (dataBean.getImg() != null && dataBean.getImg().length() > 0) {
                    List<String> urls = new ArrayList<String>();
                    urls.add(dataBean.getImg());
                    bean.setPhoto(urls);
                }
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void setStatistical() {

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new NewsCollectAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter<>(adapter, recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setLoadMoreListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);


        // Long press is the only active gesture, and a tap does nothing. The pressed row is tinted
        // grey, and when the popup is dismissed notifyDataSetChanged rebinds the rows.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, final int position) {
                    }

                    @Override
                    public void onItemLongClick(final View view, final int position) {
                        view.setBackgroundColor(Color.parseColor("#d9d9d9"));
                        FocusPopupHelper popupHelper = new FocusPopupHelper(NewsCollectActivity.this);
                        popupHelper.setListener(new FocusPopupHelper.Listener() {
                            @Override
                            public void onTextChosen(String text) {
                                //删除收藏的新闻
                                NewsListBean newsListBean = adapter.getData().get(position);
                                // position was captured when the popup opened; the id of the row
                                // at that position becomes article_id, sent with action del.
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("action", "del");
                                params.put("article_id", newsListBean.getId());
                                RequestCallback requestCallback = new RequestCallback() {
                                    @Override
                                    public void onStart() {
                                        Handler mHandler = new Handler(getMainLooper());
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog();
                                            }
                                        });
                                    }

                                    @Override
                                    public int onResult(HashMap<String, Object> data) {
                                        hideDialog();

                                        // The row is removed locally only after the server call
                                        // reports a result, using the same captured position.
                                        adapter.getData().remove(position);

                                        if (adapter.getData() == null || adapter.getData().size() == 0) {
                                            findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                                        } else {
                                            loadMoreAdapter.notifyDataSetChanged();
                                        }
                                        return 1;
                                    }

                                    @Override
                                    public void onError(int errCode, String msg) {
                                        hideDialog();
                                        if (msg != null && msg.length() > 0) {
                                            ToastUtils.showLong(getApplicationContext(), msg);
                                        }
                                    }
                                };
                                // Passes request code 18, the delete parameters and null for the
                                // entity class; onResult reads nothing from the returned map.
                                CallbackRequestTask callbackRequestTask = new CallbackRequestTask(NewsCollectActivity.this, requestCallback, 18,
                                        params, null, null);
                                callbackRequestTask.startAsync();
                            }

                            @Override
                            public void onDismissed() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // The popup offers a single choice labelled 取消收藏 and is anchored to the
                        // pressed row.
                        popupHelper.showText("取消收藏");
                        popupHelper.showPopup(view);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Inner adapter over NewsListBean rows with two item delegates, one text-only and one
     * single-image. replaceData and getData give the activity direct access to the backing list,
     * which all the paging and delete code edits.
     */
    public class NewsCollectAdapter extends BaseListAdapter<NewsListBean> {

        public NewsCollectAdapter(Context context) {
            super(context);
            addItemViewDelegate(new NewsTextDelegate(null));
            addItemViewDelegate(new SingleImageNewsDelegate(null));
        }

        public void replaceData(List<NewsListBean> list) {
            // If mDatas is still null it is created here; either way the contents end up equal to
            // list.
            if (this.mDatas != null) {
                this.mDatas.clear();
                this.mDatas.addAll(list);
            } else {
                this.mDatas = new ArrayList<NewsListBean>();
                this.mDatas.addAll(list);
            }
        }

        /**
         * Returns the live backing list itself, so a caller's add or remove changes what the
         * adapter shows.
         */
        public List<NewsListBean> getData() {
            return this.mDatas;
        }

    }


}
