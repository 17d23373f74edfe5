/*
 * Lets a user thank a doctor for an answered question by picking a preset amount or entering a
 * custom one, adding a note, and paying. onCreate reads the doctor and question from the intent,
 * builds the views, and loads a paged list of earlier rewards for this doctor into a RecyclerView,
 * where scrolling to the end fetches the next page. A preset choice sets rewardAmount and
 * rewardNote together and moves the single visible check image; submitThanks sends them to the
 * reward API and starts payment with the returned order id. A custom amount goes through
 * ThanksMoneyInput under request code 1, and its result 2 closes this screen too.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.pay2.PayActivity;
import com.caldenex.askxywy.domain.pay2.PayFlow;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.constants.RewardConstants;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorReward1771Entity;
import com.caldenex.askxywy.model.entity.QuestionReward1754Entity;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reward screen: preset amount tiles, a note field capped at 100 characters, and the list of past
 * rewards.
 */
public class ThanksSubmitActivity extends BaseActivity implements View.OnClickListener{

    private final int initialPage = 1;

    private String doctorName = null;

    private String doctorPhoto = null;

    private String questionId = null;

    private String doctorId = null;

    /**
     * Starts at 10 with note matching the third tile, which is also the only check image left
     * visible at startup, so the screen opens with the 10 option already chosen.
     */
    private int rewardAmount = 10;

    /**
     * Default note for the current preset; submitThanks sends it whenever the user typed no note.
     */
    private String rewardNote = "白衣天使";

    private final int defaultAmount = 10;

    private PagedRequest pagedRequest;

    /**
     * Incremented each time a page returns at least one row, in both first-page and next-page
     * callbacks.
     */
    private int pageIndex = 1;

    /**
     * Origin key passed to the payment screen; ThanksMoneyInput reuses it so both paths report the
     * same origin.
     */
    public static final String payOrigin = RewardConstants.gratuityKey;


    private RecyclerView doctorList;

    private DoctorListAdapter doctorAdapter;

    private LoadMoreAdapter loadMoreAdapter;


    private RelativeLayout moneyInputLayout;

    private RelativeLayout backLayout;

    private RelativeLayout submitButton;

    private TextView docNameText,wordCountText;

    private ImageView docPhoto;

    /**
     * selectedMoneyImage always points at the one visible check image, so selectMoney can hide the
     * old one before showing the new.
     */
    private ImageView moneyImage1,moneyImage2,moneyImage3,moneyImage4,moneyImage5,selectedMoneyImage;

    private RelativeLayout moneyLayout1,moneyLayout2,moneyLayout3,moneyLayout4;

