/*
 * Shows the current user's published community messages as a list paged ten at a time, with
 * pull-to-refresh and load-more. Every request goes through XywyApi.getPublishMsgList with the
 * shared pageNumber, and its reply reaches a DataResponseListener. The listener parses the JSON
 * into data for page 1 or moreData for later pages, then posts message 100 or 200 to the handler,
 * which fills the adapter and sets the list footer. Comparing a listener with the fields
 * responseListener and moreListener decides whether its reply is still wanted. A failed reply
 * shows a failure panel whose reload button repeats the request.
 */
package com.caldenex.askxywy.community.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.activity.TopicDetailActivty;
import com.caldenex.askxywy.community.activity.TopicReplyDetailActivity;
import com.caldenex.askxywy.community.model.CommunityPublishMsgModel;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.oauth.account2.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子资讯 （已发布）
 */
public class CommunityPublishMsgView extends RelativeLayout implements
        MyLoadMoreListView.LoadMoreListener, PullToRefreshView.RefreshListener {
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the view, so list
     * and adapter updates from both messages run there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (data.getData() != null) {
                        adapter.setItems(data.getData());
                        // A page with fewer than 10 rows is taken as the last one. For example, 7
                        // rows gives "已经到底了", 0 rows gives "暂无数据", and exactly 10 rows calls
                        // loadComplete so another page can still be requested.
                        if (data.getData().size() == 0) {
                            mMListView.setLoading(true);
                            mMListView.showFooterText("暂无数据");
                        } else if (data.getData().size() < 10) {
                            mMListView.setLoading(true);
                            mMListView.showFooterText("已经到底了");
                        }else {
                            mMListView.loadComplete();
                        }
                    }
                    break;
                case 200:
                    if (moreData.getData() != null) {
                        // The new rows are appended to the same list object that data holds and
                        // that the adapter already shows, so setItems here mainly triggers a
                        // redraw.
                        data.getData().addAll(
                                moreData.getData());
                        adapter.setItems(data.getData());
                        if (moreData.getData().size() < 10) {
                            // Decrementing undoes the increment onLoadMore made before the
                            // request. After page 2 comes back with 4 rows, pageNumber returns to
                            // 1.
                            pageNumber--;
                            mMListView.setLoading(true);
                            mMListView.showFooterText("已经到底了");
                        }

                    } else {
                        pageNumber--;
                        mMListView.setLoading(true);
                        mMListView.showFooterText("已经到底了");

                    }
                    break;
            }
        }
    };
    /**
     * data holds every row shown, page 1 plus all appended pages, while moreData holds only the
     * most recent extra page.
     */
    CommunityPublishMsgModel data, moreData;
    private View rootView;
    private Activity activity;
    /**
     * Starts at 1. onRefresh resets it to 1, onLoadMore raises it, and message 200 lowers it on a
     * short or empty page.
     */
    private int pageNumber = 1;
    private MsgAdapter adapter;

    @Bind(R.id.mListView)
    MyLoadMoreListView mMListView;
    @Bind(R.id.swip_index)
    PullToRefreshView swipIndex;
    private String userId;
    /**
     * responseListener is created once and reused for the first page and reload. moreListener is
     * replaced on each load-more and cleared on refresh.
     */
    private DataResponseListener responseListener;
    private DataResponseListener moreListener;

    public CommunityPublishMsgView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initView();
    }



    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;

    /**
     * When shown, the icon and text depend on connectivity: a generic failure with a network, a
     * no-network message without one.
     */
    public void showLoadFailed(boolean isVisable) {
        if (isVisable) {
            loadFailedView.setVisibility(View.VISIBLE);
            if (WebCookieUtil.isNetworkConnected(getContext())) {
                loadFailedImageview
                        .setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedImageview
                        .setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
        } else {
            loadFailedView.setVisibility(View.GONE);
        }
    }
    private void initView() {
        // inflate with this as root attaches the layout and returns this view, so
        // ButterKnife.bind(rootView) fills this object's @Bind fields. It must come before any of
        // those fields is used below.
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.receiver_ssg_view_xml, this);
        ButterKnife.bind(rootView);
        // A 20-pixel white spacer is added as a non-selectable header. It is added before
        // setAdapter, which older ListView versions require.
        View view = new View(activity);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 20));
        mMListView.addHeaderView(view, null, false);

        adapter = new MsgAdapter(getContext());
        mMListView.setAdapter(adapter);
        mMListView.setLoadMoreListen(this);

        responseListener = new DataResponseListener();
        // The user id is read once here and reused by every later request from this view.
        userId = UserManager.getInstance().getUserId();
        swipIndex.setOnRefreshListener(this);
        mMListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions include the header view added above
                int index = position - mMListView.getHeaderViewsCount();
                // Click positions count the header. A tap on the spacer gives index -1 and is
                // ignored, as is a null row.
                if (index < 0 || index >= data.getData().size() || data.getData().get(index) == null) {
                    return;
                } else {
                    // msg_type "1" opens the topic detail for msg_id. Any other type opens the
                    // reply detail, passing the row's content and the current user id read fresh
                    // at click time.
                    if ("1".equals(data.getData().get(index).getMsg_type())) {
                        //帖子
                        TopicDetailActivty.start(getContext(),data.getData().get(index).getMsg_id(),"","",null,false);
                    }else {
                        //回复
                        String str = data.getData().get(index).getContent();
                        TopicReplyDetailActivity.start(getContext(), str, UserManager.getInstance().getUserId(), data.getData().get(index).getMsg_id(),"",true);
                    }
                }
            }
        });
        // The first page is requested as soon as the view is built, with the page size sent as the
        // string "10".
        XywyApi.getPublishMsgList(userId, pageNumber + "", "10",
                responseListener, "");
        reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // pageNumber is left as it is, so a failed load-more is retried for the same page.
                // If page 3 failed, page 3 is requested again and, being above 1, is appended
                // through message 200.
                if (WebCookieUtil.isNetworkConnected(getContext())) {
                    XywyApi.getPublishMsgList(userId, pageNumber + "", "10",
                            responseListener, "");
                } else {
                    ToastUtils.showToast(getContext(),
                            "亲，请检查您的手机是否联网", 1);
                    // This stops the pull-to-refresh spinner in case the reload happened during a
                    // refresh.
                    swipIndex.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (WebCookieUtil.isNetworkConnected(getContext())) {
            pageNumber = 1;
            // Clearing moreListener makes any load-more reply still in flight fail the identity
            // check in onResponse, so it cannot append stale rows after the reset.
            moreListener = null;
            XywyApi.getPublishMsgList(userId, pageNumber + "", "10",
                    responseListener, "");
        } else {
            ToastUtils.showToast(getContext(),
                    "亲，请检查您的手机是否联网", 1);
            swipIndex.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (WebCookieUtil.isNetworkConnected(getContext())) {
            // The page number is raised before the request. A new listener object per call means
            // only the latest load-more reply passes the identity check.
            pageNumber++;
            moreListener = new DataResponseListener();
            XywyApi.getPublishMsgList(userId, pageNumber + "", "10",
                    moreListener, "");
        } else {
            ToastUtils.showToast(getContext(),
                    "亲，请检查您的手机是否联网", 1);
            // Without a network the footer is reset and pageNumber is left unchanged, so the next
            // pull-up asks for the same page.
            mMListView.loadComplete();
        }
    }
    @Bind(R.id.progress_symptom)
    RelativeLayout progressSymptom;
    public class DataResponseListener implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            // A load-more response that a refresh has superseded is dropped.
            if (this != responseListener && this != moreListener) {
                return;
            }
            // The progress overlay is hidden for any accepted reply, whether it succeeded or
            // failed.
            progressSymptom.setVisibility(GONE);
            // On a rejected reply both spinners stop and the failure panel shows. pageNumber is
            // not rolled back here.
            if (!RequestHelper.checkResponse(activity, baseData, false)) {
                swipIndex.setRefreshing(false);
                mMListView.loadComplete();
                showLoadFailed(true);
                return;
            }else {
                showLoadFailed(false);
            }
            Gson gson = new Gson();
            // The branch is chosen by pageNumber as it stands when the reply arrives, not when the
            // request was sent.
            if (pageNumber == 1) {
                // Only code 10000 is parsed; any other code on page 1 shows the failure panel and
                // leaves data unchanged.
                if (baseData.getCode() == 10000) {
                    data = gson.fromJson(
                            baseData.getData().toString(),
                            CommunityPublishMsgModel.class);
                    handler.sendEmptyMessage(100);
                } else {
                    showLoadFailed(true);
                }
                swipIndex.setRefreshing(false);
            } else {
                moreData = gson.fromJson(
                        baseData.getData().toString(),
                        CommunityPublishMsgModel.class);
                handler.sendEmptyMessage(200);
                // loadComplete runs here, before the handler processes the queued message 200,
                // which may then set the end-of-list footer.
                mMListView.loadComplete();
            }

        }
    }

    /**
     * The adapter shows whatever list setItems last received. It holds a reference to the list it
     * is given, so later changes to that list appear on the next redraw.
     */
    class MsgAdapter extends BaseAdapter {
        private Context context;
        List<CommunityPublishMsgModel.DataEntity> items = new ArrayList<>();

        public MsgAdapter(Context context) {
            this.context = context;
        }

        public void setItems(
                List<CommunityPublishMsgModel.DataEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list from setItems counts as zero rows rather than failing.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position rather than the row entity, and getItemId does the
            // same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused. A new row is inflated only when there is none to recycle, and its
            // ViewHolder is kept in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(context,
                        R.layout.community_publish_msg_listview_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (items != null) {

                CommunityPublishMsgModel.DataEntity item = items.get(position);
                String circle_name = item.getCircle_name();
                String title = item.getContent();
                String date = item.getPublic_time();
                String commentCount = item.getNum();

                SimpleDateFormat formatBuilder = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // public_time must be numeric text; anything else makes Long.parseLong throw
                // NumberFormatException while the row is drawn.
                long timeStamp = Long.parseLong(date);

                holder.titleView.setText(title);
                holder.authorView.setText(circle_name);
                holder.timeView.setText(CommonUtils.formatTimeAgo(timeStamp));
                holder.commentCountView.setText(commentCount);
            }

            // Only msg_type "2" shows reply_content. Other non-empty types hide it, and an empty
            // type leaves contentView as the recycled row had it.
            String msg_type = items.get(position).getMsg_type();
            if (!TextUtils.isEmpty(msg_type)) {
                if ("2".equals(msg_type)) {
                    String reply_content = items.get(position).getReply_content();
                    if (!TextUtils.isEmpty(reply_content)) {
                        holder.contentView.setVisibility(VISIBLE);
                        holder.contentView.setText(reply_content);
                    } else {
                        holder.contentView.setVisibility(GONE);
                        // Clearing the text keeps a recycled row from keeping the previous row's
                        // reply.
                        holder.contentView.setText("");
                    }
                } else {
                    holder.contentView.setVisibility(GONE);
                }
            }

            return convertView;
        }

        /**
         * The row's child views are looked up once per inflated row and then reused on each later
         * getView call for that row.
         */
        public class ViewHolder {

            public final TextView titleView;
            public final TextView authorView;
            public final TextView timeView;
            public final TextView commentCountView;
            public final TextView contentView;

            public final View itemView;

            public ViewHolder(View view) {
                titleView = (TextView) view.findViewById(R.id.topicTitle);
                authorView = (TextView) view.findViewById(R.id.topicAuthor);
                timeView = (TextView) view.findViewById(R.id.publishTime);
                commentCountView = (TextView) view
                        .findViewById(R.id.commentCount);
                contentView = (TextView) view.findViewById(R.id.topicContent);

                itemView = view;


            }
        }
    }
}
