/*
 * Shows a paged list of recorded live shows in a RecyclerView wrapped by a LoadMoreAdapter.
 * onCreateView first builds the views, the load-more listener and the loading dialog, then
 * loadData fetches page 1 behind a modal dialog. Each LiveListInteractor reply is checked with
 * RequestHelper and converted into VideoShowBean items by convertToVideoShows. Page 1 replaces
 * videoList. Each later page is appended, and pageIndex then advances. An empty later page
 * switches the wrapper to its no-more-data state.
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
import com.caldenex.askxywy.adapters.VideoShowAdapter;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.interactor.LiveListInteractor;
import com.caldenex.askxywy.model.entity.LiveUserLivelistInteractorEntity;
import com.caldenex.askxywy.model.entity.VideoShowBean;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.core.app.AppContextProvider;
import com.caldenex.callback.ResultCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.uilibrary.recycler.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播秀录播列表界面
 */
public class LiveShowRecordListFragment extends BaseFragment {
private View rootView;
	private VideoShowAdapter adapter;
	private LoadMoreAdapter loadMoreWrapper;
	private List<VideoShowBean> videoList = new ArrayList<>();
	RecyclerView recyclerView;
	private Dialog loadingDialog3;
	/**
	 * Number of the last page loaded. Load-more requests pageIndex + 1 and only advances the
	 * counter once that page arrives with at least one entry.
	 */
	private int pageIndex = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
					   Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_show_list, container, false);
		// Must run before loadData, because loadData shows loadingDialog3, which initViews
		// creates.
		initViews(rootView);
		loadData();
		return rootView;
	}


	private void initViews(View layoutView) {
		recyclerView = (RecyclerView) layoutView.findViewById(R.id.live_show_list_recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

		adapter = new VideoShowAdapter(getActivity());

		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
			}
			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		loadMoreWrapper = new LoadMoreAdapter<>(adapter, recyclerView);
		loadMoreWrapper.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {

				// Posting to a new Handler defers the request until after the current callback has
				// returned. The Runnable runs on the looper of the calling thread.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						ResultCallback<BaseData> o = new ResultCallback<BaseData>() {
							@Override
							public void onResult(BaseData data) {
								// A failed check returns without touching pageIndex, so the next
								// load-more asks for the same page again.
								if (!RequestHelper.checkResponse(getContext(), data, true)) {
									return;
								} else {
									LiveUserLivelistInteractorEntity livelistInteractorEntity = (LiveUserLivelistInteractorEntity) data.getData();
									List<LiveUserLivelistInteractorEntity.DataBean> dataBeanList = livelistInteractorEntity.getData();
									// For example, with pageIndex at 1 the request is for page 2.
									// A non-empty reply is appended and pageIndex becomes 2, so
									// the next request is for page 3.
									if (dataBeanList!=null&&dataBeanList.size()>0){
										List<VideoShowBean> videoShowBeanList = convertToVideoShows(livelistInteractorEntity);
										appendVideos(videoShowBeanList);
										pageIndex++;
									}else {
										// An empty or null page marks the wrapper as having no
										// more data.
										setEmptyState(true);
									}
								}

							}
						};
						LiveListInteractor interactor = new LiveListInteractor(AppContextProvider.getContext(),null,o,pageIndex+1);
						interactor.execute();
					}
				});
			}
		});
		loadingDialog3 = new Dialog(getContext(), R.style.loading_dialog);
	}
	private void loadData(){
		pageIndex = 1;
		showLoadingDialog3();
		ResultCallback<BaseData> o = new ResultCallback<BaseData>() {
			@Override
			public void onResult(BaseData data) {
				if (!RequestHelper.checkResponse(getContext(), data, true)) {
					// A failed first load only closes the dialog and attaches no adapter to the
					// list.
					dismissDialog();
				} else {

					LiveUserLivelistInteractorEntity livelistInteractorEntity = (LiveUserLivelistInteractorEntity) data.getData();
					List<LiveUserLivelistInteractorEntity.DataBean> dataBeanList = livelistInteractorEntity.getData();
					if (dataBeanList!=null&&dataBeanList.size()>0){
						// The wrapper is attached only when page 1 has entries. With an empty
						// first page the RecyclerView has no adapter, so load-more can never fire.
						videoList = convertToVideoShows(livelistInteractorEntity);
						adapter.setData(videoList);
						recyclerView.setAdapter(loadMoreWrapper);
					}
					// Reached for both a full and an empty first page. It closes the dialog and
					// redraws.
					onLoadFinished();

				}
			}
		};
		LiveListInteractor interactor = new LiveListInteractor(AppContextProvider.getContext(),null,o,1);
		interactor.execute();
	}
	/**
	 * 追加视频列表
	 */
	private void appendVideos(List<VideoShowBean> videos) {
		// Appends to the list the adapter was given and hands it over again. The wrapper is
		// notified so the footer and the new rows are laid out.
		videoList.addAll(videos);
		adapter.setData(videoList);
		loadMoreWrapper.notifyDataSetChanged();
	}

	private void setEmptyState(boolean hideFooter) {
		loadMoreWrapper.setNoMoreData(hideFooter);
		recyclerView.invalidate();
	}
	/**
	 * Inflates a fresh layout on every call and makes the dialog non-cancelable. The back key
	 * still closes it through the key listener.
	 */
	private void showLoadingDialog3() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.dialog_common_layout, null);
		RelativeLayout relativeLayout = (RelativeLayout) view
				.findViewById(R.id.layout_control);
		loadingDialog3.setCancelable(false);
		loadingDialog3.setContentView(relativeLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		loadingDialog3.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					loadingDialog3.dismiss();
				}
				// Returning false leaves the back key event unconsumed after the dialog is closed.
				return false;
			}
		});
		loadingDialog3.show();
	}

	public void onLoadFinished() {
		if (loadingDialog3 != null)
			loadingDialog3.dismiss();
		recyclerView.invalidate();
	}
	public void dismissDialog() {
		if (loadingDialog3 != null)
			loadingDialog3.dismiss();
	}

	@Override
	public void onDestroy() {

		// Closes the dialog so it does not stay on screen after the fragment is destroyed.
		if (loadingDialog3 != null) {
			loadingDialog3.dismiss();
		}
		super.onDestroy();

	}
	/**
	 * Entries that are null are skipped. Optional text fields are copied only when non-empty, so a
	 * bean keeps its default value for blank input. Every non-null entry must have a non-null
	 * user, because the user's fields are read without a check.
	 */
	private List<VideoShowBean> convertToVideoShows(LiveUserLivelistInteractorEntity liveUserLivelistInteractorEntity) {
		List<VideoShowBean> data = new ArrayList<>();
		VideoShowBean.UserBean user;
		VideoShowBean item = null;
		for (LiveUserLivelistInteractorEntity.DataBean dataBean : liveUserLivelistInteractorEntity.getData()) {
			if (dataBean != null) {
				item = new VideoShowBean();
				item.setAmount(dataBean.getAmount());
				if (CommonUtils.isNotEmpty(dataBean.getCreatetime())) {
					item.setCreatetime(dataBean.getCreatetime());
				}
				item.setId(dataBean.getId());
				if (CommonUtils.isNotEmpty(dataBean.getName())) {
					item.setName(dataBean.getName());
				}
				if (CommonUtils.isNotEmpty(dataBean.getRtmp())) {
					item.setRtmp(dataBean.getRtmp());
				}
				item.setState(dataBean.getState());
				item.setUserid(dataBean.getUserid());
				if (CommonUtils.isNotEmpty(dataBean.getCover())) {
					item.setCover(dataBean.getCover());
				}

				if (CommonUtils.isNotEmpty(dataBean.getChatroomsid())) {
					item.setChatroomsid(dataBean.getChatroomsid());
				}

				if (CommonUtils.isNotEmpty(dataBean.getVod())) {
					item.setVod(dataBean.getVod());
				}

				user = new VideoShowBean.UserBean();
				user.setUserid(dataBean.getUser().getUserid());
				user.setState(dataBean.getUser().getState());
				if (CommonUtils.isNotEmpty(dataBean.getUser().getName())) {
					user.setName(dataBean.getUser().getName());
				}
				// The server's level value goes into the bean's setLever field.
				user.setLever(dataBean.getUser().getLevel());
				user.setSex(dataBean.getUser().getSex());

				if (CommonUtils.isNotEmpty(dataBean.getUser().getSynopsis())) {
					user.setSynopsis(dataBean.getUser().getSynopsis());
				}
				item.setUser(user);
				data.add(item);
			}
		}

		return data;
	}
}
