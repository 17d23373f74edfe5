/*
 * Builds the online consultation page. It has two entry rows that open other screens, plus a grid
 * of special-disease items and a list of doctor items whose URLs open through UrlRouter. Content
 * first comes from OnlineConsultationCache, or from the bundled onlineConsultation.json asset when
 * nothing is cached, and is shown at once; a server request then replaces it and updates the
 * cache. Pull-to-refresh repeats the request, and isRefreshing decides whether a result toast
 * appears. Bound views exist between onCreateView and onDestroyView, and the pending request is
 * cancelled in onDestroy.
 */
package com.caldenex.askxywy.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorActivity;
import com.caldenex.askxywy.adapters.FamousDoctorAdapter;
import com.caldenex.askxywy.adapters.SpecialDiseaseAdapter;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.model.entity.OnlineConsultationConsultation;
import com.caldenex.askxywy.model.entity.OnlineConsultationResultModel;
import com.caldenex.askxywy.model.entity.OnlineConsultationSpecial;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.OnlineConsultationCache;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.GridViewForScrollView;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * Serves as the click listener for both entry rows and as the item listener for both the grid and
 * the list, telling the sources apart by view id.
 */
public class OnlineConsultationFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Recreated in every initViews call and filled by bindConsultationModel. onItemClick reads
     * items back by position.
     */
    private SpecialDiseaseAdapter specialAdapter;
    private FamousDoctorAdapter doctorAdapter;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.refresh)
    LinearLayout refresh;
    @Bind(R.id.Lback)
    ImageButton Lback;

    @Bind(R.id.online_consultation_ask_iv)
    ImageView onlineConsultationAskIv;
    @Bind(R.id.online_consultation_ask_tv)
    TextView onlineConsultationAskTv;
    @Bind(R.id.online_consultation_ask_hint)
    TextView onlineConsultationAskHint;
    @Bind(R.id.online_consultation_ask)
    RelativeLayout onlineConsultationAsk;
    @Bind(R.id.online_consultation_swipe_refresh_layout)
    PullToRefreshView onlineConsultationSwipeRefreshLayout;
    @Bind(R.id.online_consultation_telephone_doctor_iv)
    ImageView onlineConsultationTelephoneDoctorIv;
    @Bind(R.id.online_consultation_telephone_doctor_tv)
    TextView onlineConsultationTelephoneDoctorTv;
    @Bind(R.id.online_consultation_telephone_doctor_hint)
    TextView onlineConsultationTelephoneDoctorHint;
    @Bind(R.id.online_consultation_telephone_doctor)
    RelativeLayout onlineConsultationTelephoneDoctor;
    @Bind(R.id.online_consultation_special)
    TextView onlineConsultationSpecial;
    @Bind(R.id.online_consultation_special_hint)
    TextView onlineConsultationSpecialHint;
    @Bind(R.id.online_consultation_special_layout)
    LinearLayout onlineConsultationSpecialLayout;
    @Bind(R.id.online_consultation_special_gridview)
    GridViewForScrollView onlineConsultationSpecialGridview;
    @Bind(R.id.online_consultation_famous_doctor)
    TextView onlineConsultationFamousDoctor;
    @Bind(R.id.online_consultation_famous_doctor_hint)
    TextView onlineConsultationFamousDoctorHint;
    @Bind(R.id.online_consultation_famous_doctor_layout)
    LinearLayout onlineConsultationFamousDoctorLayout;
    @Bind(R.id.online_consultation_famous_doctor_listview)
    ListViewForScrollView onlineConsultationFamousDoctorListview;

    /**
     * Created on first use and then reused, so the initial load and every refresh share one
     * callback instance.
     */
    private ConsultationResponseListener responseListener;
    /**
     * Set only when a pull-to-refresh starts a request. It selects whether the callback shows a
     * toast, and is cleared by the first non-null response.
     */
    private boolean isRefreshing = false;
    private View contentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. It is bound again each time, because
        // unbind in onDestroyView() nulls every bound field.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_online_consultation, container, false);
        }
        ButterKnife.bind(this, contentView);
        initViews();
        // Every view creation reloads: cached or asset data appears immediately, and a fresh
        // server request is sent.
        loadConsultationData();
        return contentView;
    }

    /**
     * Handles each response of the shared request. A null refresh layout means the views were
     * unbound after onDestroyView, so the response is dropped instead of touching null fields.
     */
    private class ConsultationResponseListener implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            if (onlineConsultationSwipeRefreshLayout == null) {
                return;
            }
            // The spinner is stopped for every response, whether it succeeds or not.
            onlineConsultationSwipeRefreshLayout.setRefreshing(false);
            // On success, a toast appears only for a user-started refresh. The model is then shown
            // and cached, so the next view creation starts from it.
            if (data != null && RequestHelper.checkResponse(getActivity(), data, false)) {
                if (isRefreshing) {
                    isRefreshing = false;
                    Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
                }
                OnlineConsultationResultModel model = (OnlineConsultationResultModel) data.getData();
                bindConsultationModel(model);
                OnlineConsultationCache.cacheModel(model);
            } else if (data != null && isRefreshing) {
                isRefreshing = false;
                if(!data.isIntermediate()) {
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Needs getActivity() to be non-null, since the asset is read through its application context.
     */
    private void loadConsultationData() {
        Context context = getActivity();

        OnlineConsultationResultModel model = OnlineConsultationCache.getCachedModel();
        // The asset is the fallback, so the page has content before any server response. It is
        // cached so later view creations skip the file read.
        if (model == null) {
            String jsonString = CommonUtils.readAssetText("onlineConsultation.json",
                    context.getApplicationContext());
            model = GsonHelper.getInstance().fromJson(jsonString,
                    OnlineConsultationResultModel.class);
            OnlineConsultationCache.cacheModel(model);
            LogUtil2.log("cachegotoFile:from asses");
        }else{
            LogUtil2.log("cachegotoFile:from catch");
        }

        // display model data
        bindConsultationModel(model);
        // request data from server
        requestConsultationData();
    }

    private void requestConsultationData() {
        if (responseListener == null) {
            responseListener = new ConsultationResponseListener();
        }
        // This request type is also the key that onDestroy() cancels with.
        XywyApi.getOnlineConsultation(responseListener, DatabaseRequestType.OnlineConsultation);
    }

    /**
     * Relies on ButterKnife.bind having already run, since every view used here is a bound field.
     * Both adapters are rebuilt, so they start empty until bindConsultationModel fills them.
     */
    private void initViews() {
        refresh.setVisibility(View.GONE);
        title_name.setText(R.string.online_consultation);
        Lback.setVisibility(View.GONE);

        onlineConsultationAsk.setOnClickListener(this);
        onlineConsultationTelephoneDoctor.setOnClickListener(this);
        specialAdapter = new SpecialDiseaseAdapter(getActivity());
        onlineConsultationSpecialGridview.setAdapter(specialAdapter);
        onlineConsultationSpecialGridview.setOnItemClickListener(this);
        doctorAdapter = new FamousDoctorAdapter(getActivity());
        onlineConsultationFamousDoctorListview.setAdapter(doctorAdapter);
        onlineConsultationFamousDoctorListview.setOnItemClickListener(this);

        onlineConsultationSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // With no network, the spinner is stopped immediately and no request is sent,
                // because no callback would arrive to stop it.
                if (WebCookieUtil.isNetworkConnected(getActivity())) {
                    isRefreshing = true;
                    requestConsultationData();
                } else {
                    isRefreshing = false;
                    onlineConsultationSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null; the response listener checks for that before
        // touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = null;
        switch (parent.getId()) {
            case R.id.online_consultation_special_gridview:
                switch (position) {
                    default:
                        url = specialAdapter.getItemData(position).getUrl();
                        UrlRouter.openUrl((Context) getActivity(), url);
                        break;
                }
                break;
            case R.id.online_consultation_famous_doctor_listview:
                switch (position) {
                    default:
                        url = doctorAdapter.getItemData(position).getUrl();
                        UrlRouter.openUrl((Context) getActivity(), url);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.online_consultation_ask:
                SpecialDocVisitActivity.start(getActivity());
                break;
            case R.id.online_consultation_telephone_doctor:
                intent = new Intent().setClass(getActivity(), FamilyDoctorActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows each section only when its status equals 1 and otherwise hides both its header layout
     * and its list. For example, a special status of 0 with a consultation status of 1 hides the
     * grid and shows the doctor list. A hidden section's adapter keeps whatever data it already
     * had. model, its data, special and consultation must all be non-null.
     */
    private void bindConsultationModel(OnlineConsultationResultModel model) {
        OnlineConsultationSpecial special = model.getData().getSpecial();
        OnlineConsultationConsultation consultation = model.getData().getConsultation();

        if (special.getStatus() == 1) {
            onlineConsultationSpecialLayout.setVisibility(View.VISIBLE);
            onlineConsultationSpecialGridview.setVisibility(View.VISIBLE);
            specialAdapter.setData(special.getData());
        } else {
            onlineConsultationSpecialLayout.setVisibility(View.GONE);
            onlineConsultationSpecialGridview.setVisibility(View.GONE);
        }

        if (consultation.getStatus() == 1) {
            onlineConsultationFamousDoctorLayout.setVisibility(View.VISIBLE);
            onlineConsultationFamousDoctorListview.setVisibility(View.VISIBLE);
            doctorAdapter.setData(consultation.getData());
        } else {
            onlineConsultationFamousDoctorLayout.setVisibility(View.GONE);
            onlineConsultationFamousDoctorListview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause() so start and end pair up.
        AnalyticsTracker.onPageStart("p_dd_dsgan");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("p_dd_dsgan");
    }

    @Override
    public void onDestroy() {
        // Cancelling by request type keeps a response from arriving after the fragment is gone.
        // Responses that arrive between onDestroyView and this point are handled by the null check
        // in the listener.
        super.onDestroy();
        XywyApi.cancelRequest(DatabaseRequestType.OnlineConsultation);
    }
}
