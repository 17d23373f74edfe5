/*
 * Builds the news category tabs from a server category list and shows a retry view when loading
 * fails. onViewCreated and the reload button both call bindChannelListeners; its callback copies
 * each category's name and id into tabNames and tabIds, then calls setupTabs and shows the content
 * layout. On failure it shows failedView, with an icon and text chosen by whether the network is
 * connected. createFragments and getChannelTitles both read tabNames, so each tab gets one
 * NewsTabItemFragmentNew carrying its name. onResume and onPause report page start and end under
 * the same page key.
 */
package com.caldenex.askxywy.domain.news.news;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.news.fragment.NewsBaseFragment;
import com.caldenex.askxywy.domain.news.model.NewsTabEntity;
import com.caldenex.askxywy.model.entity.NewsCateEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class NewsTabFragment extends NewsBaseFragment {
    /**
     * tabNames and tabIds run in parallel: index i in both comes from the same category. Both are
     * cleared and refilled on each successful response.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<String> tabIds = new ArrayList<>();

    private Dialog loadingDialog;
    private LinearLayout failedView, contentView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindChannelListeners();
        // A new dialog is only created here; an existing one is shown again explicitly.
        if (null == loadingDialog) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
        } else {
            loadingDialog.show();
        }

        failedView = (LinearLayout) view.findViewById(R.id.load_failed_view);
        view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载
                // Retries the whole category request, which refills the tabs on success.
                bindChannelListeners();
            }
        });
        contentView = (LinearLayout) view.findViewById(R.id.news_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page key.
        AnalyticsTracker.onPageStart("p_toutiao_nav_toutiao");
    }


    @Override
    public void onPause() {
        AnalyticsTracker.onPageEnd("p_toutiao_nav_toutiao");
        super.onPause();
    }

    private void bindChannelListeners() {
        XywyApi.getNewsCategories(new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                // Dismissed only if it is showing, on success and on failure alike.
                if (null != loadingDialog && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // A null response counts as a failure without calling checkResponse.
                boolean valid = baseData != null && RequestHelper.checkResponse(getContext(), baseData, false);
                if (valid == true) {
                    NewsCateEntity entity1 = (NewsCateEntity) baseData.getData();
                    List<NewsTabEntity.DataBean.CatListBean> cats = convertCategories(entity1);
                    // Clearing first keeps a retry from appending duplicate tabs.
                    tabNames.clear();
                    tabIds.clear();
                    for (NewsTabEntity.DataBean.CatListBean catListBean : cats) {
                        tabNames.add(catListBean.getName());
                        tabIds.add(catListBean.getId());
                    }
                    setupTabs();
                    // A successful but empty category list still shows the content layout, with
                    // zero tabs.
                    showChannelLayout();
                } else {
                    hideChannelLayout();
                    ToastHelper.showShortRes(XywyApp.getAppContext(), R.string.common_no_net);
                }
            }
        }, null);
    }

    /**
     * Maps each category's id and category_name into a CatListBean. For example, two categories
     * give two beans in the same order, and a null data list gives an empty list.
     */
    private List<NewsTabEntity.DataBean.CatListBean> convertCategories(NewsCateEntity entity1) {
        List<NewsCateEntity.DataBean> data = entity1.getData();
        List<NewsTabEntity.DataBean.CatListBean> list = new ArrayList<>();
        if (data != null) {
            for (NewsCateEntity.DataBean dataBean : data) {
                NewsTabEntity.DataBean.CatListBean catListBean = new NewsTabEntity.DataBean.CatListBean();
                catListBean.setId(dataBean.getId());
                catListBean.setName(dataBean.getCategory_name());
                list.add(catListBean);
            }
        }
        return list;
    }

    private void hideChannelLayout() {
        contentView.setVisibility(View.GONE);
        TextView textView = (TextView) failedView.findViewById(R.id.load_failed_text);
        ImageView imageView = (ImageView) failedView.findViewById(R.id.load_failed_imageview);
        // The connectivity check picks the failure icon and text: a general load failure when
        // connected, the no-network version otherwise.
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            imageView.setBackgroundResource(R.drawable.load_failed_icon1);
            textView.setText(R.string.load_failed);
        } else {
            imageView.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            textView.setText(R.string.no_network);
        }
        failedView.setVisibility(View.VISIBLE);
    }

    private void showChannelLayout() {
        contentView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment;
        // Builds one fragment per tab name, in tab order; each fragment gets its name in the
        // "CATE_TAG" argument.
        for (int i = 0; i < tabNames.size(); i++) {
            fragment = new NewsTabItemFragmentNew();
            Bundle args = new Bundle();
            args.putString("CATE_TAG", tabNames.get(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    protected List<String> getChannelTitles() {
        return tabNames;
    }
}
