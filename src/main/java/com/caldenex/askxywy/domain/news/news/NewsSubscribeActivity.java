/*
 * Shows the list of media sources the user follows, loaded page by page, and lets a long press
 * unfollow one. Each onResume runs requestSubscribeList, which builds a fresh PagedRequest whose
 * refresh replaces the rows through onResult. Scrolling to the end makes LoadMoreAdapter call
 * onLoadMoreRequested, which asks that same request for the next page, and onLoadMoreResult
 * appends the new rows. The item list inside SubscribeAdapter is shared state: the paging
 * callbacks and the long-press removal both change it, and the changes are announced through the
 * wrapping pagedAdapter. Tapping a row opens NewsSubscribeDetailActivity with that row's media id.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.mine.dialog.FocusPopupHelper;
import com.caldenex.askxywy.domain.news.model.NewsExtraInfo;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.Entity1906;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.recyclerView.RecyclerItemClickListener;
import com.caldenex.oauth.activities.BaseActivity;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click handler for the back button and as the load-more listener registered on
 * pagedAdapter.
 */
public class NewsSubscribeActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private SubscribeAdapter adapter;
    /**
     * Wraps adapter and is the adapter set on the RecyclerView, so list changes are announced
     * through it rather than through adapter.
     */
    private LoadMoreAdapter pagedAdapter;
    /**
     * Replaced on every requestSubscribeList call and null until the first onResume, so
     * onLoadMoreRequested depends on that call having happened.
     */
    PagedRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_news_subscribe);
        // The light status bar flag needs API 23 (M) or later. It gives a white bar with dark
        // icons, and LAYOUT_FULLSCREEN lets the content draw under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        initViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewsSubscribeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Results of the next page arrive in onLoadMoreResult of the callback built in
        // requestSubscribeList.
        request.loadNextPage();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubscribeAdapter();
        pagedAdapter = new LoadMoreAdapter(adapter, recyclerView);
        recyclerView.setAdapter(pagedAdapter);
        pagedAdapter.setLoadMoreListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        // A long press greys the row and opens a popup with one action; choosing it sends request
        // 21 with action "del" for that row's media id.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View childView, int position) {

            }

            @Override
            public void onItemLongClick(final View view, final int position) {
                // The grey is undone when onDismissed rebinds the rows, because bindItemViewHolder
                // resets each row's background to white.
                view.setBackgroundColor(Color.parseColor("#d9d9d9"));
                final FocusPopupHelper focusPopupHelper = new FocusPopupHelper(NewsSubscribeActivity.this);
                focusPopupHelper.setListener(new FocusPopupHelper.Listener() {
                    @Override
                    public void onTextChosen(String text) {
                        // The position captured at long-press time is used both for this lookup
                        // and for the later removal in onResult.
                        final NewsExtraInfo info = adapter.getItems().get(position);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("media_id", info.getMediaId());
                        params.put("action", "del");
                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onStart() {
                                // Posted to the main looper so the dialog is shown on the UI
                                // thread, whichever thread calls onStart.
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
                                // Removes by the index captured at long-press time, which assumes
                                // the list has not been reordered or refreshed since then.
                                adapter.getItems().remove(position);
                                // When the last row is removed, the empty layout is shown as well
                                // as refreshing the list.
                                if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                                    pagedAdapter.notifyDataSetChanged();
                                } else {
                                    pagedAdapter.notifyDataSetChanged();
                                }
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
                        // Uses the same request id 21 and "action" parameter as the follow toggle
                        // on the detail screen.
                        CallbackRequestTask task = new CallbackRequestTask(NewsSubscribeActivity.this, callback, 21, params, null, null);
                        task.runTask();
                    }

                    @Override
                    public void onDismissed() {
                        // Rebinding every row turns the long-pressed row back to white, whether or
                        // not the action was chosen.
                        adapter.notifyDataSetChanged();
                    }
                });
                focusPopupHelper.setActionText("取消关注");
                focusPopupHelper.show(view);
            }
        }));
    }

    /**
     * Always asks for page 1 with a page size of 20. Because onResume calls this, coming back from
     * the detail screen reloads the list, and onResult replaces the rows instead of appending to
     * them.
     */
    private void requestSubscribeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pagesize", "20");
        PagedCallback callback = new PagedCallback() {
            @Override
            public void onLoadMoreStart() {
            }

            @Override
            public int onLoadMoreResult(HashMap<String, Object> resultMap) {
                // Returns 1 when rows were appended, 3 when the page parsed to no rows, and 2 when
                // the response held no Entity1906.
                int result = 0;

                // The result map is keyed by the entity's class name, the same class that is
                // passed to PagedRequest below.
                Entity1906 data = (Entity1906) resultMap.get(Entity1906.class.getName());
                if (data != null) {
                    List<NewsExtraInfo> list = parseMediaList(data);
                    if (list != null && list.size() > 0) {
                        adapter.getItems().addAll(list);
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
                // Tells the wrapper to stop asking for further pages.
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
                Entity1906 data = (Entity1906) resultMap.get(Entity1906.class.getName());
                // parseMediaList returns an empty list rather than null, so a missing Entity1906
                // also falls into the empty branch below.
                List<NewsExtraInfo> list = parseMediaList(data);
                if (list.size() > 0) {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                    // setData clears and refills the rows, so a refresh never duplicates rows left
                    // from earlier pages.
                    adapter.setData(list);
                    pagedAdapter.notifyDataSetChanged();
                }
                else
                {
                    adapter.setData(list);
                    pagedAdapter.notifyDataSetChanged();
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }
                return 1;
            }

            @Override
            public void onError(int resultCode, String resultMsg) {
                hideDialog();
                // The empty layout is shown on any error, even when rows from an earlier load are
                // still listed.
                findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                if (resultMsg != null && resultMsg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), resultMsg);
                }
            }

        };
        // Entity1906.class matches the key that both result callbacks read from the result map.
        request = new PagedRequest(this, callback, 22, params, null, Entity1906.class);
        request.refresh();
    }

    /**
     * Copies intro, name, logo, id and follow time from each DataBean into a NewsExtraInfo,
     * keeping the order. For example, two DataBean items give two NewsExtraInfo objects. A null
     * entity, a null data list or an empty data list each give an empty list.
     */
    private List<NewsExtraInfo> parseMediaList(Entity1906 data) {
        List<NewsExtraInfo> list = new ArrayList<>();
        if (data == null || data.getData() == null || data.getData().size() <= 0) {
            return list;
        }
        for (Entity1906.DataBean item : data.getData()) {
            NewsExtraInfo info = new NewsExtraInfo();
            info.setMediaIntro(item.getMedia_intro());
            info.setMediaName(item.getMedia_name());
            info.setMediaLogo(item.getMedia_logo());
            info.setMediaId(item.getMedia_id());
            info.setFollowTime(item.getFollow_time());
            list.add(info);
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so the first load
        // happens here.
        requestSubscribeList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Holds the follow list that the activity's callbacks read and change directly through
     * getItems.
     */
    class SubscribeAdapter extends RecyclerView.Adapter {

        private List<NewsExtraInfo> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            bindItemViewHolder((SubscribeViewHolder) h, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public SubscribeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so any layout params set on the row's root in XML are not
            // applied.
            View contentView = View.inflate(NewsSubscribeActivity.this, R.layout.item_view_subscribe_list, null);
            SubscribeViewHolder vh = new SubscribeViewHolder(contentView);
            return vh;
        }

        public void bindItemViewHolder(SubscribeViewHolder vh, int position) {
            // Resets the background that a long press may have set to grey.
            vh.rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            final NewsExtraInfo item = items.get(position);
            // A null name, intro or time leaves the TextView's current text as it is. A null or
            // empty logo skips image loading.
            if (item != null) {
                if (item.getMediaLogo() != null && item.getMediaLogo().length() > 0) {
                    ImageDisplayHelper.getInstance().displayDefault(item.getMediaLogo(), vh.imageView);
                }
                if (item.getMediaName() != null) {
                    vh.titleView.setText(item.getMediaName());
                }
                if (item.getMediaIntro() != null) {
                    vh.contentView.setText(item.getMediaIntro());
                }
                if (item.getFollowTime() != null) {
                    vh.timeView.setText(item.getFollowTime());
                }
                // Opens the detail screen only when the row has a media id.
                vh.rootView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMediaId() != null) {
                            NewsSubscribeDetailActivity.start(NewsSubscribeActivity.this, item.getMediaId());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null or empty list clears every row, so the screen shows an empty list rather than the
         * old rows.
         */
        public void setData(List<NewsExtraInfo> list) {
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            } else {
                items.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live list itself, so callers that add or remove rows must then notify
         * pagedAdapter.
         */
        public List<NewsExtraInfo> getItems() {
            return items;
        }
    }

    /**
     * Caches the row's title, intro, logo and time views, looked up once from the item layout.
     */
    class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public ImageView imageView;
        public View rootView;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = (TextView) rootView.findViewById(R.id.item_title);
            this.contentView = (TextView) rootView.findViewById(R.id.item_content);
            this.imageView = (ImageView) rootView.findViewById(R.id.item_img);
            this.timeView = (TextView) rootView.findViewById(R.id.time);
        }
    }

}