    private EditText noteEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks_submit_layout);

        readIntentExtras();

        initViews();

        //加载名人榜
        loadDoctors();

    }

    public static void start(Context context,String doctorName,String doctorPhoto,String qid,String did){
        Intent intent = new Intent();
        intent.setClass(context,ThanksSubmitActivity.class);
        intent.putExtra("name",doctorName);
        intent.putExtra("photo",doctorPhoto);
        intent.putExtra("qid",qid);
        intent.putExtra("did",did);
        context.startActivity(intent);
    }

    /**
     * 读取数据
     */
    private void readIntentExtras(){
        doctorName = getIntent().getStringExtra("name");
        doctorPhoto = getIntent().getStringExtra("photo");
        questionId = getIntent().getStringExtra("qid");
        doctorId = getIntent().getStringExtra("did");
    }

    private void initViews(){
        moneyInputLayout = (RelativeLayout) findViewById(R.id.money_input_button_layout);
        moneyInputLayout.setOnClickListener(this);

        //名人榜
        doctorList = (RecyclerView) findViewById(R.id.thanks_list);
        // The doctor adapter is wrapped in LoadMoreAdapter, which calls loadMore when more rows
        // are requested; notifications after data changes go to the wrapper.
        doctorList.setLayoutManager(new LinearLayoutManager(this));
        doctorAdapter = new DoctorListAdapter();
        loadMoreAdapter = new LoadMoreAdapter<>(doctorAdapter,doctorList);
        loadMoreAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        doctorList.setAdapter(loadMoreAdapter);

        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        docNameText = (TextView) findViewById(R.id.doc_name);
        docPhoto = (ImageView) findViewById(R.id.doc_photo);

        // Name and photo come from optional extras; when missing, the layout's own defaults stay.
        if(doctorName != null){
            docNameText.setText(doctorName);
        }

        if(doctorPhoto != null && doctorPhoto.length() > 0){
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctorPhoto,docPhoto);
        }

        //金额选取
        moneyLayout1 = (RelativeLayout) findViewById(R.id.thanks_money_1);
        moneyLayout1.setOnClickListener(this);
        moneyLayout2 = (RelativeLayout) findViewById(R.id.thanks_money_2);
        moneyLayout2.setOnClickListener(this);
        moneyLayout3 = (RelativeLayout) findViewById(R.id.thanks_money_3);
        moneyLayout3.setOnClickListener(this);
        moneyLayout4 = (RelativeLayout) findViewById(R.id.thanks_money_4);
        moneyLayout4.setOnClickListener(this);

        moneyImage1 = (ImageView) findViewById(R.id.thanks_money_img_1);
        moneyImage1.setVisibility(View.GONE);
        moneyImage2 = (ImageView) findViewById(R.id.thanks_money_img_2);
        moneyImage2.setVisibility(View.GONE);
        moneyImage3 = (ImageView) findViewById(R.id.thanks_money_img_3);

        moneyImage4 = (ImageView) findViewById(R.id.thanks_money_img_4);
        moneyImage4.setVisibility(View.GONE);
        moneyImage5 = (ImageView) findViewById(R.id.thanks_money_img_5);
        moneyImage5.setVisibility(View.GONE);
        // Image 3 is the only one not hidden above, matching the default amount of 10.
        selectedMoneyImage = moneyImage3;

        wordCountText = (TextView) findViewById(R.id.submit_text_bottom);
        noteEdit = (EditText) findViewById(R.id.submit_texty);
        noteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the trimmed length over 100, the same limit submitThanks enforces,
                // e.g. "  hi " shows 2/100.
                wordCountText.setText(noteEdit.getText().toString().trim().length() + "/100");
            }
        });
        submitButton = (RelativeLayout) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to open ThanksMoneyInput; result 2 means the reward was
        // submitted there and payment was started, so this screen closes too.
        if(requestCode == 1){
            if(resultCode == 1){

            }else if(resultCode == 2){
                finish();
            }
        }
    }

    @Override
    public void setStatistical() {
        // Fills the statistical field from BaseActivity with this page's tracking key.
        statistical = "p_rewardask_reward_mind";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.money_input_button_layout){
            //统计
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_other");

            //自定义金额，跳转弹层输入
            if(noteEdit.getText().toString().trim() != null && noteEdit.getText().length() > 0){
                // Passes the trimmed note, or null when the field is empty so ThanksMoneyInput
                // falls back to its own default phrase; the amount extra is the current preset,
                // which that screen replaces with the typed value.
                ThanksMoneyInput.start(this,questionId,noteEdit.getText().toString().trim(),String.valueOf(rewardAmount),doctorName,1);
            }else{
                ThanksMoneyInput.start(this,questionId,null,String.valueOf(rewardAmount),doctorName,1);
            }
        }else if(v.getId() == R.id.back_layout){
            finish();
        }else if(v.getId() == R.id.thanks_money_1 || v.getId() == R.id.thanks_money_2
                || v.getId() == R.id.thanks_money_3 || v.getId() == R.id.thanks_money_4){
            // The four amount tiles share one handler; selectMoney tells them apart by view id.
            selectMoney(v.getId());
        }else if(v.getId() == R.id.submit_button){
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_submit");
            //确定
            submitThanks();
        }
    }

    /**
     * 获取名人榜
      */
    private void loadDoctors(){
        // Builds the paged request and its callback only once; later calls just reset params and
        // refresh from the first page.
        if(pagedRequest == null){
            PagedCallback callback = new PagedCallback() {

                @Override
                public void onLoadMoreStart() {

                }

                @Override
                public int onLoadMoreResult(HashMap<String, Object> bundle) {
                    // The parsed response is looked up in the result map under the entity's class
                    // name.
                    DoctorReward1771Entity doctorEntity = (DoctorReward1771Entity) bundle.get(DoctorReward1771Entity.class.getName());

                    if(doctorEntity != null){
                        List<DoctorBean> doctors = convertEntity(doctorEntity);
                        if(doctors != null && doctors.size() > 0){
                            // Next page appends rows. Returns 1 after adding rows, 3 for an empty
                            // list and 2 when no entity was found.
                            pageIndex++;
                            doctorAdapter.appendDoctors(doctors);
                            loadMoreAdapter.notifyDataSetChanged();
                            return 1;
                        }else{
                            return 3;
                        }
                    }else{
                        return 2;
                    }
                }

                @Override
                public void onNoMoreData() {
                    // The wrapper is told there is nothing more to load.
                    loadMoreAdapter.setNoMoreData(true);
                }

                @Override
                public void onStart() {
                    // The loading dialog shown here is dismissed in onResult or onError.
                    showLoadingView();
                }

                @Override
                public int onResult(HashMap<String, Object> bundle) {

                    // First page: the same return codes as onLoadMoreResult, but rows replace the
                    // list instead of being appended.
                    dismissLoadingDialog();

                    DoctorReward1771Entity doctorEntity = (DoctorReward1771Entity) bundle.get(DoctorReward1771Entity.class.getName());

                    if(doctorEntity != null){
                        List<DoctorBean> doctors = convertEntity(doctorEntity);
                        if(doctors != null && doctors.size() > 0){
                            pageIndex++;
                            doctorAdapter.setDoctors(doctors);
                            loadMoreAdapter.notifyDataSetChanged();
                            return 1;
                        }else{
                            return 3;
                        }
                    }else{
                        return 2;
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {

                    dismissLoadingDialog();

                    // Failures only show the server message; the list keeps whatever it held.
                    if(msg != null && msg.length() > 0){
                        ToastUtils.showLong(ThanksSubmitActivity.this,msg);
                    }
                }
            };

            pagedRequest = new PagedRequest(this,callback,2,
                    DoctorReward1771Entity.class);
        }
        // Same filter for every page: this doctor, order type "3", ten rows per page.
        HashMap<String,String> params = new HashMap<>();
        params.put("doctor_id",doctorId);
        params.put("order_type","3");
        params.put("pagesize",String.valueOf(10));
        pagedRequest.setParams(params);
        pagedRequest.refresh();
    }

    private void loadMore(){
        // Does nothing until loadDoctors has built the request.
        if(pagedRequest != null){
            pagedRequest.loadNextPage();
        }
    }

    /**
     * Returns an empty list, never null, when data, doctor info or the list is missing; the doctor
     * info must be present although only list fields are copied.
     */
    private List<DoctorBean> convertEntity(DoctorReward1771Entity entity){
        List<DoctorBean> doctorBeans = new ArrayList<>();
        if(entity.getData() != null && entity.getData().getDoctorinfo() != null
                && entity.getData().getList() != null && entity.getData().getList().size() > 0){
            List<DoctorReward1771Entity.DataBean.ListBean> otherInfos = entity.getData().getList();
            for(DoctorReward1771Entity.DataBean.ListBean listBean : otherInfos){
                DoctorBean doctorBean = new DoctorBean();
                doctorBean.setName(listBean.getUsername());
                doctorBean.setPrice(listBean.getAmount());
                doctorBean.setPhoto(listBean.getPhoto());
                // The note is copied only when non-null, so the bean keeps its own default
                // otherwise.
                if(listBean.getNote() != null){
                    doctorBean.setNote(listBean.getNote());
                }
                doctorBeans.add(doctorBean);
            }
        }
        return doctorBeans;
    }

    /**
     * 提交打赏
     */
    private void submitThanks(){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {

                // Dismisses the dialog shown by showLoadingView before handling the result,
                // success or failure.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // checkResponse decides success here; the order id from the reward entity is
                // needed to start payment.
                if (RequestHelper.checkResponse(ThanksSubmitActivity.this, data, true)) {
                    //支付跳转
                    String orderId = ((QuestionReward1754Entity)data.getData()).getData().getOrder_id();
                    if (orderId != null) {
                        //统计
                        AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"p_rewardask_mind_pay");
                        PayFlow.setPayExtra(doctorName);
                        String payNote = "";
                        // Payment description is the doctor name plus a fixed suffix, or empty
                        // without a name.
                        if(doctorName != null && doctorName.length() > 0){
                            payNote = doctorName + "大夫-送心意";
                        }else{
                            payNote = "";
                        }

                        // Unlike ThanksMoneyInput this screen stays open after starting payment;
                        // the amount is read from rewardAmount when the response arrives.
                        PayActivity.startPay(ThanksSubmitActivity.this, orderId,
                                String.valueOf(rewardAmount),
                                payOrigin,
                                PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal(),2,payNote);
                    }
                } else {
                    // Failed submits only toast the server message; the user can retry.
                    String errorMsg = data.getMsg();
                    if (errorMsg != null && errorMsg.length() > 0) {
                        ToastUtils.showLong(ThanksSubmitActivity.this, errorMsg);
                    }
                }
            }
        };

        String note = "";
        // Uses the trimmed typed note when there is one; an all-space note counts as empty and
        // gets the preset's default.
        if(noteEdit.getText().toString().trim().length() > 0){

            note = noteEdit.getText().toString().trim();

            // Over 100 characters, e.g. 101, shows a toast and returns before the loading view, so
            // no request is sent.
            if(note.length() > 100){
                ToastUtils.showLong(ThanksSubmitActivity.this,"字数超出限制");
                return;
            }
        }else{
            note = rewardNote;
        }

        // Shown only after validation so a rejected note never leaves the dialog open.
        showLoadingView();

        XywyApi.submitQuestionReward(note,String.valueOf(rewardAmount),questionId,responseCallback,null);
    }


    /**
     * 选取金额
     */
    private void selectMoney(int id){
        // Each tile sets the amount, its matching default note and tracking event, then moves the
        // check image; amounts are 2, 5, 10 and 20. An unknown id changes nothing.
        if(id == R.id.thanks_money_1){
            //统计
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_2");
            rewardAmount = 2;
            rewardNote = "仁心仁术";
            selectedMoneyImage.setVisibility(View.GONE);
            selectedMoneyImage = moneyImage1;
            selectedMoneyImage.setVisibility(View.VISIBLE);
        }else if(id == R.id.thanks_money_2){
            //统计
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_5");
            rewardAmount = 5;
            rewardNote = "妙手回春";
            selectedMoneyImage.setVisibility(View.GONE);
            selectedMoneyImage = moneyImage2;
            selectedMoneyImage.setVisibility(View.VISIBLE);
        }else if(id == R.id.thanks_money_3){
            //统计
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_10");
            rewardAmount = 10;
            rewardNote = "白衣天使";
            selectedMoneyImage.setVisibility(View.GONE);
            selectedMoneyImage = moneyImage3;
            selectedMoneyImage.setVisibility(View.VISIBLE);
        }else if(id == R.id.thanks_money_4){
            //统计
            AnalyticsTracker.trackEvent(ThanksSubmitActivity.this,"b_rewardask_reward_mind_20");
            rewardAmount = 20;
            rewardNote = "救死扶伤";
            selectedMoneyImage.setVisibility(View.GONE);
            selectedMoneyImage = moneyImage4;
            selectedMoneyImage.setVisibility(View.VISIBLE);
        }
    }


    /** 适配器 */
    class DoctorListAdapter extends RecyclerView.Adapter<DoctorViewHolder>{

        /**
         * Owned by the adapter; setDoctors replaces its contents and appendDoctors adds to them.
         */
        private List<DoctorBean> doctors = new ArrayList<>();

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DoctorViewHolder(View.inflate(ThanksSubmitActivity.this, R.layout.item_thanks_submit_doclist,null));
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            // Every field is written on each bind, with empty values when data is missing, because
            // recycled holders would otherwise show the previous row.
            if(doctors.size() > 0){
                DoctorBean doctorBean = doctors.get(position);
                if(doctorBean != null){
                    if(doctorBean.getPhoto() != null && doctorBean.getPhoto().length() > 0){
                        ImageDisplayHelper.getInstance().displayFamilyHeader(doctorBean.getPhoto(),holder.doctorHeadImage);
                    }else{
                        holder.doctorHeadImage.setImageDrawable(null);
                    }
                    if(doctorBean.getName() != null){
                        holder.doctorNameText.setText(doctorBean.getName());
                    }else{
                        holder.doctorNameText.setText("");
                    }

                    if(doctorBean.getNote() != null){
                        holder.doctorNoteText.setText(doctorBean.getNote());
                    }else{
                        holder.doctorNoteText.setText("");
                    }

                    // The unit label is shown only with a price, so a row without a price shows
                    // neither.
                    if(doctorBean.getPrice() != null){
                        holder.moneyText.setText(doctorBean.getPrice());
                        holder.yuanText.setText("元");
                    }else{
                        holder.moneyText.setText("");
                        holder.yuanText.setText("");
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        /**
         * A null or empty list clears the table, so a refresh without rows leaves nothing stale.
         */
        public void setDoctors(List<DoctorBean> doctorBeans){
            if(doctorBeans != null && doctorBeans.size() > 0){
                //添加数据到列表中
                doctors.clear();
                doctors.addAll(doctorBeans);
                notifyDataSetChanged();
            }else{
                doctors.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * A null or empty page leaves the list unchanged and sends no notification.
         */
        public void appendDoctors(List<DoctorBean> doctorBeans){
            if(doctorBeans != null && doctorBeans.size() > 0){
                //添加数据到列表中
                doctors.addAll(doctorBeans);
                notifyDataSetChanged();
            }
        }
    }

    class DoctorViewHolder extends RecyclerView.ViewHolder{

        public View rootView;

        public TextView doctorNameText,doctorNoteText,moneyText,yuanText;

        public ImageView doctorHeadImage;

        /**
         * Looks up the row views once per holder so onBindViewHolder only sets values.
         */
        public DoctorViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;

            //view
            doctorNameText = (TextView) rootView.findViewById(R.id.doc_name);
            doctorHeadImage = (ImageView) rootView.findViewById(R.id.doc_head);
            doctorNoteText = (TextView) rootView.findViewById(R.id.doc_note);
            moneyText = (TextView) rootView.findViewById(R.id.money_text);
            yuanText = (TextView) rootView.findViewById(R.id.yuan_text);
        }
    }
}
