/*
 * Shows the user's followed circles in a grid and recommended circles in a list. Both are loaded
 * from RequestApi.getMyCircleTabs whenever the fragment resumes or is shown again. The refreshing
 * flag decides whether a load reports through the pull-to-refresh spinner and toasts, or through
 * the loading dialog and failure view from BaseFragment. Following a recommendation sends its
 * circle id; on success, FollowCallback moves that item from the list into the grid and reloads
 * the tabs through the shared LoadCallback. Callbacks first check a bound view for null, since
 * unbind clears those fields.
 */
package com.caldenex.askxywy.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.activity.CirclePageActivity;
import com.caldenex.askxywy.community.adapter.CircleRecommendAdapter;
import com.caldenex.askxywy.community.adapter.CircleTabAdapter;
import com.caldenex.askxywy.community.model.CircleTabModel;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.GridViewForScrollView;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.HashMap;

public class CircleFragment extends BaseFragment implements CircleRecommendAdapter.RecdClickListener {

    @Bind(R.id.empty_hint_tv)
    TextView emptyHintTv;
    @Bind(R.id.circle_gridview)
    GridViewForScrollView CircleGridView;
    @Bind(R.id.circle_listview)
    ListViewForScrollView CircleListView;
    @Bind(R.id.empty_layout)
    LinearLayout EmptyLayout;
    @Bind(R.id.scrollview_tab)
    ScrollView CircleScrollView;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.circle_recd_hint)
    TextView circleRecdHint;

    @Bind(R.id.circle_swipe_layout)
    PullToRefreshView circleSwipeLayout;
    /**
     * 标识适配器上被点击的位置
     */
    private int clickedPosition;

    /**
     * listAdapter holds recommendations as RecdEntity items and gridAdapter holds followed circles
     * as AttenEntity items; the click handlers cast by that split.
     */
    private CircleRecommendAdapter listAdapter;
    private CircleTabAdapter gridAdapter;
    /**
     * True only between a pull-to-refresh gesture and the end of its load. Every LoadCallback
     * outcome and the offline branch set it back to false, so the next load takes the dialog path.
     */
    private boolean refreshing = false;
    /**
     * Created lazily and shared by screen loads and post-follow reloads, so every tab response
     * goes through one handler.
     */
    private LoadCallback loadCallback;
    private FollowCallback followCallback;
    /**
     * Built when a follow request is sent and handed to that request's FollowCallback, which adds
     * it to the grid on success.
     */
    private CircleTabModel.DataEntity.AttenEntity pendingAtten;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
        // Retry from the failure view; unless a refresh is pending, it takes the dialog path.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCircleTab();
            }
        });

        listAdapter = new CircleRecommendAdapter(getActivity(), this);
        CircleListView.setAdapter(listAdapter);
        CircleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the circle page for the tapped recommendation, e.g. cid "12" opens circle
                // 12. Integer.parseInt throws NumberFormatException if the cid is not a decimal
                // integer.
                if (listAdapter != null && listAdapter.getItem(position) != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("圈名称", ((CircleTabModel.DataEntity.RecdEntity) listAdapter.getItem(position)).getCircle_name());
                    CircleTabModel.DataEntity.RecdEntity entity = (CircleTabModel.DataEntity.RecdEntity) listAdapter.getItem(position);
                    CirclePageActivity.start(getActivity(), Integer.parseInt(entity.getCid()), entity.getCircle_name());
                }
            }
        });

        gridAdapter = new CircleTabAdapter(getActivity());
        CircleGridView.setAdapter(gridAdapter);
        CircleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the list handler, but the items are followed circles.
                if (gridAdapter != null && gridAdapter.getItem(position) != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("圈名称", ((CircleTabModel.DataEntity.AttenEntity) gridAdapter.getItem(position)).getCircle_name());
                    CircleTabModel.DataEntity.AttenEntity entity = (CircleTabModel.DataEntity.AttenEntity) gridAdapter.getItem(position);
                    CirclePageActivity.start(getActivity(), Integer.parseInt(entity.getCid()), entity.getCircle_name());
                }
            }
        });

        circleSwipeLayout.setOnRefreshListener(new PullToRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so that loadCircleTab hides the failure view instead of
                // showing the dialog, and so the response stops the spinner.
                refreshing = true;
                loadCircleTab();
            }
        });

    }

    private void loadCircleTab(){

        // Offline loads send no request and end at once through the refresh or failure branch
        // below.
        if (WebCookieUtil.isNetworkConnected(getActivity())){
            if(refreshing){
                loadFailedView.setVisibility(View.GONE);
            }
            else{
                onLoadStart();
            }
            if (loadCallback == null) {
                loadCallback = new LoadCallback();
            }
            // Tagged CircleTab so onDestroy can cancel it.
            RequestApi.getMyCircleTabs("1",loadCallback , DatabaseRequestType.CircleTab);
        }
        else {
            if (refreshing) {
                refreshing = false;
                circleSwipeLayout.setRefreshing(false);
                Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            }
            else{
                // When not refreshing, this shows the failure view; onLoadFailed checks
                // connectivity again, so it picks the no-network icon and text.
                onLoadFailed();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each list replaces its adapter's items only when present, so a response with a null list
     * keeps what that adapter already showed.
     */
    public void showTabData(CircleTabModel data) {
        if (data.getData() != null) {
            if (data.getData().getAtten()!=null&&!data.getData().getAtten().equals("")) {
                gridAdapter.setItems(data.getData().getAtten());
            }
            if (data.getData().getRecd()!=null&&!data.getData().getRecd().equals("")) {
                listAdapter.setItems(data.getData().getRecd());
            }

        }

    }

    @Override
    public void onFollowClick(final CircleTabModel.DataEntity.RecdEntity m, final int position) {

        // Logged-out users are sent to login instead of following.
        if (isLoggedIn()) {
            if (WebCookieUtil.isNetworkConnected(getActivity())) {
                // The grid entry is built from the recommendation's cid and name, so it can be
                // shown on success without another lookup.
                pendingAtten = new CircleTabModel.DataEntity.AttenEntity();
                pendingAtten.setCid(m.getCid());
                pendingAtten.setCircle_name(m.getCircle_name());
                clickedPosition = position;
                // Each request gets its own callback, so overlapping follows keep their own item.
                followCallback = new FollowCallback(pendingAtten, m);
                RequestApi.getAttentionList("1", m.getCid(),followCallback,DatabaseRequestType.Attention );
            } else {
                Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            }
        } else {
            UrlRouter.openLoginWithTarget(getActivity(), "navigator_activity_booking");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks arriving later see them null and return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both tabs.
        loadCircleTab();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isLoggedIn() {
        return UserManager.getInstance().getLoginModel() != null;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Passing false calls onResume(), which reloads the tabs.
        if (isVisibleToUser) {
            // When hidden, only the pause hook runs, and it does nothing beyond super here.
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onLoadStart() {
        // super shows the dialog; the failure view is then hidden so a retry does not leave the
        // old failure message visible.
        super.onLoadStart();
        if(loadFailedView!=null){
            loadFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        // circleSwipeLayout is null after onDestroyView, so a late call changes nothing.
        if(circleSwipeLayout!=null){
            circleSwipeLayout.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        if(circleSwipeLayout!=null){
            circleSwipeLayout.setVisibility(View.GONE);
            // These local lookups shadow the bound fields with the same ids. The icon and text
            // depend on connectivity at this moment; for example, offline gives
            // load_failed_nonet_icon with no_network.
            TextView loadFailedText = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
            ImageView loadFailedImageview = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
            if (WebCookieUtil.isNetworkConnected(getActivity())) {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
            loadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any tab load still in flight under the CircleTab type; follow requests use the
        // Attention type and are not cancelled here.
        RequestApi.cancelRequest(DatabaseRequestType.CircleTab);
    }

    private class LoadCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // The view is already destroyed, so the response is dropped, but the flag is still
            // cleared so a later load does not take the refresh path.
            if (circleSwipeLayout == null) {
                refreshing = false;
                return;
            }
            if (RequestHelper.checkResponse(getActivity(), data, false)) {
                CircleTabModel moreData= (CircleTabModel) data.getData();
                // With no followed circles, the grid is hidden and the empty layout shows a hint
                // that depends on login state.
                if (moreData.getData().getAtten().size()==0) {
                    if(isLoggedIn()){
                        emptyHintTv.setText(R.string.circle_login_hint);
                    }
                    else {
                        emptyHintTv.setText(R.string.circle_notlogin_hint);
                    }
                    CircleGridView.setVisibility(View.GONE);
                    EmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    CircleGridView.setVisibility(View.VISIBLE);
                    EmptyLayout.setVisibility(View.GONE);
                }
                // Only an empty list for a logged-in user gets the no-more-recommendations hint;
                // every other case uses the normal hint.
                if (moreData.getData().getRecd().size()==0) {
                    if (isLoggedIn()) {
                        circleRecdHint.setText(R.string.circle_login_no_recd_hint);
                    } else {
                        circleRecdHint.setText(R.string.circle_recd_nomorl_hint);
                    }
                }
                else {
                    circleRecdHint.setText(R.string.circle_recd_nomorl_hint);
                }


                // The adapters are filled after the visibility changes. A refresh then stops the
                // spinner and shows a toast, while a normal load dismisses the dialog.
                showTabData(moreData);
                if (refreshing) {
                    circleSwipeLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
                    refreshing = false;
                }
                else {
                    onLoadSuccess();
                }
            } else {
                if (refreshing) {
                    circleSwipeLayout.setRefreshing(false);
                    // A failed refresh shows a toast only when the response is not intermediate.
                    if(!data.isIntermediate()){
                        Toast.makeText(getActivity(), "刷新失败，请重新刷新", Toast.LENGTH_SHORT).show();
                    }
                    refreshing = false;
                } else {
                    // A failed normal load replaces the content with the failure view.
                    onLoadFailed();
                }

            }
        }
    }

    private class FollowCallback implements ResponseCallback {
        /**
         * Fixed for each request, so each response adds and removes the items of the follow that
         * created it.
         */
        private final CircleTabModel.DataEntity.AttenEntity atten;
        private final CircleTabModel.DataEntity.RecdEntity recd;

        FollowCallback(CircleTabModel.DataEntity.AttenEntity atten, CircleTabModel.DataEntity.RecdEntity recd) {
            this.atten = atten;
            this.recd = recd;
        }

        @Override
        public void onResponse(BaseData data) {
            // EmptyLayout is null once the view is unbound, and the response is then ignored.
            if (EmptyLayout == null) {
                return;
            }
            if (RequestHelper.checkResponse(getActivity(), data, false)) {
                ToastUtils.showCustomToast(getActivity(), "关注成功", R.drawable.public_right_white);
                EmptyLayout.setVisibility(View.GONE);
                CircleGridView.setVisibility(View.VISIBLE);
                // The grid gets the entry built at click time, and the empty layout was hidden
                // above because the grid now has at least one item.
                gridAdapter.addItem(atten);
                // Removes the followed recommendation wherever it now sits in the list.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    if (listAdapter.getItem(i) == recd) {
                        listAdapter.removeItem(i);
                        break;
                    }
                }
                // If this follow emptied the list, switch to the no-more-recommendations hint.
                if (listAdapter.getCount() == 0) {
                    circleRecdHint.setText(R.string.circle_login_no_recd_hint);
                }
                // Reloads both tabs to match the server. Unless a pull-to-refresh is in progress,
                // this reload reports through onLoadSuccess or onLoadFailed, so a failure hides
                // the content behind the failure view.
                if (loadCallback==null) {
                    loadCallback = new LoadCallback();
                }
                RequestApi.getMyCircleTabs("1", loadCallback, DatabaseRequestType.CircleTab);
            }
            else {
                if(!data.isIntermediate()){
                    // A failed follow leaves both lists unchanged.
                    ToastUtils.showCustomToast(getActivity(), "关注失败", R.drawable.public_right_white);
                }
            }

        }
    }

}
