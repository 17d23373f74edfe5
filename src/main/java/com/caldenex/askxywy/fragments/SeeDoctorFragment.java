/*
 * Builds the see-doctor home screen: two horizontal RecyclerViews backed by PersonalDoctorAdapter,
 * two tabs switching between child list fragments, a grid of shortcut entries, and a doctor list
 * request made behind a modal loading dialog. onCreateView wires the views, attaches the child
 * fragments through the child fragment manager, selects the first tab, routes every click to
 * onClick and starts loadDoctorList. onClick dispatches by view id; each navigation branch logs a
 * statistics event first. The parse methods turn the three doctor lists inside an
 * IndexHome3InteractorEntity into DoctorBean lists of the shape the child fragments display, and
 * randomIndices picks up to five positions from a list.
 */
package com.caldenex.askxywy.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.AllFuctionsActivity;
import com.caldenex.askxywy.activities.FamilyDoctorListActivity;
import com.caldenex.askxywy.activities.OrderPhoneDocListActivity;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.activities.SearchActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.adapters.PersonalDoctorAdapter;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.IndexHome3InteractorEntity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.request.DoctorListRequest;
import com.caldenex.askxywy.utils.CommonUtil;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.common.app.AppContextHolder;
import com.caldenex.oauth.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SeeDoctorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Child fragments for the two tab containers, set in onCreateView: the hot one goes into the
     * personal container, the expert one into the second container.
     */
    SeeDoctorExpertDoctorFragment expertDoctorFragment;
    SeeDoctorHotDoctorFragment hotDoctorFragment;

    private RecyclerView personalDoctorList;
    private RecyclerView expertDoctorList;

    /**
     * Each horizontal list gets its own PersonalDoctorAdapter instance.
     */
    PersonalDoctorAdapter personalDoctorAdapter;

    PersonalDoctorAdapter expertDoctorAdapter;
    private View rootView;
    private TextView personalTab;
    private TextView expertTab;
    private View personalContainer;
    private View expertContainer;
    /**
     * Created lazily by showLoadingDialog and reused; onDestroyView dismisses it and sets it to
     * null, so the next view gets a new dialog.
     */
    Dialog loadingDialog;
    private FragmentManager fragmentManager;

    /**
     * Repeats the full load, showing the loading dialog again before the new request.
     */
    public void reloadDoctors(int tried) {
            loadDoctorList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seedoctor, container, false);

        personalContainer = rootView.findViewById(R.id.see_doctor_list_container);
        expertContainer = rootView.findViewById(R.id.see_doctor_list_container_1);
        personalTab = (TextView)rootView.findViewById(R.id.see_doctor_list_tab_label1);
        expertTab = (TextView)rootView.findViewById(R.id.see_doctor_list_tab_label2);


        personalDoctorList=(RecyclerView)rootView.findViewById(R.id.see_doctor_personal_doctor_scroll);
        // Each list needs its own LayoutManager, because one LayoutManager cannot be attached to
        // two RecyclerViews at once.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personalDoctorList.setLayoutManager(layoutManager);
        personalDoctorAdapter=new PersonalDoctorAdapter(getContext());
        personalDoctorList.setAdapter(personalDoctorAdapter);

        expertDoctorList=(RecyclerView)rootView.findViewById(R.id.see_doctor_expert_doctor_scroll);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        expertDoctorList.setLayoutManager(layoutManager1);
        expertDoctorAdapter=new PersonalDoctorAdapter(getContext());
        expertDoctorList.setAdapter(expertDoctorAdapter);


        // Each run of onCreateView reuses the pair of child fragments in the two containers in
        // this fragment's layout, adding them only when they are not present yet.
        fragmentManager=getChildFragmentManager();
        hotDoctorFragment = (SeeDoctorHotDoctorFragment) fragmentManager.findFragmentByTag("SeeDoctorHotDoctorFragment");
        if (hotDoctorFragment == null) {
            hotDoctorFragment = new SeeDoctorHotDoctorFragment();
            // commit() only schedules the add, so the child fragment's view and adapter do not
            // exist yet when onCreateView returns; the tag must match the one in findFragmentByTag
            // above, or recreation would add a second copy.
            fragmentManager.beginTransaction().add(R.id.see_doctor_list_container, hotDoctorFragment, "SeeDoctorHotDoctorFragment").commit();
        }
        expertDoctorFragment = (SeeDoctorExpertDoctorFragment) fragmentManager.findFragmentByTag("SeeDoctorExpertDoctorFragment");
        if (expertDoctorFragment == null) {
            expertDoctorFragment = new SeeDoctorExpertDoctorFragment();
            fragmentManager.beginTransaction().add(R.id.see_doctor_list_container_1, expertDoctorFragment, "SeeDoctorExpertDoctorFragment").commit();
        }

        // Starts on the first tab: personal container visible, expert container gone, labels
        // coloured to match.
        showPersonalTab();

        bindClickListeners();

        // Runs on every onCreateView, so each recreation of the view requests the list again.
        loadDoctorList();

        return rootView;
    }



    private void loadDoctorList(){
        // The dialog is up before the request starts, and the callback is handed this fragment
        // instance.
        showLoadingDialog();
        DoctorListCallback callback = new DoctorListCallback(SeeDoctorFragment.this);
        DoctorListRequest request = new DoctorListRequest(AppContextHolder.getContext(), null, callback, 100, 1, 1,1, 1);
        request.execute();
    }

    /**
     * Exactly one container is visible at a time; the selected label is #2ebef3 and the other
     * #333333, and showExpertTab mirrors this.
     */
    private void showPersonalTab(){
        personalContainer.setVisibility(View.VISIBLE);
        expertContainer.setVisibility(View.GONE);
        personalTab.setTextColor(Color.parseColor("#2ebef3"));
        expertTab.setTextColor(Color.parseColor("#333333"));
    }

    private void showExpertTab(){
        expertContainer.setVisibility(View.VISIBLE);
        personalContainer.setVisibility(View.GONE);
        personalTab.setTextColor(Color.parseColor("#333333"));
        expertTab.setTextColor(Color.parseColor("#2ebef3"));
    }

    // 从随机位置开始取最多5个下标，不够时从头补足
    private List<Integer> randomIndices(int size){
        List<Integer> inds = new ArrayList<Integer>();
        // size must be positive, since nextInt(0) throws IllegalArgumentException. For size 7 and
        // start 4 the result is 4,5,6 then wraps to 0,1, giving [4,5,6,0,1]; for size 3 and start
        // 1 it is [1,2,0], each index once.
        int start = new Random().nextInt(size);
        for (int i = start; i < size && inds.size() < 5; i++) {
            inds.add(i);
        }
        if (inds.size() < 5) {
            for (int i = 0; i < start && inds.size() < 5; i++) {
                inds.add(i);
            }
        }
        return inds;
    }

    /**
     * Maps the sale_jtys list: realname to name, job, id, ordernum to service count, hospital,
     * weekprice as a string, and score as rating. Empty source strings are skipped, so the bean
     * keeps its default, while photo is copied as it comes. getData(), the list holder and its
     * list must all be non-null, or this throws a NullPointerException.
     */
    private List<DoctorBean> parseSaleJtysDoctors(IndexHome3InteractorEntity entity){
        List<DoctorBean> doctorList = new ArrayList<DoctorBean>();
        List<IndexHome3InteractorEntity.DataBean.SaleJtysListBean.ListBean> sourceList = entity.getData().getSale_jtys_list().getList();
        for(IndexHome3InteractorEntity.DataBean.SaleJtysListBean.ListBean sourceItem : sourceList){
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(sourceItem.getPhoto());
            if(CommonUtil.isNotEmpty(sourceItem.getRealname())){
                doctorBean.setName(sourceItem.getRealname());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getJob())){
                doctorBean.setJob(sourceItem.getJob());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getId())){
                doctorBean.setId(sourceItem.getId());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getOrdernum())){
                doctorBean.setServiceNum(sourceItem.getOrdernum());
            }

            if(CommonUtil.isNotEmpty(sourceItem.getHospital())){
                doctorBean.setHospital(sourceItem.getHospital());
            }
            doctorBean.setWeekPrice(String.valueOf(sourceItem.getWeekprice()));
            if(sourceItem.getScore() >= 0){
                // The score goes through String.valueOf and then parseFloat, so 4.5 becomes 4.5f
                // and 4 becomes 4.0f; a negative score leaves the rating unset.
                doctorBean.setRating(Float.parseFloat(String.valueOf(sourceItem.getScore())));
            }
            doctorList.add(doctorBean);
        }

        return doctorList;
    }

    /**
     * Maps the expert list: docimage to photo, depart to job, help to service count, goodat to
     * subject, and sets both id and doctor_id. score_rate arrives as a string, so a non-numeric
     * value throws NumberFormatException.
     */
    private List<DoctorBean> parseZhuanjiaDoctors(IndexHome3InteractorEntity entity){
        List<DoctorBean> doctorList = new ArrayList<DoctorBean>();
        List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean> sourceList = entity.getData().getZhuanjia_doctor_list();
        for(IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean sourceItem : sourceList){
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(sourceItem.getDocimage());
            if(CommonUtil.isNotEmpty(sourceItem.getName())){
                doctorBean.setName(sourceItem.getName());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getDepart())){
                doctorBean.setJob(sourceItem.getDepart());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getId())){
                doctorBean.setId(sourceItem.getId());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getDoctor_id())){
                doctorBean.setDoctor_id(sourceItem.getDoctor_id());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getHelp())){
                doctorBean.setServiceNum(sourceItem.getHelp());
            }

            if(CommonUtil.isNotEmpty(sourceItem.getHospital())){
                doctorBean.setHospital(sourceItem.getHospital());
            }
            List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean.FeeBean> fees = sourceItem.getFee();
            // Only the first fee's price becomes weekPrice; with no fees, weekPrice stays unset.
            if(fees != null && fees.size() > 0){
                doctorBean.setWeekPrice(String.valueOf(fees.get(0).getPrice()));
            }

            if(CommonUtil.isNotEmpty(sourceItem.getScore_rate())){
                doctorBean.setRating(Float.parseFloat(sourceItem.getScore_rate()));
            }
            if(CommonUtil.isNotEmpty(sourceItem.getGoodat())){
                doctorBean.setSubject(sourceItem.getGoodat());
            }
            doctorList.add(doctorBean);
        }

        return doctorList;
    }

    /**
     * Maps the reward list, the only one of the three that fills hospital level, department and
     * the three hot-doctor price fields; here speciality becomes subject and the source's subject
     * becomes department.
     */
    private List<DoctorBean> parseRewardDoctors(IndexHome3InteractorEntity entity){
        List<DoctorBean> doctorList = new ArrayList<DoctorBean>();
        List<IndexHome3InteractorEntity.DataBean.RewardDoctorListBean> sourceList = entity.getData().getReward_doctor_list();
        for(IndexHome3InteractorEntity.DataBean.RewardDoctorListBean sourceItem : sourceList){
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(sourceItem.getPhoto());
            if(CommonUtil.isNotEmpty(sourceItem.getRealname())){
                doctorBean.setName(sourceItem.getRealname());
            }
            if(CommonUtil.isNotEmpty(sourceItem.getJob())){
                doctorBean.setJob(sourceItem.getJob());
            }
            // docid is numeric and only positive ids are kept, while h_num keeps 0, so a doctor
            // with no helps still gets a service count of 0.
            if(sourceItem.getDocid() > 0) {
                doctorBean.setId(String.valueOf(sourceItem.getDocid()));
            }
            if(sourceItem.getH_num() >= 0){
                doctorBean.setServiceNum(String.valueOf(sourceItem.getH_num()));
            }

            if(CommonUtil.isNotEmpty(sourceItem.getHospital())){
                doctorBean.setHospital(sourceItem.getHospital());
            }

            if(CommonUtil.isNotEmpty(sourceItem.getSpeciality())){
                doctorBean.setSubject(sourceItem.getSpeciality());
            }

            // Copied even when null or empty; SeeDoctorExpertDoctorFragment then hides the level
            // box for that row.
            doctorBean.setHospital_level(sourceItem.getHosp_level());

            if(CommonUtil.isNotEmpty(sourceItem.getStarscore())){
                doctorBean.setRating(Float.parseFloat(sourceItem.getStarscore()));
            }

            // amount and diff are stored as returned; paper goes through String.valueOf.
            doctorBean.setHot_doctor_price(sourceItem.getAmount());
            doctorBean.setHot_doctor_discount_price(String.valueOf(sourceItem.getPaper()));
            doctorBean.setHot_doctor_diff_price(sourceItem.getDiff());
            doctorBean.setDepartment(sourceItem.getSubject());

            doctorList.add(doctorBean);
        }

        return doctorList;
    }



    /**
     * Every listener is this fragment, so each id registered here needs a matching branch in
     * onClick; an id without one does nothing when tapped.
     */
    private void bindClickListeners(){
        rootView.findViewById(R.id.see_doctor_search_layout).setOnClickListener(this);
        rootView.findViewById(R.id.see_doctor_personal_doctor_more_img).setOnClickListener(this);
        rootView.findViewById(R.id.see_doctor_personal_doctor_more_label).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_1).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_2).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_3).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_4).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_5).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_6).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_7).setOnClickListener(this);
        rootView.findViewById(R.id.see_doc_layout_8).setOnClickListener(this);
        rootView.findViewById(R.id.see_doctor_myqa_quick_qa).setOnClickListener(this);
        rootView.findViewById(R.id.see_doctor_myqa_more).setOnClickListener(this);
        rootView.findViewById(R.id.see_doctor_expert_doctor_more).setOnClickListener(this);
        personalTab.setOnClickListener(this);
        expertTab.setOnClickListener(this);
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
        // Dismisses and drops the dialog before the view goes away; showLoadingDialog then builds
        // a new one with whatever context is current next time.
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDestroyView();
    }

    /**
     * Layouts 5 and 6 open the same family doctor list under different events, and layout 3 and
     * the expert more link open the same phone doctor list; the two tab branches only switch
     * containers and log nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.see_doctor_search_layout){
            StatisticsUtil.onEvent(getContext(), "b_xy_so");
            SearchActivity.launch(getActivity(), SearchActivity.EnterType.MainType);
        }
        else if(view.getId() == R.id.see_doctor_personal_doctor_more_img
                || view.getId() == R.id.see_doctor_personal_doctor_more_label){
            StatisticsUtil.onEvent(getContext(), "b_xy_fdc_more");
            TimedPromotionsActivity.launch(getActivity());
        }
        else if(view.getId() == R.id.see_doc_layout_1){
            StatisticsUtil.onEvent(getContext(), "b_xy_QuickAdvice");
            //快速问诊

            SpecialDocVisitActivity.launch(getActivity());
        }
        else if(view.getId() == R.id.see_doc_layout_2){
            StatisticsUtil.onEvent(getContext(), "b_xy_guahao");
            //快速挂号
            OrderPhoneDocListActivity.launch(getActivity(), OrderPhoneDocListActivity.SelectType.normal);
        }
        else if(view.getId() == R.id.see_doc_layout_3){
            StatisticsUtil.onEvent(getContext(), "b_xy_AskExpert");
            //专家电话

            PhoneDocListActivity.launch(getActivity(), PhoneDocListActivity.SelectType.normal);
        }
        else if(view.getId() == R.id.see_doc_layout_4){
            StatisticsUtil.onEvent(getContext(), "b_xy_QuickDrug");
            WebActivity.startActivity(getContext(), "http://3g.yao.example/?fromurl=demo_app");
        }
        else if(view.getId() == R.id.see_doc_layout_5){
            StatisticsUtil.onEvent(getContext(), "b_xy_AskDoctor");
            FamilyDoctorListActivity.launch(getActivity());
        }
        else if(view.getId() == R.id.see_doc_layout_6){
            StatisticsUtil.onEvent(getContext(), "b_xy_sign_fdc");
            FamilyDoctorListActivity.launch(getActivity());
        }
        else if(view.getId() == R.id.see_doc_layout_7){
            StatisticsUtil.onEvent(getContext(), "b_xy_healthbaike");
            //健康百科
            WebActivity.startActivity(getContext(), "http://3g.health.example/healthindex?fromurl=demo_app");
        }
        else if(view.getId() == R.id.see_doc_layout_8){
            StatisticsUtil.onEvent(getContext(), "b_xy_all");
            //全部功能
            AllFuctionsActivity.launch(getActivity());
        }
        else if(view.getId() == R.id.see_doctor_myqa_quick_qa){
            StatisticsUtil.onEvent(getContext(), "b_xy_QuickAdviceCard");
            SpecialDocVisitActivity.launch(getContext());
        }
        else if(view.getId() == R.id.see_doctor_myqa_more){
            StatisticsUtil.onEvent(getContext(), "b_xy_QuickAdviceCard_more");
            // Without a signed-in user, this opens login with a target string instead of the
            // question list.
            if (AccountManager.getInstance().getCurrentUser() == null) {
                UrlRouter.openLoginWithTarget(getActivity(), "navigator_activity_booking");
            } else {
                MyQuestionListActivity.launch(getActivity());
            }
        }
        else if(view.getId() == R.id.see_doctor_expert_doctor_more){
            StatisticsUtil.onEvent(getContext(), "b_xy_zzdc_more");
            PhoneDocListActivity.launch(getActivity(), PhoneDocListActivity.SelectType.normal);
        }
        else if(view.getId() == R.id.see_doctor_list_tab_label1){
            showPersonalTab();
        }
        else if(view.getId() == R.id.see_doctor_list_tab_label2){
            showExpertTab();
        }
    }

    /**
     * Each call inflates new content and installs its layout_control view, replacing the previous
     * content; setCancelable(false) stops back and outside touches from cancelling, and key events
     * go to LoadingKeyListener.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built with getContext(), so this must run while the fragment is attached.
            loadingDialog = new Dialog(getContext(), R.style.loading_dialog);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.dialog_common_layout, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout_control);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
        loadingDialog.show();
    }

    /**
     * Same null-safe dismiss as dismissLoadingDialog; neither clears the field, so the next
     * showLoadingDialog reuses the dialog.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
