/*
 * Fetches a fans list through FansListInteractor, converts each returned DataBean into a
 * MyFansBean and shows the result in a RecyclerView wrapped by a LoadMoreWrapper footer.
 * onCreateView runs initViews before requestFans because the request shows loadingDialog4, which
 * initViews creates. The response callback uses fansAdapter, recyclerView and loadMoreWrapper,
 * which initViews also sets up. The dialog is closed on both response branches and again in
 * onDestroy. The wrapper becomes the RecyclerView's adapter only after a non-empty list arrives,
 * so an empty or rejected response leaves the list with no adapter.
 */
package com.caldenex.askxywy.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.MyFansAdapter;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.interactor.FansListInteractor;
import com.caldenex.askxywy.model.entity.LiveUserFanslistInteractorEntity;
import com.caldenex.askxywy.model.entity.MyFansBean;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.core.app.AppContextProvider;
import com.caldenex.callback.ResultCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.uilibrary.recycler.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyFansListFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private MyFansAdapter fansAdapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Replaced as a whole by each accepted non-empty response. Until then it is an empty list that
     * is not handed to the adapter.
     */
    List<MyFansBean> fansList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_live_show_my_fans_list, container, false);
        // Must come before requestFans, since showLoadingDialog4 calls methods on loadingDialog4,
        // which is null until initViews assigns it.
        initViews(rootView);
        requestFans();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_show_my_fans_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        fansAdapter = new MyFansAdapter(getActivity());
        fansAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // add footer
        loadMoreWrapper = new LoadMoreWrapper<>(fansAdapter);
        // The wrapper shows the loading_view layout as its trailing row while more items are
        // requested.
        loadMoreWrapper.setLoadMoreView(R.layout.loading_view);
        loadMoreWrapper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= 10; i++) {
                            MyFansBean entity = new MyFansBean();
                            fansAdapter.addItem(entity);
                        }
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                }, 3000);
            }
        });

        // A new dialog with the loading_dialog theme is created on each view creation.
        // showLoadingDialog4 sets its content every time it runs.
        loadingDialog4 = new Dialog(getContext(), R.style.loading_dialog);
    }

    /**
     * Shows the blocking dialog and then starts the interactor. An accepted response binds the
     * converted list and closes the dialog through onFansLoaded. A rejected one only closes the
     * dialog through dismissLoadingDialog3.
     */
    private void requestFans() {
        showLoadingDialog4();
        ResultCallback callback = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData data) {
                if (RequestHelper.checkResponse(getActivity(), data, true)) {
                    LiveUserFanslistInteractorEntity fansInfo = (LiveUserFanslistInteractorEntity) data.getData();
                    final List<LiveUserFanslistInteractorEntity.DataBean> contentList
                            = fansInfo.getData();
                    // A null or empty list keeps the previous fansList and adapter state.
                    // onFansLoaded still runs, so the dialog closes.
                    if (contentList != null && contentList.size() > 0) {
                        fansList = convertEntities(fansInfo);
                        fansAdapter.setData(fansList);
                        // The adapter is set here rather than in initViews, so the list has none
                        // until the first non-empty page arrives. The wrapper hands item rows to
                        // fansAdapter and appends its footer row.
                        recyclerView.setAdapter(loadMoreWrapper);
                    }
                    onFansLoaded();
                } else {
                    dismissLoadingDialog3();
                }
            }
        };

        // Built with the application context from AppContextProvider and null as its second
        // argument. execute() starts the request, and the result is delivered to callback.
        FansListInteractor fansListInteractor = new FansListInteractor(
                AppContextProvider.getContext(), null, callback);
        fansListInteractor.execute();
    }

    /**
     * Maps each DataBean to a new MyFansBean holding a fresh UserBean, keeping the input order;
     * for example, three DataBeans give a three-item list. Name and synopsis are copied only when
     * CommonUtils.isNotEmpty accepts them; otherwise those UserBean fields are never set.
     * getUser() is dereferenced without a check, so each DataBean needs a non-null user.
     */
    private List<MyFansBean> convertEntities(LiveUserFanslistInteractorEntity entity) {
        List<MyFansBean> result = new ArrayList<>();
        List<LiveUserFanslistInteractorEntity.DataBean> oldList = entity.getData();
        for (LiveUserFanslistInteractorEntity.DataBean one : oldList) {
            MyFansBean newEntity = new MyFansBean();
            newEntity.setTouserid(one.getTouserid());
            newEntity.setUserid(one.getUserid());
            MyFansBean.UserBean userBean = new MyFansBean.UserBean();
            userBean.setUserid(one.getUser().getUserid());
            userBean.setState(one.getUser().getState());
            if (CommonUtils.isNotEmpty(one.getUser().getName())) {
                userBean.setName(one.getUser().getName());
            }
            userBean.setLever(one.getUser().getLever());
            userBean.setSex(one.getUser().getSex());
            if (CommonUtils.isNotEmpty(one.getUser().getSynopsis())) {
                userBean.setSynopsis(one.getUser().getSynopsis());
            }
            newEntity.setUser(userBean);
            result.add(newEntity);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // The null check covers onDestroy running before onCreateView has created the dialog.
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shared by showLoadingDialog4, onFansLoaded, dismissLoadingDialog3 and onDestroy. It stays
     * null until initViews runs.
     */
    private Dialog loadingDialog4;

    /**
     * Inflates dialog_common_layout and uses only its layout_control RelativeLayout as the dialog
     * content, sized to fill the dialog.
     */
    private void showLoadingDialog4() {
        View rLayout = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_common_layout, null);
        RelativeLayout loadLayout = (RelativeLayout) rLayout
                .findViewById(R.id.layout_control);
        // Turning off cancelable stops the dialog's own cancel handling. The key listener below
        // still closes it explicitly on Back.
        loadingDialog4.setCancelable(false);
        loadingDialog4.setContentView(loadLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog4.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog4.dismiss();
                }
                // Returning false leaves the key event unconsumed, so default key handling still
                // runs after the dismiss.
                return false;
            }
        });
        loadingDialog4.show();
    }

    /**
     * Called after every accepted response, even an empty one. invalidate() asks the RecyclerView
     * to redraw.
     */
    public void onFansLoaded() {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        recyclerView.invalidate();
    }

    /**
     * Used on the rejected-response branch. It only closes the dialog and leaves the list as it
     * was.
     */
    public void dismissLoadingDialog3() {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
    }
}
