/*
 * Builds the see-doctor screen: a vertical list whose header holds the search bar, shortcut tiles,
 * two horizontal doctor strips and two tabs, with the doctors of the selected tab below.
 * onCreateView wires the views, selects the hot tab, binds clicks and calls loadDoctorData, which
 * issues two independent requests. The index request fills the personal and expert strips with up
 * to five doctors taken from a random start, and keeps the full expert list for the expert tab;
 * the hot-doctor request fills the hot list. hotDoctors and expertDoctors are the shared state
 * that the tab methods swap into the SeeDoctorAdapter, while a loading dialog covers the screen
 * until the answers arrive.
 */
package com.caldenex.askxywy.domain.seedoc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.AllFuctionsActivity;
import com.caldenex.askxywy.activities.FamilyDoctorListActivity;
import com.caldenex.askxywy.activities.OrderPhoneDocListActivityV1;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.adapters.FamilyDoctorAdapter2;
import com.caldenex.askxywy.adapters.PersonalDoctorAdapter;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.interactor.IndexHomeInteractor;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.IndexHome3InteractorEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.core.app.AppContextProvider;
import com.caldenex.callback.ResultCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SeeDoctorFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mainRecyclerView;
    /**
     * This wrapper, not doctorAdapter, is the RecyclerView's adapter, so every data change is
     * announced through it to keep the header offset in step.
     */
    private HeaderAndFooterWrapper headerAdapter;
    private SeeDoctorAdapter doctorAdapter;
    /**
     * headerView scrolls as the first row of the main list. The tab labels, strips and shortcut
     * tiles are all looked up inside it rather than in rootView.
     */
    private View rootView, headerView;
    private TextView hotTabLabel;
    private TextView expertTabLabel;
    private RecyclerView personalDoctorList;
    private FamilyDoctorAdapter2 personalDoctorAdapter;     //个人/家庭医生列表适配器
    private RecyclerView expertDoctorList;                  //专家医生列表
    private PersonalDoctorAdapter expertDoctorAdapter;      //专家医生列表适配器
    /**
     * Created once and reused; each show replaces its content view.
     */
    private Dialog loadingDialog2;
    /**
     * Both lists start empty so the tab methods can run before any response arrives. The response
     * handlers then replace these lists with new ones instead of filling them.
     */
    private List<DoctorBean> hotDoctors = new ArrayList<>(), expertDoctors = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_seedoctor, container, false);
        mainRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_home_new);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mainRecyclerView.setLayoutManager(linearLayoutManager);
        doctorAdapter = new SeeDoctorAdapter(getContext());
        // The wrapper must be built and given its header before setAdapter, so that the header
        // sits at position 0 above the doctor rows.
        headerAdapter = new HeaderAndFooterWrapper<>(doctorAdapter);
        headerView = inflater.inflate(R.layout.layout_fragment_seedoctor_header, container, false);
        headerAdapter.addHeaderView(headerView);
        mainRecyclerView.setAdapter(headerAdapter);
        hotTabLabel = (TextView) headerView.findViewById(R.id.see_doctor_list_tab_label1);
        expertTabLabel = (TextView) headerView.findViewById(R.id.see_doctor_list_tab_label2);
        personalDoctorList = (RecyclerView) headerView.findViewById(R.id.see_doctor_personal_doctor_scroll);
        LinearLayoutManager personalLayoutManager = new LinearLayoutManager(getActivity());
        // Both header strips scroll sideways inside the vertically scrolling main list.
        personalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personalDoctorList.setLayoutManager(personalLayoutManager);
        personalDoctorAdapter = new FamilyDoctorAdapter2(getContext());
        personalDoctorList.setAdapter(personalDoctorAdapter);

        //专家医生列表
        expertDoctorList = (RecyclerView) headerView.findViewById(R.id.see_doctor_expert_doctor_scroll);
        LinearLayoutManager expertDoctorLayoutManager = new LinearLayoutManager(getActivity());
        expertDoctorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        expertDoctorList.setLayoutManager(expertDoctorLayoutManager);
        expertDoctorAdapter = new PersonalDoctorAdapter(getContext());
        expertDoctorList.setAdapter(expertDoctorAdapter);

        //默认显示热门
        showHotTab();

        // Listeners are bound only after every header view is found, because bindClickListeners
        // uses the tab label fields.
        bindClickListeners();
        // The requests start last. Their callbacks check getActivity before touching any views.
        loadDoctorData();
        return rootView;
    }

    private void loadDoctorData() {
        // One dialog covers both requests. It closes when the hot-doctor answer arrives, or when
        // either request fails.
        showLoadingDialog2();
        ResultCallback<BaseData> personalDoctorCallback = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData baseData) {
                // An answer that comes after the screen has closed finds no activity and is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (RequestHelper.checkResponse(getActivity(), baseData, true)) {    //拉取成功
                    IndexHome3InteractorEntity entity = (IndexHome3InteractorEntity) baseData.getData();
                    // The sale doctors are converted first and sampled afterwards, so the strip
                    // shows at most five. For example, 8 doctors with a random start of 6 give
                    // indexes 6, 7, 0, 1, 2.
                    List<DoctorBean> beans = convertSaleDoctors(entity);
                    //随机取5个执业医生
                    if (beans.size() > 0) {
                        // randomIndexes needs a positive count, which the size check above
                        // guarantees.
                        List<Integer> integers = randomIndexes(beans.size());
                        List<DoctorBean> doctorBeans = new ArrayList<>();
                        for (Integer i : integers) {
                            doctorBeans.add(beans.get(i));
                        }
                        personalDoctorAdapter.setDoctors(doctorBeans);
                    }

                    //专家医生列表随机取5个医生
                    List<DoctorBean> expertBeans = convertExpertDoctors(entity);
                    if (expertBeans.size() > 0) {
                        List<Integer> integers = randomIndexes(expertBeans.size());
                        List<DoctorBean> doctorBeans = new ArrayList<>();
                        for (Integer i : integers) {
                            doctorBeans.add(expertBeans.get(i));
                        }
                        expertDoctorAdapter.setDoctors(doctorBeans);
                    }
                    // The full expert list, not the five-doctor sample, backs the expert tab. The
                    // main list shows it only the next time showExpertTab runs.
                    expertDoctors = expertBeans;

                } else {                    //拉取失败
                    dismissLoadingOnFailure();
                }

            }
        };
        // The interactor is built with the application context and reaches this fragment only
        // through the callback, which guards against a detached fragment.
        IndexHomeInteractor mIndexRequestManager = new IndexHomeInteractor(AppContextProvider.getAppContext(), null,
                personalDoctorCallback, 100, 1, 1, 1, 1);
        //发起请求
        mIndexRequestManager.start();

        //热门医生
        XywyApi.getHotDoctors("", 1, 1000, null, new ResponseCallback() {
            @Override
            public void onResponse(BaseData receiveData) {
                // This is the same detached-fragment guard as in the index callback.
                if (getActivity() == null) {
                    return;
                }
                // The dialog is closed before the result is checked, so this answer ends the
                // loading state whether or not it succeeded.
                hideLoadingDialog();
                boolean b = RequestHelper.checkResponse(getContext(), receiveData, false);
                if (b == true) {
                    //拉取成功
                    DoctorHot1765Entity doctorhot1765 = (DoctorHot1765Entity) receiveData.getData();
                    // A null or empty list leaves the previous hot doctors in place.
                    if (doctorhot1765.getData().getList() == null || doctorhot1765.getData().getList().size() <= 0) {
                    } else {
                        hotDoctors = convertHotDoctors(doctorhot1765);
                        // If the expert tab is showing, the new list is only stored, and it
                        // appears when showHotTab next runs.
                        if (hotDoctors != null && hotDoctors.size() > 0 && doctorAdapter.getTabType() == 1) {
                            doctorAdapter.setData(hotDoctors);
                            headerAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    //拉取失败
                    dismissLoadingOnFailure();
                }
            }
        }, "");
    }

    /**
     * Maps each hot-doctor entry to a DoctorBean for HotDoctorDelegate. The amount is parsed as a
     * float and truncated, so "99.9" becomes price 99, and a non-numeric amount throws
     * NumberFormatException. The entry's paper value becomes the discount price string and its
     * diff is copied unchanged, and these two drive the choice between plain and discounted
     * pricing. The speciality goes into subject, while the entry's subject goes into department.
     */
    private List<DoctorBean> convertHotDoctors(DoctorHot1765Entity doctorEntity) {
        List<DoctorBean> doctorBeans = new ArrayList<>();
        for (DoctorHot1765Entity.DataBean.ListBean listBean : doctorEntity.getData().getList()) {
            DoctorBean doctorBean = new DoctorBean();
            if (listBean.getAmount() != null) {
                int hot_doctor_price = (int) Float.parseFloat(listBean.getAmount());
                doctorBean.setHot_doctor_price(hot_doctor_price);
            }
            if (listBean.getDid() != null) {
                doctorBean.setDoctor_id(String.valueOf(listBean.getDid()));
            }
            if (listBean.getH_num() != null) {
                doctorBean.setServiceNum(listBean.getH_num());
            }
            doctorBean.setHospital_level(listBean.getHosp_level());
            if (CommonUtils.isNotEmpty(listBean.getHospital())) {
                doctorBean.setHospital(listBean.getHospital());
            }
            if (CommonUtils.isNotEmpty(listBean.getJob())) {
                doctorBean.setJob(listBean.getJob());
            }
            doctorBean.setPhoto(listBean.getPhoto());
            if (CommonUtils.isNotEmpty(listBean.getRealname())) {
                doctorBean.setName(listBean.getRealname());
            }
            if (CommonUtils.isNotEmpty(listBean.getSpeciality())) {
                doctorBean.setSubject(listBean.getSpeciality());
            }
            if (CommonUtils.isNotEmpty(listBean.getSubject())) {
                doctorBean.setDepartment(listBean.getSubject());
            }
            doctorBean.setHot_doctor_discount_price(String.valueOf(listBean.getPaper()));
            doctorBean.setHot_doctor_diff_price(listBean.getDiff());
            // The constant comes first so that a null is_star gives false instead of an exception.
            if ("1".equals(listBean.getIs_star())) {
                doctorBean.setStar(true);
            } else {
                doctorBean.setStar(false);
            }
            if (listBean.getScore() != null) {
                doctorBean.setScore(String.valueOf(listBean.getScore()));
            }
            doctorBeans.add(doctorBean);
        }
        return doctorBeans;
    }


    /**
     * Highlights the hot label, switches the adapter to tab 1 so HotDoctorDelegate claims the
     * rows, and swaps in hotDoctors. The tab type must be set before notifying so that the rebind
     * picks the right delegate.
     */
    private void showHotTab() {
        hotTabLabel.setTextColor(Color.parseColor("#2ebef3"));
        expertTabLabel.setTextColor(Color.parseColor("#333333"));
        doctorAdapter.setTabType(1);
        doctorAdapter.setData(hotDoctors);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Works like showHotTab, but for tab 2 and expertDoctors.
     */
    private void showExpertTab() {
        hotTabLabel.setTextColor(Color.parseColor("#333333"));
        expertTabLabel.setTextColor(Color.parseColor("#2ebef3"));
        doctorAdapter.setTabType(2);
        doctorAdapter.setData(expertDoctors);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 从随机位置开始取最多5个下标，取到末尾后从0继续补足
     *
     * @param count 下标总数
     * @return 下标集合
     */
    private List<Integer> randomIndexes(int count) {
        List<Integer> result = new ArrayList<>();
        Random random = new Random();
        // nextInt throws for a count of 0, so callers must pass at least 1. Indexes run from the
        // random start to the end and then wrap from 0 up to the start, stopping at five. The
        // result holds min(count, 5) distinct indexes; for example, count 3 with start 1 gives 1,
        // 2, 0.
        int min = random.nextInt(count), max = count;
        for (int j = min; j < max; j++) {
            if (result.size() < 5) {
                result.add(j);
            } else {
                break;
            }
        }
        // The wrap stops before min, so no index is repeated.
        if (result.size() < 5) {
            for (int i = 0; i < min; i++) {
                if (result.size() < 5) {
                    result.add(i);
                } else {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Maps sale-list entries for the personal strip. The numeric score becomes the rating through
     * its string form, and a negative score leaves the rating unset. The week price is set on
     * every entry from the string form of its value.
     */
    private List<DoctorBean> convertSaleDoctors(IndexHome3InteractorEntity entity) {
        List<DoctorBean> doctorBeans = new ArrayList<>();
        for (IndexHome3InteractorEntity.DataBean.SaleJtysListBean.ListBean listBean : entity.getData().getSale_jtys_list().getList()) {
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(listBean.getPhoto());
            if (CommonUtils.isNotEmpty(listBean.getRealname())) {
                doctorBean.setName(listBean.getRealname());
            }
            if (CommonUtils.isNotEmpty(listBean.getJob())) {
                doctorBean.setJob(listBean.getJob());
            }
            if (CommonUtils.isNotEmpty(listBean.getId())) {
                doctorBean.setId(listBean.getId());
            }
            if (CommonUtils.isNotEmpty(listBean.getOrdernum())) {
                doctorBean.setServiceNum(listBean.getOrdernum());
            }
            if (CommonUtils.isNotEmpty(listBean.getHospital())) {
                doctorBean.setHospital(listBean.getHospital());
            }
            doctorBean.setWeekPrice(String.valueOf(listBean.getWeekprice()));
            if (listBean.getScore() >= 0) {
                doctorBean.setRating(Float.parseFloat(String.valueOf(listBean.getScore())));
            }
            doctorBeans.add(doctorBean);
        }
        return doctorBeans;
    }

    private List<DoctorBean> convertExpertDoctors(IndexHome3InteractorEntity entity) {
        List<DoctorBean> beans = new ArrayList<>();
        // The department name is stored as the job. Only the first fee's price becomes the week
        // price, and a null or empty fee list leaves it unset. score_rate is parsed as a float, so
        // a non-numeric value throws NumberFormatException.
        for (IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean listBean : entity.getData().getZhuanjia_doctor_list()) {
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(listBean.getDocimage());  //头像
            if (CommonUtils.isNotEmpty(listBean.getName())) {
                doctorBean.setName(listBean.getName());     //姓名
            }
            if (CommonUtils.isNotEmpty(listBean.getDepart())) {
                doctorBean.setJob(listBean.getDepart());    //科名
            }
            if (CommonUtils.isNotEmpty(listBean.getId())) {
                doctorBean.setId(listBean.getId());
            }
            if (CommonUtils.isNotEmpty(listBean.getDoctor_id())) {
                doctorBean.setDoctor_id(listBean.getDoctor_id());
            }
            if (CommonUtils.isNotEmpty(listBean.getHelp())) {
                doctorBean.setServiceNum(listBean.getHelp());
            }
            if (CommonUtils.isNotEmpty(listBean.getHospital())) {
                doctorBean.setHospital(listBean.getHospital());
            }
            List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean.FeeBean> fees = listBean.getFee();
            if (fees != null && fees.size() > 0) {
                doctorBean.setWeekPrice(String.valueOf(fees.get(0).getPrice()));
            }
            if (CommonUtils.isNotEmpty(listBean.getScore_rate())) {
                doctorBean.setRating(Float.parseFloat(listBean.getScore_rate()));
            }
            if (CommonUtils.isNotEmpty(listBean.getGoodat())) {
                doctorBean.setSubject(listBean.getGoodat());
            }
            beans.add(doctorBean);
        }
        return beans;
    }


    /**
     * Every header view listed here, and both tab labels, routes to onClick, which dispatches on
     * view id.
     */
    private void bindClickListeners() {
        headerView.findViewById(R.id.see_doctor_search_layout).setOnClickListener(this);
        headerView.findViewById(R.id.see_doctor_personal_doctor_more_img).setOnClickListener(this);
        headerView.findViewById(R.id.see_doctor_personal_doctor_more_label).setOnClickListener(this);

        headerView.findViewById(R.id.see_doc_layout_1).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_2).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_3).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_4).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_5).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_6).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_7).setOnClickListener(this);
        headerView.findViewById(R.id.see_doc_layout_8).setOnClickListener(this);

        headerView.findViewById(R.id.see_doctor_myqa_quick_qa).setOnClickListener(this);
        headerView.findViewById(R.id.see_doctor_myqa_more).setOnClickListener(this);
        headerView.findViewById(R.id.see_doctor_expert_doctor_more).setOnClickListener(this);

        hotTabLabel.setOnClickListener(this);
        expertTabLabel.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away so that it does not outlive the screen
        // it covers.
        hideLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Every branch except the two tab labels logs an analytics event before navigating. The
        // tab labels only switch tabs.
        if (v.getId() == R.id.see_doctor_search_layout) {
            AnalyticsTracker.trackEvent(getContext(), "b_xy_so");
            SearchActivity.start(getActivity(), SearchActivity.EnterType.MainType);
        } else if (v.getId() == R.id.see_doctor_personal_doctor_more_img || v.getId() == R.id.see_doctor_personal_doctor_more_label) {
            //更多个人/家庭医生
            AnalyticsTracker.trackEvent(getContext(), "b_xy_fdc_more");
            TimedPromotionsActivity.start(getActivity());
        } else if (v.getId() == R.id.see_doc_layout_1) {
            //快速问诊
            AnalyticsTracker.trackEvent(getContext(), "b_xy_QuickAdvice");
            SpecialDocVisitActivity.start(getActivity());
        } else if (v.getId() == R.id.see_doc_layout_2) {
            //普通挂号
            AnalyticsTracker.trackEvent(getContext(), "b_xy_guahao");
            OrderPhoneDocListActivityV1.startWithType(getActivity(), OrderPhoneDocListActivityV1.SelectType.normal);
        } else if (v.getId() == R.id.see_doc_layout_3) {
            //咨询专家
            AnalyticsTracker.trackEvent(getContext(), "b_xy_AskExpert");
            PhoneDocListActivity.startWithType(getActivity(), PhoneDocListActivity.SelectType.normal);
        } else if (v.getId() == R.id.see_doc_layout_4) {
            //快速买药
            AnalyticsTracker.trackEvent(getContext(), "b_xy_QuickDrug");
            WebActivity.startActivity(getContext(), ServerUrls.yaoH5Url);
        } else if (v.getId() == R.id.see_doc_layout_5) {
            //咨询家庭医生
            AnalyticsTracker.trackEvent(getContext(), "b_xy_AskDoctor");
            FamilyDoctorListActivity.start(getActivity());
        } else if (v.getId() == R.id.see_doc_layout_6) {
            //签约家庭医生
            AnalyticsTracker.trackEvent(getContext(), "b_xy_sign_fdc");
            FamilyDoctorListActivity.start(getActivity());
        } else if (v.getId() == R.id.see_doc_layout_7) {
            //健康百科
            AnalyticsTracker.trackEvent(getContext(), "b_xy_healthbaike");
            WebActivity.startActivity(getContext(), "http://3g.health.example/healthindex?fromurl=wys_app");
        } else if (v.getId() == R.id.see_doc_layout_8) {
            //全部
            AnalyticsTracker.trackEvent(getContext(), "b_xy_all");
            AllFuctionsActivity.launch(getActivity());
        } else if (v.getId() == R.id.see_doctor_myqa_quick_qa) {
            //快速问诊
            AnalyticsTracker.trackEvent(getContext(), "b_xy_QuickAdviceCard");
            SpecialDocVisitActivity.start(getContext());
        } else if (v.getId() == R.id.see_doctor_myqa_more) {
            //更多快速问答
            AnalyticsTracker.trackEvent(getContext(), "b_xy_QuickAdviceCard_more");
            // Without a login model, the login screen opens with a navigation target instead of
            // the question list.
            if (UserManager.getInstance().getLoginModel() == null) {
                UrlRouter.openLoginWithTarget(getActivity(), "navigator_activity_booking");
            } else {
                MyQuestionListActivity.start(getActivity());
            }
        } else if (v.getId() == R.id.see_doctor_expert_doctor_more) {
            //专家医生更多
            AnalyticsTracker.trackEvent(getContext(), "b_xy_zzdc_more");
            PhoneDocListActivity.startWithType(getActivity(), PhoneDocListActivity.SelectType.normal);
        } else if (v.getId() == R.id.see_doctor_list_tab_label1) {
            //热门tab1
            showHotTab();
        } else if (v.getId() == R.id.see_doctor_list_tab_label2) {
            showExpertTab();
        }
    }

    private void showLoadingDialog2() {
        // The dialog object is built only once, but a fresh layout is inflated and set on every
        // call.
        if (null == loadingDialog2) {
            loadingDialog2 = new Dialog(getContext(), R.style.loading_dialog);
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_layout, null).findViewById(R.id.layout_control);
        // The dialog is not cancelable, so only the key listener below lets the back key close it
        // while loading.
        loadingDialog2.setCancelable(false);
        loadingDialog2.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {
                    loadingDialog2.dismiss();
                }
                // Returning false leaves the key event to the dialog's default handling after the
                // dismiss.
                return false;
            }
        });
        loadingDialog2.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog has not been created yet.
        if (null != loadingDialog2) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Has the same effect as hideLoadingDialog; the failure paths of both requests call it.
     */
    public void dismissLoadingOnFailure() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * The argument is ignored. Both requests run again, and the loading dialog is shown again.
     */
    public void reloadDoctorData(int i) {
        loadDoctorData();
    }
}
