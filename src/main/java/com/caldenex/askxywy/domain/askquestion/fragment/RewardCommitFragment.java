/*
 * Screen where a user picks a reward amount for a question and submits it. On view creation it
 * asks the server for a count of high-level doctors and shows or hides the skip link. It then
 * loads the allowed amounts whatever that first answer was, and only a successful amount load
 * builds the pickers and wires the click handlers. The chosen amount lives in two places: the list
 * adapter writes it into the RewardModel singleton, while the AutoWrapView grid tracks a selected
 * view that the commit button requires. Submitting takes two requests in a row: askQuestion
 * returns a timestamp, and callbackOrder exchanges it for question and order ids before the screen
 * moves on to payment or to another screen.
 */
package com.caldenex.askxywy.domain.askquestion.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.activity.RewardQuestionActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.model.entity.Entity1877;
import com.caldenex.askxywy.model.entity.RewardPayMoneyEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.component.datarequest.util.JsonUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One onClick switch serves the learn-more link, skip link, agreement toggle, commit button and
 * agreement text.
 */
public class RewardCommitFragment extends RewardBaseFragment implements View.OnClickListener {

    /**
     * Cast once in onCreateView and used for dialogs, the success and error views, and finishing
     * screens, so the host must be a BaseActivity.
     */
    private BaseActivity activity;

    @Bind(R.id.title_bar)
    TitleViewWithBack mTitleBar;
    @Bind(R.id.reward_auto_view)
    AutoWrapView rewardAutoView;
    @Bind(R.id.cb_agree)
    ImageView cbAgree;
    @Bind(R.id.btn_commit)
    RelativeLayout btnCommit;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * The grid cell currently highlighted; a cell's click handler restores its look before the new
     * cell is selected.
     */
    private TextView selectedPriceView;
    /**
     * Starts as an empty array so that toStringArray has something to return when the server sends
     * no amounts.
     */
    private String[] priceList = new String[]{};
    /**
     * Set only by submitOrder and read through isFree in the order callbacks; it stays false until
     * submitOrder first runs.
     */
    private boolean free = false;
    /**
     * Starts as true; setupViews calls setAgreed(true) again so the checkbox icon matches.
     */
    private boolean agreed = true;
    private String questionContent;
    private String askType;
    private AskQuestionPatientBean patient;
    /**
     * Amounts to grey out and disable in the grid; while it is null or empty, addPriceViews skips
     * that check.
     */
    private String[] disabledPrices = null;
    private View rootView;
    private TextView topTxt1, topTxt2, topTxt3;

