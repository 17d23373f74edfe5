/*
 * Shows the user's booking referrals as a paged list with pull-to-refresh, load-more and a reload
 * button. Each request goes through XywyApi.getBookingReferralList with the current
 * BookingListCallback. A successful page is stored in a field and handed to the handler, which
 * fills the adapter and decides whether the end footer shows. pageNumber is shared state: refresh
 * and reload set it to 1, load-more raises it, and a failed, empty or short later page lowers it
 * again. When the detail activity returns, onActivityResult changes one row's state in place and
 * redraws the list.
 */
package com.caldenex.askxywy.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import android.widget.Toast;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.BookingReferralDetailActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.BookingReferralEntity;
import com.caldenex.askxywy.model.entity.BookingReferralResultEntity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;

import java.util.ArrayList;
import java.util.List;

public class BookingReferralFragment extends Fragment implements MyLoadMoreListView.LoadMoreListener,
        PullToRefreshView.RefreshListener {

    private View rootView;

    private Context context;

    private PullToRefreshView refreshView;

    private MyLoadMoreListView listView;

    private LinearLayout loadFailedLayout;

    private ImageView loadFailedImage;

    private TextView loadFailedText;

    private Button reloadButton;

    private RelativeLayout emptyHintLayout;

    /**
     * Holds the first page's response. Its list is the same object the adapter shows, and later
     * pages are appended into it.
     */
    private BookingReferralResultEntity resultEntity;

    /**
     * Holds only the latest later page until the handler merges it into resultEntity.
     */
    private BookingReferralResultEntity moreResultEntity;

    private BookingAdapter adapter;

    private RelativeLayout progressLayout;

    /**
     * Only responses delivered to the callback held here are processed; onRefresh swaps in a new
     * one so replies to older requests are dropped.
     */
    private BookingListCallback responseCallback;

    /**
     * Page of the next or current request, starting at 1. It is raised before a load-more request
     * and rolled back when that page ends the list or fails.
     */
    private int pageNumber = 1;

    /**
     * Sent with every request. The handler checks for a short page against the literal 10, not
     * this field.
     */
    private int pageSize = 10;

    private TextView statusText;

    /**
     * Message 0x3E8 renders the first page from resultEntity and 0x7D0 merges the later page from
     * moreResultEntity; the callback sets the matching field before sending. Created without a
     * Looper argument, the handler is tied to the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x3E8:
                    // If the first page has no data object, nothing on screen changes.
                    if (resultEntity.getData() != null) {
                        if (resultEntity.getData().getList() == null) {
                            updateListVisibility();
                            break;
                        }
                        adapter.setItems(resultEntity.getData().getList());
                        // A first page shorter than 10, e.g. 7 items, means there is nothing more
                        // to load: the list stays marked as loading and shows the end footer.
                        if (resultEntity.getData().getList().size() < 10) {
                            listView.setLoading(true);
                            listView.showFooter("已经到底了");
                        } else {
                            listView.hideLoadingFooter();
                        }
                        updateListVisibility();
                    }
                    break;
                case 0x7D0:
                    if (moreResultEntity.getData() != null
                            && moreResultEntity.getData().getList() != null) {
                        // This relies on the first page having left resultEntity with a non-null
                        // list. Because the adapter holds that same list, appending here already
                        // changes what it shows, and setItems then redraws it.
                        resultEntity.getData().getList().addAll(moreResultEntity.getData().getList());
                        adapter.setItems(resultEntity.getData().getList());
                        // A short page ends the list. pageNumber is stepped back and the list
                        // stays marked as loading, so no later load-more asks for that page again.
                        if (moreResultEntity.getData().getList().size() < 10) {
                            pageNumber--;
                            listView.setLoading(true);
                            listView.showFooter("已经到底了");
                        }
                    } else {
                        // A page with no data or no list is treated like a short page: roll back
                        // the page number and show the end footer.
                        pageNumber--;
                        listView.showFooter("已经到底了");
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.book_interrogation, null);
        context = getActivity();
        // Every view field is null until initViews runs, so it must come before the adapter and
        // listeners are attached.
        initViews();
        adapter = new BookingAdapter(context);
        listView.setAdapter(adapter);
        listView.setLoadMoreListen(this);
        refreshView.setOnRefreshListener(this);
        responseCallback = new BookingListCallback();
        // First request, for page 1. progressLayout is hidden when a response reaches the current
        // callback.
        XywyApi.getBookingReferralList(pageNumber,pageSize,responseCallback, DatabaseRequestType.FastBooking_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index is passed to the detail activity. onActivityResult later reads a
                // "position" extra as an index into this same list.
                BookingReferralEntity entity = (BookingReferralEntity) adapter.getItem(i);
                if (entity != null) {
                    BookingReferralDetailActivity.start(getActivity(), BookingReferralFragment.this, entity.getPlus_id(),i);
                }
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WebCookieUtil.isNetworkConnected(context)) {
                    // Reload starts over at page 1 but keeps the current callback, unlike
                    // onRefresh.
                    pageNumber = 1;
                    XywyApi.getBookingReferralList(pageNumber, pageSize, responseCallback, DatabaseRequestType.FastBooking_list);
                } else {
                    ToastUtils.showToast(context, "亲，请检查您的手机是否联网", 1);
                    refreshView.setRefreshing(false);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initViews() {


        loadFailedImage = (ImageView) rootView.findViewById(R.id.load_failed_imageview);
        loadFailedText = (TextView) rootView.findViewById(R.id.load_failed_text);
        reloadButton = (Button) rootView.findViewById(R.id.reload);
        loadFailedLayout = (LinearLayout)rootView.findViewById(R.id.load_failed_view);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_symptom);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.my_booking_index);
        statusText = (TextView) rootView.findViewById(R.id.tv);
        listView = (MyLoadMoreListView) rootView.findViewById(R.id.my_booking_listview);
        emptyHintLayout = (RelativeLayout) rootView.findViewById(R.id.fast_question_empty_hint);
    }


    @Override
    public void onLoadMore() {
        if (WebCookieUtil.isNetworkConnected(context)) {
            // Raised before the request; the callback lowers it again if the page fails or comes
            // back short or empty.
            pageNumber++;
            XywyApi.getBookingReferralList(pageNumber,pageSize,responseCallback, DatabaseRequestType.FastBooking_list);
        } else {
            ToastUtils.showToast(context, "亲，请检查您的手机是否联网", 1);
            // Offline, pageNumber is left as it was, so the next attempt asks for the same page.
            listView.hideLoadingFooter();
        }
    }

    @Override
    public void onRefresh() {
        if (WebCookieUtil.isNetworkConnected(context)) {
            pageNumber = 1;
            // Replacing the callback discards replies to earlier requests. For example, if a
            // load-more for page 3 is still in flight when the user refreshes, its reply reaches
            // the old callback, fails the identity check, and is not appended to the fresh list.
            responseCallback = new BookingListCallback();
            XywyApi.getBookingReferralList(pageNumber,pageSize,responseCallback, DatabaseRequestType.FastBooking_list);
        } else {
            ToastUtils.showToast(context, "亲，请检查您的手机是否联网", 1);
            refreshView.setRefreshing(false);
        }
    }

    /**
     * Does nothing when isDetached() returns true. The icon and text are chosen by connectivity at the
     * moment the failure view is shown.
     */
    public void showLoadFailed(boolean show) {
        // Guards against touching views once the fragment is detached.
        if (isDetached()) {
            return;
        }
        if (show) {
            loadFailedLayout.setVisibility(View.VISIBLE);
            if (WebCookieUtil.isNetworkConnected(context)) {
                loadFailedImage.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedImage.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
        } else {
            loadFailedLayout.setVisibility(View.GONE);
        }
    }

    public void	updateListVisibility() {
        // Callers must ensure resultEntity and its data are non-null; the handler checks data
        // first. An empty or missing list hides the refresh view along with the list, so only the
        // empty hint remains.
        if (resultEntity.getData().getList() != null && resultEntity.getData().getList().size()> 0) {
            listView.setVisibility(View.VISIBLE);
            emptyHintLayout.setVisibility(View.GONE);
            loadFailedLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            emptyHintLayout.setVisibility(View.VISIBLE);
            loadFailedLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //isChange为"1000"时该项改为预约已取消，为"2000"时改为状态"2"
        switch (resultCode){
            case 0x3e8:
                String isChange = data.getStringExtra("isChange");
                String position = data.getStringExtra("position");
                if ("1000".equals(isChange) && !"-1".equals(position)){
                    resultEntity.getData().getList().get(Integer.parseInt(position)).setState("4");
                    resultEntity.getData().getList().get(Integer.parseInt(position)).setState_name("预约已取消");
                    adapter.notifyDataSetChanged();
                }else if("2000".equals(isChange) && !"-1".equals(position)){
                    resultEntity.getData().getList().get(Integer.parseInt(position)).setState("2");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class BookingListCallback implements com.caldenex.component.datarequest.neworkWrapper.ResponseCallback{
        @Override
        public void onResponse(BaseData data) {
            // Drops replies meant for a callback that onRefresh has since replaced.
            if (this != responseCallback) {
                return;
            }
            // Runs for every reply to the current callback, success or failure.
            progressLayout.setVisibility(View.GONE);
            // Failure path. The refresh spinner and loading footer are stopped first, and the rest
            // depends on whether the first page or a later one was requested.
            if(!RequestHelper.checkResponse(getActivity(), data,false)){
                refreshView.setRefreshing(false);
                listView.hideLoadingFooter();
                // On the first page, code 50000 shows the empty hint; any other failure shows the
                // failure view, with icon and text chosen by connectivity.
                if (pageNumber == 1) {
                    if (data.getCode() == 50000) {
                        listView.setVisibility(View.GONE);
                        emptyHintLayout.setVisibility(View.VISIBLE);
                        loadFailedLayout.setVisibility(View.GONE);
                        refreshView.setVisibility(View.GONE);

                    } else {
                        showLoadFailed(true);
                    }
                } else {
                    // A later page always rolls pageNumber back, so a failed page 3 leaves it at 2
                    // and the next load-more asks for page 3 again. Code 50000 ends the list;
                    // other errors show a toast unless the reply is marked intermediate.
                    if(data.getCode() == 50000){
                        pageNumber--;
                        listView.showFooter("已经到底了");
                    }else{
                        pageNumber--;
                        if(!data.isIntermediate())
                            Toast.makeText(context,"获取更多数据失败，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // A success clears any failure view left by an earlier attempt.
            loadFailedLayout.setVisibility(View.GONE);
            showLoadFailed(false);
            if (pageNumber == 1) {
                resultEntity = (BookingReferralResultEntity) data.getData();
                // A successful transport reply still carries its own code: 10000 renders the page
                // through the handler, 50000 shows the empty hint, and any other code shows the
                // failure view.
                if(resultEntity.getCode() == 10000){
                    handler.sendEmptyMessage(0x3E8);
                }else if(resultEntity.getCode() == 50000){
                    listView.setVisibility(View.GONE);
                    emptyHintLayout.setVisibility(View.VISIBLE);
                    loadFailedLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.GONE);
                }else{
                    showLoadFailed(true);
                }

                // Stopped here for every first-page outcome; later pages stop the loading footer
                // instead.
                refreshView.setRefreshing(false);
            }else{
                moreResultEntity = (BookingReferralResultEntity) data.getData();
                // The message is only queued, so hideLoadingFooter below does not wait for the
                // page to be merged.
                handler.sendEmptyMessage(0x7D0);
                listView.hideLoadingFooter();
            }
        }
    }

    /**
     * Draws one row per BookingReferralEntity. It keeps the list given to setItems by reference
     * rather than copying it.
     */
    class BookingAdapter extends BaseAdapter{

        private LayoutInflater inflater;
        private Context context;
        private List<BookingReferralEntity> items = new ArrayList<>();

        BookingAdapter(Context context){
            this.context = context;
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // Needs a non-null items list. The handler only passes lists it has already checked
            // for null.
            return  !items.isEmpty()?items.size():0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // child views are cached in a ViewHolder stored as the tag.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_booking_list,null);
                holder.headerImage = (ImageView) convertView.findViewById(R.id.booking_list_header);
                holder.nameText = (TextView) convertView.findViewById(R.id.booking_list_name);
                holder.statusText = (TextView) convertView.findViewById(R.id.my_booking_status);
                holder.positionText = (TextView) convertView.findViewById(R.id.booking_list_position);
                holder.timeText = (TextView) convertView.findViewById(R.id.booking_list_time);
                holder.addressText = (TextView) convertView.findViewById(R.id.booking_list_address);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            BookingReferralEntity entity = items.get(i);
            ImageDisplayHelper.getInstance().displayFamilyHeader(entity.getExpert_pic(),holder.headerImage);
            holder.nameText.setText(entity.getExpert_name());
            holder.positionText.setText(entity.getDepart());
            holder.timeText.setText(entity.getTodate());
            holder.addressText.setText(entity.getHospital());
            String desc = "";
            String state = "";

            if (entity != null){
                // Each state code maps to a label. States "1" and "2" also set the highlight flag,
                // codes 3, 4, 6 and 7 all share one label, and any other code falls to the last
                // branch.
                if ("1".equals(entity.getState())) {
                    desc = "等待审核";
                    state = "1";
                } else if ("2".equals(entity.getState())) {
                    desc = "等待就诊";
                    state = "1";
                } else if ("3".equals(entity.getState())) {
                    desc = "预约已取消";
                    state = "";
                } else if ("4".equals(entity.getState())) {
                    desc = "预约已取消";
                    state = "";
                } else if ("5".equals(entity.getState())) {
                    desc = "成功就诊";
                    state = "";
                } else if ("6".equals(entity.getState())) {
                    desc = "预约已取消";
                    state = "";
                } else if ("7".equals(entity.getState())) {
                    desc = "预约已取消";
                    state = "";
                } else if ("10".equals(entity.getState())) {
                    desc = "就诊结束";
                    state = "";
                } else {
                    desc = "未知";
                    state = "";
                }
            }

            // The highlight flag picks app_color; every other state uses public_textview_color04.
            // The colours come from the fragment's context, not the adapter's own field.
            if ("1".equals(state)) {
                holder.statusText.setTextColor(BookingReferralFragment.this.context.getResources().getColor(R.color.app_color));
            } else {
                holder.statusText.setTextColor(BookingReferralFragment.this.context.getResources().getColor(R.color.public_textview_color04));
            }

            holder.statusText.setText(desc);
            return convertView;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show after the next
         * notifyDataSetChanged.
         */
        public void setItems(List<BookingReferralEntity> items){
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views so recycled rows skip repeated findViewById calls.
         */
        class ViewHolder{
            ImageView headerImage;
            TextView nameText;
            TextView statusText;
            TextView positionText;
            TextView timeText;
            TextView addressText;
        }
    }
}
