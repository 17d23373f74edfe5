/*
 * Shows a pull-to-refresh list of message entries for the current user, fetched ten per page
 * through XywyApi.getMessageList. requestPage sends pageIndex with a new ResponseHandler that
 * remembers that page. The handler drops replies for any other page and parses the rest with Gson,
 * into data for page 1 or moreData for later pages. It then posts message 100 or 200 to
 * messageHandler, which hands data's list to MsgAdapter and sets the list footer. Refresh and the
 * reload button reset pageIndex to 1, load-more raises it by one, and a row tap opens
 * TopicReplyDetailActivity with ids chosen by the row's type.
 */
package com.caldenex.askxywy.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.caldenex.askxywy.community.activity.TopicReplyDetailActivity;
import com.caldenex.askxywy.community.model.CommunityReceicedMsgModel;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CommunityReceiverMsgView extends RelativeLayout implements MyLoadMoreListView.LoadMoreListener, PullToRefreshView.OnRefreshListener{

    /**
     * These seven fields are filled by ButterKnife inside initView, which the constructor calls
     * first.
     */
    @Bind(R.id.mListView)
    MyLoadMoreListView mListView;
    @Bind(R.id.swip_index)
    PullToRefreshView swipIndex;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.progress_symptom)
    RelativeLayout progressSymptom;
    private View rootView;
    /**
     * This is the 1-based page sent to the server. The response handler reads it to choose between
     * replacing the list (page 1) and appending to it. It is moved back by one when a later page
     * comes back short, and load-more then stops until the list starts again from page 1.
     */
    private int pageIndex = 1;
    /**
     * Kept from the constructor for inflating the layout and for RequestHelper.checkResponse.
     */
    private Activity activity;
    // 100: first page loaded, 200: next page loaded
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // A null list leaves the adapter and footer as they were.
                    if (data.getData() != null) {
                        adapter.setItems(data.getData());
                        // requestPage asks for 10 rows, so fewer than 10 means page 1 is the whole
                        // list. Example: 0 rows shows the empty-list footer, 7 rows the
                        // end-of-list footer, and 10 rows hides the footer so load-more can ask
                        // for page 2.
                        if (data.getData().size() == 0) {
                            mListView.setLoading(true);
                            mListView.showFooter("暂无数据");
                        } else if(data.getData().size()<10){
                            mListView.setLoading(true);
                            mListView.showFooter("已经到底了");
                        }else {
                            mListView.hideLoadingFooter();
                        }
                    }
                    break;
                // The appended page goes into data's list. The adapter holds that same list, so
                // data must already hold a non-null list from page 1. Example: page 3 returns 4
                // rows, so pageIndex drops back to 2 and further load-more is stopped.
                case 200:
                    if (moreData.getData() != null) {
                        data.getData().addAll(moreData.getData());
                        adapter.setItems(data.getData());
                        if (moreData.getData().size() < 10) {
                            pageIndex--;
                            mListView.setLoading(true);
                            mListView.showFooter("已经到底了");
                        }
                    } else {
                        pageIndex--;
                        mListView.showFooter("已经到底了");

                    }
                  break;

            }
        }
    };
    private MsgAdapter adapter;
    /**
     * Read once in initView from UserManager, and every request and every row tap uses this copy.
     */
    String userId;
    /**
     * data holds the page-1 reply and grows as later pages are appended to its list. moreData
     * holds only the most recent later page.
     */
    CommunityReceicedMsgModel data,moreData;
    private ResponseHandler responseHandler;
    /**
     * Takes an Activity rather than a plain Context. initView runs here, so the first page request
     * has already been sent when construction returns.
     */
    public CommunityReceiverMsgView(Activity context,AttributeSet attributeSet) {
        super(context,attributeSet);
        activity = context;
        initView();
    }

    /**
     * The icon and text follow the network state at the moment of the call: no connection gives
     * the no-network pair, otherwise the generic failure pair. Passing false only hides the panel.
     */
    public void showLoadFailure(boolean isShow) {
        if (isShow) {
            loadFailedView.setVisibility(VISIBLE);
            if (!WebCookieUtil.isNetworkConnected(getContext())) {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            } else {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            }
        } else {
            loadFailedView.setVisibility(GONE);
        }
    }

    private void initView() {
        // Inflating with this view as root and attaching returns that root, so rootView is this
        // view and ButterKnife.bind fills this object's own fields. The adapter, listeners and
        // request below all need those fields set.
        rootView = LayoutInflater.from(activity).inflate(R.layout.receiver_ssg_view_xml, this);
        ButterKnife.bind(rootView);
        adapter=new MsgAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setLoadMoreListen(this);
        swipIndex.setOnRefreshListener(this);
        responseHandler=new ResponseHandler();
         // userId must be set before requestPage, which sends it.
         userId=  UserManager.getInstance().getUserId();
        requestPage();
        // position indexes data's list, the same list the adapter draws. Types 3 and 2 pass the
        // entry's parent_id and type 1 its msg_id, each with the entry id; a row of any other type
        // does nothing on tap.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CommunityReceicedMsgModel.DataEntity> list=data.getData();
                String title=list.get(position).getTitle();
                if("3".equals(list.get(position).getType())) {
                    TopicReplyDetailActivity.start(getContext(),title,userId,list.get(position).getParent_id(),list.get(position).getId(),true);
                }else if("2".equals(data.getData().get(position).getType())){
                    TopicReplyDetailActivity.start(getContext(),title,userId,list.get(position).getParent_id(),list.get(position).getId(),true);
                }else if("1".equals(data.getData().get(position).getType())){
                    TopicReplyDetailActivity.start(getContext(),title,userId,list.get(position).getMsg_id(),list.get(position).getId(),true);
                }


            }
        });
        // Same steps as refresh: with a connection it restarts from page 1, and offline it shows a
        // toast and stops the refresh spinner.
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WebCookieUtil.isNetworkConnected(getContext())) {
                    pageIndex=1;
                    requestPage();
                } else {
                    ToastUtils.showToast(getContext(), "亲，请检查您的手机是否联网", 1);
                    swipIndex.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The network check comes before the increment, so pageIndex only moves when a request is
     * sent. Example: with page 1 shown, one load-more sets pageIndex to 2 and requests page 2.
     */
    @Override
    public void onLoadMore() {
        if (!WebCookieUtil.isNetworkConnected(getContext())) {
            ToastUtils.showToast(getContext(), "亲，请检查您的手机是否联网", 1);
            mListView.hideLoadingFooter();
        } else {
            pageIndex++;
            requestPage();
        }

    }

    @Override
    public void refresh() {
        if (WebCookieUtil.isNetworkConnected(getContext())) {
            // Setting pageIndex to 1 also makes any reply still pending for a later page fail the
            // page check in ResponseHandler, so it is dropped.
            pageIndex=1;
            requestPage();
        } else {
            ToastUtils.showToast(getContext(), "亲，请检查您的手机是否联网", 1);
            swipIndex.setRefreshing(false);
        }
            }

    /**
     * A new callback per request captures pageIndex at send time. The page size "10" is what the
     * fewer-than-10 end checks in messageHandler rely on.
     */
    private void requestPage() {
        ResponseHandler handler = new ResponseHandler();
        handler.page = pageIndex;
        XywyApi.getMessageList( userId,pageIndex+"","10",handler,"");
    }

    /**
     * Each request gets its own callback holding the page it asked for. A reply for a page other
     * than the current pageIndex is ignored.
     */
    public class ResponseHandler implements ResponseCallback{
        int page = 1;
        @Override
        public void onResponse(BaseData baseData) {
            // The progress view is hidden before the page check, so even a dropped stale reply
            // hides it.
            progressSymptom.setVisibility(GONE);
            // Example: load-more sends page 3, then the user refreshes and pageIndex becomes 1.
            // The page-3 reply still carries page 3 and is ignored.
            if (page != pageIndex) {
                return;
            }

            // A failed check stops the refresh spinner, hides the load-more footer and shows the
            // failure panel, whatever page was asked for.
            if (!RequestHelper.checkResponse(activity, baseData, false)) {
                swipIndex.setRefreshing(false);

                mListView.hideLoadingFooter();
                showLoadFailure(true);
            } else {
                showLoadFailure(false);


                Gson gson=new Gson();

                // Only page 1 also requires code 10000; any other code shows the failure panel.
                // The spinner is stopped either way.
                if (pageIndex == 1) {
                    if (baseData.getCode() == 10000) {
                        data=gson.fromJson(baseData.getData().toString(),CommunityReceicedMsgModel.class);
                        messageHandler.sendEmptyMessage(100);
                    } else {
                        showLoadFailure(true);
                    }


                    swipIndex.setRefreshing(false);


                } else {
                    // A later page overwrites moreData, which case 200 appends to data's list. The
                    // footer is hidden here, and case 200 may show it again with the end text.
                    moreData=gson.fromJson(baseData.getData().toString(),CommunityReceicedMsgModel.class);
                    messageHandler.sendEmptyMessage(200);
                    mListView.hideLoadingFooter();
                }

            }
        }
    }
    /**
     * setItems keeps the list it is given, not a copy. Adding to data's list and calling setItems
     * again is therefore enough to show appended rows.
     */
    class MsgAdapter extends BaseAdapter{
        private Context context;
        private List<CommunityReceicedMsgModel.DataEntity> items = new ArrayList<CommunityReceicedMsgModel.DataEntity>();
        public void setItems(List<CommunityReceicedMsgModel.DataEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }
        public MsgAdapter(Context context){
            this.context=context;
        }
        @Override
        public int getCount() {
            return  items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            // Both methods return the position itself, not the entry, and the row click reads
            // entries from data instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are recycled through the holder stored as the view's tag, so a row may arrive
            // showing another entry's values. The steps below overwrite the texts, visibilities
            // and color for the types they handle.
            MsgViewHolder msgViewHolder=null;

            if(convertView==null){
                convertView=View.inflate(context, R.layout.community_receive_msg_item_layout,null);
                msgViewHolder=new MsgViewHolder(convertView);
                convertView.setTag(msgViewHolder);

            }else {
                msgViewHolder= (MsgViewHolder) convertView.getTag();
            }
            if (items!=null) {
                CommunityReceicedMsgModel.DataEntity dataEntity= items.get(i);
                String type=dataEntity.getType();
                if(!TextUtils.isEmpty(type)) {
                    // Type 1 puts the title in contentText and hides titleText. Types 2 and 3 show
                    // the title with a prefix in titleText and the content in contentText.
                    if ("1".equals(type)) {//回复
                        msgViewHolder.typeText.setText("该话题收到新回复");
                        if (!TextUtils.isEmpty(dataEntity.getTitle())) {
                            msgViewHolder.contentText.setText(dataEntity.getTitle());
                        } else {
                            msgViewHolder.contentText.setText("");
                        }
                        msgViewHolder.contentText.setVisibility(VISIBLE);
                        msgViewHolder.titleText.setVisibility(GONE);
                    } else {
                        if ("2".equals(type)) {//评论
                            msgViewHolder.typeText.setText("你在该回复下收到新评论");
                        } else if ("3".equals(type)) {//点赞
                            msgViewHolder.typeText.setText("该回复收到新的赞");
                        }

                        msgViewHolder.contentText.setVisibility(VISIBLE);
                        msgViewHolder.titleText.setVisibility(VISIBLE);
                        if (!TextUtils.isEmpty(dataEntity.getTitle())) {
                            msgViewHolder.titleText.setText("话题：" + dataEntity.getTitle());

                        } else {
                            msgViewHolder.titleText.setText("");
                        }

                        if (!TextUtils.isEmpty(dataEntity.getContent())) {
                            msgViewHolder.contentText.setText(dataEntity.getContent());
                        } else {
                            msgViewHolder.contentText.setText("");
                        }
                    }
                }
                // A status parsed as non-zero draws the content in color_c3c2c2, and 0 draws it in
                // color_333. An empty status restores the row's original color.
                String status=dataEntity.getStatus();
                if(!TextUtils.isEmpty(status)) {
                    if (Integer.valueOf(status) != 0) {
                        msgViewHolder.contentText.setTextColor(getResources().getColor(R.color.color_c3c2c2));
                    } else {
                        msgViewHolder.contentText.setTextColor(getResources().getColor(R.color.color_333));
                    }
                } else {
                    // defaultContentColors was read when the row was first built, so this undoes a
                    // color set for an earlier entry on a recycled row.
                    msgViewHolder.contentText.setTextColor(msgViewHolder.defaultContentColors);
                }


        }

            return convertView;
        }
    }
    /**
     * Looks up the row's three TextViews once per inflated row and keeps the content view's
     * starting colors so they can be restored later.
     */
    public static class MsgViewHolder {
        public final TextView typeText;
        public final TextView contentText;
        public final TextView titleText;
        public final ColorStateList defaultContentColors;

        public final View itemView;


        public MsgViewHolder(View view){
            typeText= (TextView) view.findViewById(R.id.msgType);
            contentText= (TextView) view.findViewById(R.id.msgContent);
            titleText= (TextView) view.findViewById(R.id.msgTopicTile);
            defaultContentColors = contentText.getTextColors();

            itemView=view;

        }
    }
}