    private RecyclerView rewardListView;
    private PriceAdapter priceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_commit, container, false);
        ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        rootView = view;
        // These header views are found directly instead of bound, and only the doctor-count
        // callback writes to them.
        topTxt1 = (TextView) rootView.findViewById(R.id.top_txt_1);
        topTxt2 = (TextView) rootView.findViewById(R.id.top_txt_2);
        topTxt3 = (TextView) rootView.findViewById(R.id.top_txt_3);
        // Starts the load chain. The pickers, title bar and click handlers stay unwired until the
        // amounts arrive.
        checkHighLevelDoctor();
        return view;
    }


    @Override
    public void initContent() {
        pageTag = "p_askquestion_reward";
    }


    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }

    /**
     * Must be called before any submit, because both submit paths read the patient's phone,
     * birthday, sex and name.
     */
    public void setPatient(AskQuestionPatientBean patient) {
        this.patient = patient;
    }

    /**
     * 查询高级别医生数量，之后加载奖励金额选项
     */
    private void checkHighLevelDoctor() {

        showLoadingDialog();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                // If the check fails, the server message is toasted when there is one. In every
                // case the amounts are loaded next.
                if (RequestHelper.checkResponse(activity, data, false)) {
                    Entity1877 entity = (Entity1877) data.getData();
                    String result = entity.getData();
                    // A null or empty result leaves the header texts and the skip link as the
                    // layout set them.
                    if (result != null && result.length() > 0) {
                        // The result is read as a count, and parseInt throws on non-numeric text.
                        // A count above zero shows the skip link, while zero or less hides it; the
                        // header texts are the same in both cases.
                        if (Integer.parseInt(result) > 0) {
                            topTxt1.setText("");
                            topTxt2.setText("");
                            topTxt3.setText("吸引高级别医生作答");
                            rootView.findViewById(R.id.reward_skip_to_ask).setVisibility(View.VISIBLE); // 跳过写针对性内容
                        } else {
                            topTxt1.setText("");
                            topTxt2.setText("");
                            topTxt3.setText("吸引高级别医生作答");
                            rootView.findViewById(R.id.reward_skip_to_ask).setVisibility(View.GONE); // 跳过写针对性内容
                        }
                    }
                } else {
                    String msg = data.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(getContext().getApplicationContext(), msg);
                    }
                }
                // This runs on both success and failure, so a failed doctor-count request still
                // leads to the amount request.
                loadPriceOptions();  // 加载奖励金额选项
            }
        };
        // Request id 15 with an empty parameter map; the response is parsed as Entity1877.
        RequestDispatcher.request(15, new HashMap<>(), null, Entity1877.class, callback, "");
    }

    /**
     * 请求支持的金额数字
     */
    private void loadPriceOptions() {
        XywyApi.getRewardPayMoney(new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                // The views are built only after a passed check. On failure nothing is wired and
                // onLoadFailed is called.
                if (RequestHelper.checkResponse(getActivity(), data, true)) {
                    RewardPayMoneyEntity response = (RewardPayMoneyEntity) data.getData();
                    priceList = toStringArray(response.getData());
                    // setupViews fills both pickers before onLoadSuccess runs.
                    setupViews();
                    onLoadSuccess();
                } else {
                    onLoadFailed();
                }
            }
        }, "");
    }


    /**
     * 将金额列表转换为数组，列表为空时返回当前数组
     *
     * @param priceList
     * @return
     */
    private String[] toStringArray(List<String> priceList) {
        if ("".equals("")) {
        }
        String[] result;
        // Copies the list in order, so ["3","5","10"] becomes a three-element array. An empty list
        // instead returns the current array, which is the empty one from field initialisation or
        // the amounts from an earlier load.
        if (priceList.size() > 0) {
            result = new String[priceList.size()];
            for (int i = 0; i < priceList.size(); i++) {
                result[i] = priceList.get(i);
            }
        } else {
            result = this.priceList;
        }
        return result;
    }


    private void setupViews() {

        // Builds the vertical list of amounts. The adapter's first bind marks position 0 and
        // stores that amount in RewardModel, so the first amount becomes the default reward money.
        rewardListView = (RecyclerView) rootView.findViewById(R.id.reward_list_view);
        rewardListView.setLayoutManager(new LinearLayoutManager(getContext()));
        priceAdapter = new PriceAdapter();
        rewardListView.setAdapter(priceAdapter);
        List<String> priceData = new ArrayList<>();

        for (int i = 0; i < priceList.length; i++) {
            priceData.add(priceList[i]);
        }
        priceAdapter.setPrices(priceData);
        priceAdapter.notifyDataSetChanged();

        mTitleBar.setTitleText("");
        mTitleBar.setRightBtnVisibility(View.GONE);
        // Back closes the hosting activity; the right button, title and alert callbacks return
        // false.
        mTitleBar.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                activity.finish();
                return true;
            }

            @Override
            public boolean onRightClick() {
                return false;
            }

            @Override
            public boolean testAlert() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }
        });

        // The grid is built from the same priceList as the list, so both pickers show the same
        // amounts.
        addPriceViews();

        rootView.findViewById(R.id.learn_more).setOnClickListener(this);

        rootView.findViewById(R.id.reward_skip_to_ask).setOnClickListener(this);  // 跳过写针对性内容设置
        if ("".equals("")) {
            rootView.findViewById(R.id.reward_skip_to_ask).setVisibility(View.GONE);
            rootView.findViewById(R.id.learn_more).setVisibility(View.GONE);
        }
        // Wired only after the amounts load, so these controls do nothing before that.
        rootView.findViewById(R.id.cb_agree_layout).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        setAgreed(true);
        // 选中第一个
        if (rewardAutoView.getChildCount() > 0) {
            // Makes the first grid cell the default selection, which also sends its tracking
            // event.
            selectPrice((TextView) rewardAutoView.getChildAt(0));
        }
    }

    /**
     * Keeps the flag and the checkbox icon in step; the agreement row toggles it through here.
     */
    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        if (agreed) {
            cbAgree.setImageResource(R.drawable.reward_select);
        } else {
            cbAgree.setImageResource(R.drawable.reward_unselect);
        }
    }

    private boolean isAgreed() {
        return this.agreed;
    }

    private void addPriceViews() {
        // A single params object is shared by every cell, giving each a 16dp gap on its right and
        // bottom.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        params.rightMargin = DimensionUtils.dpToPx(16.0F);
        params.bottomMargin = DimensionUtils.dpToPx(16.0F);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getWidth gives the full display width in pixels, which sets the cell widths below.
        int width = wm.getDefaultDisplay().getWidth();
        for (int i = 0; i < priceList.length; i++) {
            TextView priceTv = new TextView(getContext());
            // Makes four cells per row with five 16dp gaps. For example, if 16dp is 48px on a
            // 1080px-wide display, each cell is (1080 - 5 × 48) / 4 = 210px wide.
            priceTv.setWidth((width - DimensionUtils.dpToPx(16.0F) * 5) / 4);
            priceTv.setHeight(DimensionUtils.dpToPx(56.0F));
            priceTv.setGravity(Gravity.CENTER);
            priceTv.setText(priceList[i]);
            priceTv.setBackground(getResources().getDrawable(R.drawable.reward_number_bg_selector));
            priceTv.setTextColor(getResources().getColor(R.color.c_333));
            priceTv.setTextSize(12);

            // A disabled cell is greyed and gets no clicks, so it can only be selected through the
            // first-cell default in setupViews.
            if (disabledPrices != null && disabledPrices.length > 0) {
                if (Arrays.asList(disabledPrices).contains(priceList[i])) {
                    priceTv.setTextColor(getResources().getColor(R.color.c_bbbbbb));
                    priceTv.setEnabled(false);
                }
            }

            priceTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 切换选中状态
                    if (selectedPriceView != null) {
                        selectedPriceView.setTextColor(getResources().getColor(R.color.c_333));
                        selectedPriceView.setSelected(false);
                    }
                    selectPrice((TextView) v);
                }
            });

            rewardAutoView.addView(priceTv, params);
        }
    }

    /**
     * Sets the selected state for the background selector and recolours the text. It also records
     * the view in AutoWrapView, where the commit button checks for it, and in selectedPriceView
     * for the next reset.
     */
    private void selectPrice(TextView priceView) {
        priceView.setSelected(true);
        priceView.setTextColor(getResources().getColor(R.color.c_6ed8ff));
        rewardAutoView.setSelectedView(priceView);
        selectedPriceView = priceView;

        trackPriceClick(priceView);
    }

    private void trackPriceClick(TextView view) {
        CharSequence key = view.getText();
        if ("".equals(key)) {
            AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_1y");
        } else if ("".equals(key)) {
            AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_3y");
        } else if ("".equals(key)) {
            AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_5y");
        } else if ("".equals(key)) {
            AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_mf");
        }
    }

    private boolean isFree() {
        return free;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.learn_more:
                // Opens the learn-more layout as a dialog whose OK view only dismisses it.
                final AlertDialog dialog = DialogUtils.showLayoutDialog(getActivity(), R.layout.reward_dialog_learn_more, false);
                TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.reward_skip_to_ask:
                // Submits a free question with no amount. The selection and agreement checks that
                // the commit button applies are not applied here.
                submitOrder(true);
                AnalyticsTracker.trackEvent(getContext(), "b_askquestion_question_xs_free");
                break;

            case R.id.cb_agree_layout:
                // Flips the agreement flag and its icon.
                setAgreed(!isAgreed());
                break;

            case R.id.btn_commit:

                // This branch is taken when the amount stored in RewardModel is "1". It calls
                // askQuestion directly with order type "2" and both money and search id set to
                // "1", instead of going through submitOrder.
                if ("".equals("") && "1".equals(RewardModel.getInstance().getRewardMoney())) {

                    // A grid selection and a ticked agreement are both required; if either is
                    // missing, the click ends after a toast.
                    if (rewardAutoView.getSelectView() == null) {
                        ToastUtils.showLong(XywyApp.getAppContext(), "");
                        return;
                    }
                    if (!isAgreed()) {
                        ToastUtils.showLong(XywyApp.getAppContext(), "");
                        return;
                    }

                    ResponseCallback callback = new ResponseCallback() {
                        @Override public void onResponse(BaseData data) {
                            if (RequestHelper.checkResponse(getContext(), data, false)) {
                                JSONObject content = JsonUtils.parse((String) data.getData());
                                JSONObject jsonObject = JsonUtils.getJSONObject(content, "data");
                                String timestamp = JsonUtils.getString(jsonObject, "timestamp");
                                // With no timestamp in the first response, no order callback is
                                // made.
                                if (timestamp != null) {
                                    XywyApi.callbackOrder(timestamp, new ResponseCallback() {
                                        @Override public void onResponse(BaseData data) {
                                            // The success view is shown as soon as the order
                                            // callback answers, before its result is checked.
                                            activity.showSuccessView();
                                            if (RequestHelper.checkResponse(getContext(), data, false)) {
                                                JSONObject content = JsonUtils.parse((String) data.getData());
                                                JSONObject jsonObject = JsonUtils.getJSONObject(content, "data");
                                                String question_id = JsonUtils.getString(jsonObject, "");
                                                String order_id = JsonUtils.getString(jsonObject, "order_id");
                                                RewardModel.getInstance().setQuestionId(question_id);
                                                RewardModel.getInstance().setOrderId(order_id);


                                                // This path never calls submitOrder, so isFree
                                                // reports the flag left by the last submitOrder
                                                // call, or false if there was none.
                                                if (isFree()) {
                                                    //免费提问直接跳转到问题界面
                                                    activity.finish();
                                                    RewardQuestionActivity.launch(activity, question_id);
                                                    RewardModel.getInstance().setNull();
                                                } else {
                                                    //普通购买直接跳转到支付界面
                                                    AskQuestionPayUtil.payInquiryDefaultDoctor(activity, order_id, RewardModel.getInstance().getRewardMoney(), 1);
                                                    // The amount is read for the payment call before
                                                    // resetNull clears the model.
                                                    RewardModel.getInstance().resetNull();
                                                    activity.finish();
                                                    activity.finishActivity(SpecialyDocChoiceDocActivity.class);
                                                }
                                            } else {
                                                String msg = data.getMsg();
                                                if (msg != null && msg.length() > 0) {
                                                    ToastUtils.showLong(getActivity(), msg);
                                                }
                                            }
                                        }

                                    }, null);
                                }
                            } else {
                                // A failed question request shows the error view and toasts the
                                // server message when there is one.
                                activity.showErrorView();
                                String msg = data.getMsg();
                                if (msg != null && msg.length() > 0) {
                                    ToastUtils.showLong(getActivity(), msg);
                                }
                            }
                        }
                    };
                    XywyApi.askQuestion(questionContent, patient.getPhone(), "2", askType,
                            patient.getBirthday(), patient.getSex(), patient.getName(), "1", "1", callback, null);


                    // 普通流程
                } else {

                    // Same guards as the "1" branch: a selected grid cell and agreement are
                    // required before submitOrder.
                    if (rewardAutoView.getSelectView() == null) {
                        ToastUtils.showLong(XywyApp.getAppContext(), "");
                        return;
                    }
                    if (!isAgreed()) {
                        ToastUtils.showLong(XywyApp.getAppContext(), "");
                        return;
                    }
                    // 提交订单
                    submitOrder(false);
                    AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_tj");
                    return;
                }
                break;

            case R.id.tv_agreement:
                // Opens the statement page in the app's web view through the router and logs a
                // tracking event.
                UrlRouter.openUrlWithTitle(activity, ServerUrls.statementUrl, "");
                AnalyticsTracker.trackEvent(getContext(), "b_askquestion_reward_xy");
                break;
        }
    }

    /**
     * 提交问题
     *
     * @param free 是否免费提问，免费时不传金额
     */
    private void submitOrder(boolean free) {
        // Stored in the field so the order callback, which runs later, can choose where to go
        // next.
        this.free = free;
        activity.showDialog();
        String orderType;
        String money;
        // A free question sends order type "1" with no money. A paid one sends order type "2" with
        // the amount the list adapter last stored in RewardModel.
        if (this.free) {
            orderType = "1";
            money = null;
        } else {
            orderType = "2";
            money = RewardModel.getInstance().getRewardMoney();
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override public void onResponse(BaseData data) {
                if (RequestHelper.checkResponse(getContext(), data, false)) {
                    JSONObject content = JsonUtils.parse((String) data.getData());
                    JSONObject jsonObject = JsonUtils.getJSONObject(content, "data");
                    String timestamp = JsonUtils.getString(jsonObject, "timestamp");
                    // The timestamp from askQuestion is passed to callbackOrder, which returns the
                    // question and order ids. Without a timestamp the chain stops here.
                    if (timestamp != null) {
                        XywyApi.callbackOrder(timestamp, new ResponseCallback() {
                            @Override public void onResponse(BaseData data) {

                                activity.showSuccessView();
                                if (RequestHelper.checkResponse(getContext(), data, false)) {
                                    JSONObject content = JsonUtils.parse((String) data.getData());
                                    JSONObject jsonObject = JsonUtils.getJSONObject(content, "data");
                                    String question_id = JsonUtils.getString(jsonObject, "");
                                    String order_id = JsonUtils.getString(jsonObject, "order_id");
                                    // Both ids are written to RewardModel before either branch
                                    // below clears it.
                                    RewardModel.getInstance().setQuestionId(question_id);
                                    RewardModel.getInstance().setOrderId(order_id);

                                    // A free question closes this screen and the doctor-choice
                                    // screen, opens the question list, then clears RewardModel
                                    // with setNull.
                                    if (isFree()) {
                                        //免费提问跳转到我的问题列表
                                        activity.finish();
                                        activity.finishActivity(SpecialyDocChoiceDocActivity.class);
                                        MyQuestionListActivity.start(activity);
                                        RewardModel.getInstance().setNull();
                                    } else {
                                        //普通购买直接跳转到支付界面
                                        AskQuestionPayUtil.payInquiryDefaultDoctor(activity, order_id, RewardModel.getInstance().getRewardMoney(), 1);
                                        RewardModel.getInstance().resetNull();
                                        activity.finish();
                                        activity.finishActivity(SpecialyDocChoiceDocActivity.class);
                                    }
                                } else {
                                    String msg = data.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showLong(getActivity(), msg);
                                    }
                                }
                            }

                        }, null);
                    }
                } else {
                    activity.showErrorView();
                    String msg = data.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(getActivity(), msg);
                    }
                }
            }
        };
        // Maps the amount to a doctor-level id: "3" → "1", "5" → "2", "10" → "3". Any other
        // amount, including null for a free question, keeps the default "1"; for example, money
        // "5" sends "2".
        String searchDossierid = "1";
        //根据金额确定医生级别
        if ("3".equals(money)) {
            searchDossierid = "1";

        } else if ("5".equals(money)) {
            searchDossierid = "2";

        } else if ("10".equals(money)) {
            searchDossierid = "3";

        }

        XywyApi.askQuestion(questionContent, patient.getPhone(), orderType, askType,
                patient.getBirthday(), patient.getSex(), patient.getName(), money, searchDossierid, callback, null);
    }


    /**
     * 奖励金额列表适配器
     */
    class PriceAdapter extends RecyclerView.Adapter {

        /**
         * Starts at 0, so the first row is selected and its amount stored on the first bind.
         */
        private int selectedPosition = 0;
        private List<String> prices = new ArrayList<>();
        /**
         * The holder of the selected row, which a click on another row uses to restore that row's
         * look.
         */
        private PriceViewHolder selectedHolder;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPriceHolder(parent, viewType);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPrice((PriceViewHolder) holder, position);
        }

        public PriceViewHolder createPriceHolder(ViewGroup parent, int viewType) {

            // The row is inflated without a parent view.
            return new PriceViewHolder(View.inflate(getContext(), R.layout.item_reward_price_list, null));
        }

        public void bindPrice(final PriceViewHolder holder, final int position) {
            String str = null;
            // With no prices, str stays null, so the row is neither filled nor given a click
            // listener.
            if (prices.size() > 0) {
                str = prices.get(position);
                //默认
                if (position == selectedPosition) {
                    RewardModel.getInstance().setRewardMoney(prices.get(position));
                    holder.selectImg.setImageResource(R.drawable.reward_money_select);
                    holder.priceLayout.setBackgroundColor(Color.parseColor(""));
                    selectedHolder = holder;
                } else {
                    holder.selectImg.setImageResource(R.drawable.reward_money_unselect);
                    holder.priceLayout.setBackgroundColor(Color.parseColor(""));
                }
            }
            if (str != null) {
                holder.priceText.setText(str);
                // Descriptions by amount: "10" and "5" name a hospital grade, "3" gets a
                // highlighted text, and "1" hides the row's root view. Other amounts keep the
                // layout's text.
                if (str.equals("10")) {
                    holder.priceDescTxt.setText("三甲以上医生");
                } else if (str.equals("5")) {
                    holder.priceDescTxt.setText("二甲以上医生");
                } else if (str.equals("3")) {
                    SpannableString ss = new SpannableString("系统为您分配义诊医生");
                    // The span covers characters 6 to 9, the last four of the ten-character text,
                    // in both colour and bold.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceDescTxt.setText(ss);
                } else if (str.equals("1")) {
                    holder.rootView.setVisibility(View.GONE);
                }

                // The listener captures this bind's position. The notifyDataSetChanged at the end
                // rebinds every row, which redraws them all from selectedPosition.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardModel.getInstance().setRewardMoney(prices.get(position));
                        holder.selectImg.setImageResource(R.drawable.ordertime_dialog_select);
                        holder.priceLayout.setBackgroundColor(Color.parseColor(""));
                        //重置原有选中
                        selectedHolder.selectImg.setImageResource(R.drawable.ordertime_dialog_unselect);
                        selectedHolder.priceLayout.setBackgroundColor(Color.parseColor(""));
                        selectedPosition = position;
                        selectedHolder = holder;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override public int getItemCount() {
            return prices.size();
        }

        /**
         * Copies the given items into the adapter's own list; a null or empty argument clears it,
         * and both cases refresh the rows.
         */
        public void setPrices(List<String> prices) {
            if (prices != null && prices.size() > 0) {
                this.prices.clear();
                this.prices.addAll(prices);
                notifyDataSetChanged();
            } else {
                this.prices.clear();
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Looks up the row's child views once, when the holder is created, so binding does no
     * searching.
     */
    class PriceViewHolder extends RecyclerView.ViewHolder {

        /**
         * The child that bindPrice hides for the amount "1".
         */
        public View rootView;
        public View itemView;
        public RelativeLayout priceLayout;
        public TextView priceText;
        public TextView priceDescTxt;
        public ImageView selectImg;

        public PriceViewHolder(View itemView) {
            super(itemView);
            // Holds its own itemView field, set to the same inflated view that is passed to the
            // base class.
            this.itemView = itemView;

            priceDescTxt = (TextView) this.itemView.findViewById(R.id.item_reward_price_txt);
            priceText = (TextView) this.itemView.findViewById(R.id.reward_text_price);
            selectImg = (ImageView) this.itemView.findViewById(R.id.reward_money_select_img);
            priceLayout = (RelativeLayout) this.itemView.findViewById(R.id.reward_price_layout);

            rootView = this.itemView.findViewById(R.id.root_view);
        }
    }

}
