/*
 * Drives the "me" tab. Once its view is bound, it shows the signed-in user's name, avatar, points
 * and sign-in state from the cached LoginModel, then asks the server for the user's product list
 * and fills the counters and money figures from the reply. loadUserInfo runs in onCreateView and
 * again on every onResume, so each return to the tab fetches the data again. All row taps go
 * through one onClick switch, which mostly starts other screens or opens URLs. The red dots follow
 * three sources: a broadcast receiver kept from onCreate to onDestroy, an EventBus subscription
 * held while the view exists, and RedPointManager's state read on load and on resume.
 */
package com.caldenex.askxywy.domain.mine.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.MineShowActivity;
import com.caldenex.askxywy.activities.PatientDetailInfoActivity;
import com.caldenex.askxywy.app.AppConfig;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.collection.MyCollectionActivity;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.mine.activity.MineMedicineActivity;
import com.caldenex.askxywy.domain.mine.activity.MyBookingReferralActivity;
import com.caldenex.askxywy.domain.mine.activity.MyFocusDocActivity;
import com.caldenex.askxywy.domain.redpoint.RedPointLifecycle;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.domain.redpoint.RedPointPlaceholder;
import com.caldenex.askxywy.domain.setting.activity.SettingActivity;
import com.caldenex.askxywy.domain.tool.MyToosActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.MyPridList;
import com.caldenex.askxywy.model.entity.UserSignInEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ClickDebouncer;
import com.caldenex.askxywy.util.Md5Util;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.BasicUserInfoActivity;
import com.caldenex.oauth.model.LoginModel;

/**
 * "我"
 * 
 */
public class MineFragmentV1 extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach after checking that it implements the interface, and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Page opened with UrlRouter.routeUrlWithTitle when the points row is tapped.
     */
    private String pointRuleUrl = "http://passport.healthapp.example/h5/point_rule?fromurl=wys_app";

    /**
     * ButterKnife fills these fields in onCreateView and releases them in onDestroyView, so they
     * are usable only while the view exists.
     */
    @Bind(R.id.iv_settings)
    TextView mSettings;
    @Bind(R.id.iv_new_version)
    ImageView mNewVersion;
    @Bind(R.id.mine_head)
    ImageView mMineHead;
    @Bind(R.id.mine_phone)
    TextView mMinePhone;
    @Bind(R.id.ll_my_user)
    RelativeLayout mUserLayout;
    /**
     * Questions row; a tap on it clears the red points and opens the question list.
     */
    @Bind(R.id.mine_ask)
    RelativeLayout mMineAsk;
    /* 我关注的医生 */
    @Bind(R.id.mine_focus)
    RelativeLayout mMineFocus;
    @Bind(R.id.mine_yyjh)
    RelativeLayout mMineYyjh;
    /**
     * The questions counter. It and the other three number labels are filled by onDataLoaded: each
     * is hidden at zero, shown as "(n)" up to 999, and shown as "(999+)" above that.
     */
    @Bind(R.id.mine_tv_num1)
    TextView mMineTvNum1;
    /**
     * Counter fed by the myplus total.
     */
    @Bind(R.id.mine_tv_num2)
    TextView mMineTvNum2;
    /**
     * Counter fed by the mydhys total.
     */
    @Bind(R.id.mine_tv_num3)
    TextView mMineTvNum3;
    @Bind(R.id.mine_dhys)
    RelativeLayout mMineDhys;
    /**
     * Counter fed by the myjtysl total.
     */
    @Bind(R.id.mine_tv_num4)
    TextView mMineTvNum4;
    @Bind(R.id.mine_jtys)
    RelativeLayout mMineJtys;
    @Bind(R.id.jtys_item_cz)
    TextView mJtysItemCz;
    @Bind(R.id.jtys_item_head)
    ImageView mJtysItemHead;
    @Bind(R.id.jtys_item_name)
    TextView mJtysItemName;
    @Bind(R.id.jtys_item_jb)
    TextView mJtysItemJb;
    @Bind(R.id.jtys_item_yy)
    TextView mJtysItemYy;
    @Bind(R.id.jtys_item_shanchang)
    TextView mJtysItemSc1;
    @Bind(R.id.jtys_item_zhenshou)
    TextView mJtysItemzs;
    @Bind(R.id.jtys_item_sc)
    TextView mJtysItemSc;
    @Bind(R.id.jtys_item_czsj)
    TextView mJtysItemCzsj;
    @Bind(R.id.jtys_item_czsj_ll)
    LinearLayout mJtysItemCzsjLl;
    @Bind(R.id.jtys_item_dhzx)
    TextView mJtysItemDhzx;
    @Bind(R.id.jtys_item_twzx)
    TextView mJtysItemTwzx;
    @Bind(R.id.jtys_item_bottom)
    LinearLayout mJtysItemBottom;
    @Bind(R.id.jtys_item_bottom1)
    LinearLayout mJtysItemBottom1;
    /**
     * Section hidden by onDataError when the profile request fails; a tap on it opens jtysUrl when
     * that is set.
     */
    @Bind(R.id.mine_jtys_ll)
    LinearLayout jtysLL;
    /**
     * Shows the count from RedPointManager, which is set from the myQuz total on each load; it is
     * shown together with myCommuteRedIcon.
     */
    @Bind(R.id.mine_qz_num)
    TextView mMineQzNum;
    @Bind(R.id.mine_qzrl)
    RelativeLayout mMineQzrl;

    @Bind(R.id.mine_my_tools)
    RelativeLayout myTools;
    /**
     * Question red dot driven by RedPointManager.hasRedPoint and by RedPointPlaceholder events. It
     * is separate from quesRedIcon, which follows the broadcasts and a stored preference.
     */
    @Bind(R.id.myQuestionRedIcon)
    ImageView myQuestionRedIcon;
    @Bind(R.id.myCommuteRedIcon)
    ImageView myCommuteRedIcon;

    /**
     * Shows the points total; it is updated from the login model and after a successful sign-in.
     */
    @Bind(R.id.mine_integral_tv)
    TextView mineIntegralTv;
    @Bind(R.id.mine_sign_tv)
    TextView mineSignTv;
    @Bind(R.id.mine_integral_ll)
    LinearLayout mineIntegralLl;
    /**
     * Entities from the latest profile reply, replaced on each call to onDataLoaded.
     */
    private MyPridList.DataEntity.MyjtyslEntity myJtysl;
    private MyPridList.DataEntity.MyjtyslEntity.ListEntity jtysListEntity;
    private String jtysUrl;
    /**
     * The attached activity, stored in onAttach and used as the context for the UrlRouter calls.
     */
    private Activity activity;

    @Bind(R.id.healthMoney)
    View healthMoney;
    private MyPridList.DataEntity.MydhysEntity myDhys;
    private MyPridList.DataEntity.MyplusEntity myPlus;
    private MyPridList.DataEntity.MyquesEntity myQues;
    private MyPridList.DataEntity.MyQuzEntity myQuz;
    private MyPridList.DataEntity.MyUserEntity myUser;
    @Bind(R.id.saveLayout)
    View saveLayout;
    @Bind(R.id.healthMoneyTV)
    TextView healthMoneyTV;
    /**
     * Read again from UserManager on every loadUserInfo; onDataLoaded copies the reply's profile
     * fields into it.
     */
    private LoginModel loginModel;
    @Bind(R.id.mine_show_benefit_number_label)
    TextView mMineShowBenefitNumberLabel;

    @Bind(R.id.mine_patient)
    RelativeLayout mMinePatient;
    /**
     * Points, and today's sign-in flag: 1 means the user has already signed in today, and a tap on
     * the sign-in area sends a request only while the flag is 0.
     */
    private int points;
    private int todaySignIn = 0;
    @Bind(R.id.mine_medicine)
    RelativeLayout mMineMedicine;
    /**
     * Found by id in initViews instead of being bound, so unbind does not clear it; it is null
     * until the first onCreateView.
     */
    private ImageView quesRedIcon;

    public MineFragmentV1() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle, which the framework keeps when it recreates the fragment
     * through the empty constructor.
     */
    public static MineFragmentV1 newInstance(String param1, String param2) {
        MineFragmentV1 fragment = new MineFragmentV1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onPageChanged(int index) {
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so onEvent runs only while the
     * view exists.
     */
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Separate tags let onDestroyView cancel the profile request and the sign-in request
     * independently.
     */
    private Object signInTag = new Object();
    private Object infoTag = new Object();
    private SignInCallback signInCallback;
    private InfoCallback infoCallback;

    /**
     * Registered from onCreate to onDestroy, which is longer than the view exists, so it checks
     * quesRedIcon for null: before the first onCreateView the icon has not been looked up.
     */
    private BroadcastReceiver redPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "ACTION_RED_MINE_QUES_SHOW")) {
                if (quesRedIcon != null) {
                    quesRedIcon.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals(
                    "ACTION_RED_MINE_QUES_HIDE")) {
                if (quesRedIcon != null) {
                    quesRedIcon.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 签到回调
     */
    public class SignInCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // A reply that arrives after the fragment is detached finds no activity and is
            // dropped.
            if (getActivity() != null) {
                if (!RequestHelper.checkResponse(getActivity(), data, false)) {
                    // Code 50000 is treated as "already signed in today"; any other failure asks
                    // the user to try again later.
                    if (data.getCode() == 50000) {
                        ToastHelper.showLong(getActivity(), "今天已经完成签到了哦");
                        mineSignTv.setText("");
                    } else {
                        ToastHelper.showLong(getActivity(), "签到失败，请稍后再试");
                    }
                    return;
                }
                // On success the total and today's gain come from the reply. With a total of 120
                // and a gain of 5, the toast shows "5" and the points label shows "120".
                UserSignInEntity entity = (UserSignInEntity) data.getData();
                if (entity != null) {
                    points = entity.getData().getUser_point_total();
                    int getpoint = entity.getData().getToday_get_point();
                    ToastHelper.showLong(getActivity(), getpoint + "");
                    mineIntegralTv.setText("" + points);
                    mineSignTv.setText("");
                }
            }
        }
    }
    /**
     * 获取信息回调
     */
    public class InfoCallback implements ResponseCallback {

        /**
         * An inner class, so the profile reply can reach onDataLoaded and onDataError on this
         * fragment.
         */
        @Override
        public void onResponse(BaseData data) {
            if (getActivity() != null) {
                // A successful reply goes to onDataLoaded. Otherwise onDataError hides the section
                // and MainActivity's message icon is hidden, which requires the host to be a
                // MainActivity.
                if (RequestHelper.checkResponse(getActivity(), data, false) && data != null) {
                    onDataLoaded(data.getData());
                } else {
                    onDataError(data.getMsg());
                    ((MainActivity) getActivity()).setHaveMessageIconGone();
                }
            }
        }
    }

    /**
     * 获取我的信息
     */
    private synchronized void loadUserInfo() {
        // Runs from both onCreateView and onResume, so on first display the profile is requested
        // twice. Without a login model nothing is fetched or shown; otherwise the request starts
        // first, and the cached profile fills the header while it runs.
        loginModel = UserManager.getInstance().getLoginModel();
        if (loginModel != null) {
            infoCallback = new InfoCallback();
            XywyApi.getMyProdList(infoCallback, infoTag);
            // load photo
            String photo = loginModel.getPhoto();
            ImageDisplayHelper.getInstance().displayAvatar(photo, mMineHead);
            String userphone = loginModel.getUserphone();
            String nickname = loginModel.getNickname();
            String username = loginModel.getUsername();
            String realname = loginModel.getRealname();
            // 显示名依次取昵称、打码的手机号、用户名、真实姓名
            if (!TextUtils.isEmpty(nickname)) {
                mMinePhone.setText(nickname);
            } else if (userphone != null && !TextUtils.isEmpty(userphone) && userphone.length() > 8) {
                // The phone is masked with "****" between its first three and last four digits, so
                // "12345678901" becomes "123****8901"; numbers of eight digits or fewer fall
                // through to the username.
                String s = userphone.substring(0, 3) + "****" + userphone.substring(userphone.length() - 4, userphone.length());
                mMinePhone.setText(s);
            } else if (!TextUtils.isEmpty(username)){
                mMinePhone.setText(username);
            } else {
                mMinePhone.setText(realname);
            }
            if (loginModel != null) {
                points = loginModel.getPoints();
            }
            // An empty flag keeps the previous todaySignIn; a non-numeric flag throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(loginModel.getToday_if_signin())) {
                todaySignIn = Integer.parseInt(loginModel.getToday_if_signin());
            }
            // The cached points show at once; onDataLoaded replaces them when the reply arrives.
            mineIntegralTv.setText("" + points);
            if (todaySignIn == 1) {
                mineSignTv.setText("");
            } else {
                mineSignTv.setText("");
            }
        }
    }

    /**
     * Sends every clickable row's taps to this fragment's onClick. The sign-in callback is created
     * here, before any tap can use it.
     */
    private void initViews(View view) {
        signInCallback = new SignInCallback();
        mSettings.setOnClickListener(this);
        mUserLayout.setOnClickListener(this);
        mMineAsk.setOnClickListener(this);
        mMineYyjh.setOnClickListener(this);
        mJtysItemBottom.setOnClickListener(this);
        mJtysItemBottom1.setOnClickListener(this);
        mMineJtys.setOnClickListener(this);
        mMineDhys.setOnClickListener(this);
        mMineQzrl.setOnClickListener(this);
        jtysLL.setOnClickListener(this);
        myTools.setOnClickListener(this);
        mineIntegralLl.setOnClickListener(this);
        healthMoney.setOnClickListener(this);
        mineSignTv.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        view.findViewById(R.id.mine_show_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_show_benefit_layout).setOnClickListener(this);
        mMinePatient.setOnClickListener(this);
        view.findViewById(R.id.mine_sign_tv_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_my_setting).setOnClickListener(this);
        view.findViewById(R.id.mine_medicine).setOnClickListener(this);
        quesRedIcon = (ImageView) view.findViewById(R.id.redpoint_mine_ques);
        mMineFocus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; most cases log an analytics event and then start a
        // screen or open a URL.
        switch (v.getId()) {
            case R.id.ll_my_user:
                BasicUserInfoActivity.start(getActivity());
                break;
            case R.id.mine_ask:
                AnalyticsTracker.trackEvent(getActivity(), "");
                // The red points are cleared first, so updateMessageIcon shows the activity icon
                // again only if some other red point remains; it never hides the icon.
                RedPointManager.getInstance().clearRedPoint();
                updateMessageIcon();
                MyQuestionListActivity.start(getActivity());
                myQuestionRedIcon.setVisibility(View.GONE);
                quesRedIcon.setVisibility(View.GONE);
                break;
            case R.id.mine_show_benefit_layout:
                WebActivity.startActivity(getContext(), ServerUrls.tvAccountUrl);
                break;
            case R.id.mine_show_layout:
                MineShowActivity.start(getContext());
                break;
            case R.id.saveLayout:
                AnalyticsTracker.trackEvent(getActivity(), "b_my_favorites");
                MyCollectionActivity.start(getActivity());
                break;
            case R.id.mine_patient:
                AnalyticsTracker.trackEvent(getActivity(), "b_my_grzx_healthyinfo");
                PatientDetailInfoActivity.start(getContext());
                break;
            case R.id.mine_medicine:
                AnalyticsTracker.trackEvent(getActivity(), "");
                MineMedicineActivity.start(getActivity());
                break;
            case R.id.mine_sign_tv_layout:
                AnalyticsTracker.trackEvent(getActivity(), "");
                // Rapid repeat taps return early. A request is sent only while todaySignIn is 0,
                // and its reply goes to signInCallback.
                if (ClickDebouncer.isRapidClick()) {
                    return;
                }
                if (todaySignIn == 0) {
                    XywyApi.userSignIn(signInCallback, signInTag);
                }
                break;
            case R.id.mine_integral_ll:
                AnalyticsTracker.trackEvent(getActivity(), "");
                UrlRouter.routeUrlWithTitle(activity, pointRuleUrl, "");
                break;
            /* 我关注的医生 */
            case R.id.mine_focus:
                MyFocusDocActivity.start(getActivity());
                break;
            case R.id.mine_yyjh:
                AnalyticsTracker.trackEvent(getActivity(), "");
                startActivity(new Intent(getActivity(), MyBookingReferralActivity.class));
                break;
            case R.id.mine_dhys:
                AnalyticsTracker.trackEvent(getActivity(), "");
                // The phone list URL is the format string filled in with the user id.
                UrlRouter.openUrl(activity, String.format(
                        ServerUrls.phoneListUrlFormat, UserManager
                                .getInstance().getUserId()));
                break;
            case R.id.mine_jtys:
                // The order list URL takes the user id and the MD5 of that id; the id is turned
                // into a string before hashing.
                UrlRouter.openUrl(activity, String.format(
                        ServerUrls.orderListUrlFormat, UserManager
                                .getInstance().getUserId(), Md5Util.md5(UserManager
                                .getInstance().getUserId() + "")));
                break;
            case R.id.mine_qzrl:
                AnalyticsTracker.trackEvent(getActivity(), "");
                UrlRouter.openUrlWithTitle(activity, ServerUrls.communityUrl, "");
                break;
            case R.id.jtys_item_bottom:
                // The number is dialled only when the entity has a docmobile, and the number
                // dialled is the phone_doc string resource.
                if (jtysListEntity != null && !TextUtils.isEmpty(jtysListEntity.getDocmobile())) {
                    UrlRouter.dialPhone(getActivity(), getResources().getString(R.string.phone_doc));
                }
                break;
            case R.id.jtys_item_bottom1:
                SpecialDocVisitActivity.start(getActivity());
                break;
            case R.id.mine_jtys_ll:
                AnalyticsTracker.trackEvent(getActivity(), "");
                // A null or blank jtysUrl makes the tap do nothing.
                if (jtysUrl != null && !"".equals(jtysUrl.trim())) {
                    UrlRouter.openUrl(getActivity(), jtysUrl);
                }
                break;
            case R.id.mine_my_tools:
                AnalyticsTracker.trackEvent(getActivity(), "");
                MyToosActivity.start(getActivity());
                break;
            case R.id.mine_my_setting:
                AnalyticsTracker.trackEvent(getActivity(), "");
                SettingActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateMessageIcon() {
        // Only ever turns the host's icon on, never off, and it needs an attached MainActivity.
        if (RedPointManager.getInstance().hasAnyRedPoint() && getActivity() != null) {
            ((MainActivity) getActivity()).setHaveMessageIconVISIBLE();
        }
    }

    private void updateQuesRedIcon() {
        // Follows RedPointManager on every call, so it can both show and hide the question dot.
        if (RedPointManager.getInstance().hasRedPoint()) {
            myQuestionRedIcon.setVisibility(View.VISIBLE);
        } else {
            myQuestionRedIcon.setVisibility(View.GONE);
        }
    }

    private void updateNewVersionIcon() {
        // The new-version dot shows only when AppConfig.debugMode is set.
        if (AppConfig.debugMode) {
            mNewVersion.setVisibility(View.VISIBLE);
        } else {
            mNewVersion.setVisibility(View.GONE);
        }
    }

    public void onDataLoaded(Object data) {
        // Any data that is not a MyPridList is ignored.
        if (data instanceof MyPridList) {
            MyPridList myPridList = (MyPridList) data;

            // getData() is called once for each entity, so a reply without data throws
            // NullPointerException here.
            myUser = myPridList.getData().getMyUser();
            myQues = myPridList.getData().getMyques();
            myPlus = myPridList.getData().getMyplus();
            myQuz = myPridList.getData().getMyQuz();
            myDhys = myPridList.getData().getMydhys();
            myJtysl = myPridList.getData().getMyjtysl();

            if (myQuz != null) {
                // The circle total goes into RedPointManager and is read back below, so the
                // displayed count is this reply's total when present and the manager's earlier
                // count otherwise.
                RedPointManager.getInstance().setCount(myQuz.getTotal());
            }

            int ques = 0;
            if (!"".equals("")) {
                if (myQues != null) {
                    ques = Integer.valueOf(myQues.getTotal());
                }
                if (myPridList.getData().getNew_myques() != null
                        && myPridList.getData().getNew_myques().getTotal() != null) {
                    ques += Integer.parseInt(myPridList.getData()
                            .getNew_myques().getTotal());
                }
            } else {
                // Here ques is the new_myques total alone; a null entity or a null total leaves it
                // at 0.
                if (myPridList.getData().getNew_myques() != null
                        && myPridList.getData().getNew_myques().getTotal() != null) {
                    ques = Integer.parseInt(myPridList.getData()
                            .getNew_myques().getTotal());
                }
            }

            int plus = 0;
            // plus, dhys and jtys each stay 0 unless their entity has a non-empty total; a
            // non-numeric total throws NumberFormatException.
            if (!(myPlus == null || myPlus.getTotal() == null || myPlus
                    .getTotal().length() <= 0)) {
                plus = Integer.valueOf(myPlus.getTotal());
            }
            int dhys = 0;
            if (!(myDhys == null || myDhys.getTotal() == null || myDhys
                    .getTotal().length() <= 0)) {
                dhys = Integer.valueOf(myDhys.getTotal());
            }

            int jtys = 0;
            if (!(myJtysl == null || myJtysl.getTotal() == null || myJtysl
                    .getTotal().length() <= 0)) {
                jtys = Integer.valueOf(myJtysl.getTotal());
            }
            if (myUser != null && loginModel != null) {
                // The reply's profile overwrites the cached login model, so the points and the
                // sign-in flag read back below come from this reply.
                loginModel.setPhoto(myUser.getData().getPhoto());
                loginModel.setUsername(myUser.getData().getUsername());
                loginModel.setNickname(myUser.getData().getNickname());
                loginModel.setSex(myUser.getData().getSex());
                // The age is turned into a string for the login model.
                loginModel.setAge(myUser.getData().getAge() + "");
                loginModel.setBirthday(myUser.getData().getBirthday());
                loginModel.setPoints(myUser.getData().getPoints());
                loginModel.setToday_if_signin(myUser.getData().getToday_if_signin());
            }
            if (myUser != null) {
                // healthMoneyTV shows jkb, and the benefit label shows live_income.
                healthMoneyTV.setText(myUser.getData().getJkb());
                mMineShowBenefitNumberLabel.setText(myUser.getData().getLive_income() + "");
            }

            updateMessageIcon();
            updateQuesRedIcon();


            // Reads the points and the flag again from the model just updated, so the header
            // matches the reply.
            if (loginModel != null) {
                points = loginModel.getPoints();
                if (!TextUtils.isEmpty(loginModel.getToday_if_signin())) {
                    todaySignIn = Integer.parseInt(loginModel.getToday_if_signin());
                }
                mineIntegralTv.setText("" + points);
                if (todaySignIn == 1) {
                    mineSignTv.setText("");
                } else {
                    mineSignTv.setText("");
                }
            }

            // A count of 0 hides the label, 42 shows "(42)" and 1000 shows "(999+)"; the same rule
            // applies to the counters below.
            if (ques!= 0) {
                mMineTvNum1.setVisibility(View.VISIBLE);
                if (ques > 999) {
                    mMineTvNum1.setText("("+"999+"+")");
                } else {
                    mMineTvNum1.setText("("+ques+")");
                }
            } else {
                mMineTvNum1.setVisibility(View.GONE);
            }
            if (plus != 0) {
                mMineTvNum2.setVisibility(View.VISIBLE);
                if (plus > 999) {
                    mMineTvNum2.setText("("+"999+"+")");
                } else {
                    mMineTvNum2.setText("("+plus+")");
                }
            } else {
                mMineTvNum2.setVisibility(View.GONE);
            }
            // The circle count also shows or hides myCommuteRedIcon together with its label.
            int qzCount = RedPointManager.getInstance().getCount();
            if (qzCount != 0) {
                mMineQzNum.setVisibility(View.VISIBLE);
                if (qzCount > 999) {
                    mMineQzNum.setText("("+"999+"+")");
                } else {
                    mMineQzNum.setText("("+qzCount+")");
                }
                myCommuteRedIcon.setVisibility(View.VISIBLE);
            } else {
                mMineQzNum.setVisibility(View.GONE);
                myCommuteRedIcon.setVisibility(View.GONE);
            }
            if (dhys != 0) {
                mMineTvNum3.setVisibility(View.VISIBLE);
                if (dhys > 999) {
                    mMineTvNum3.setText("("+"999+"+")");
                } else {
                    mMineTvNum3.setText("("+dhys+")");
                }
            } else {
                mMineTvNum3.setVisibility(View.GONE);
            }
            if (jtys != 0) {
                mMineTvNum4.setVisibility(View.VISIBLE);
                if (jtys > 999) {
                    mMineTvNum4.setText("("+"999+"+")");
                } else {
                    mMineTvNum4.setText("("+jtys+")");
                }
            } else {
                mMineTvNum4.setVisibility(View.GONE);
            }
        }
    }

    public void onDataError(String err) {
        // Skipped once the fragment is detached; otherwise the jtysLL section is hidden.
        if (!isDetached()) {
            jtysLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement OnFragmentInteractionListener, or attaching fails with a
        // RuntimeException that names the activity.
        if (!(activity instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The receiver is registered on the fragment's context here and unregistered in onDestroy,
        // so the question dot can change even while no view exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RED_MINE_QUES_SHOW");
        intentFilter.addAction("ACTION_RED_MINE_QUES_HIDE");
        getContext().registerReceiver(redPointReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initViews, which sets listeners on the bound fields;
        // loadUserInfo then fills the views.
        ButterKnife.bind(MineFragmentV1.this, view);
        initViews(view);
        eventBus.register(this);
        loadUserInfo();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("");

        // Each return to the tab fetches the profile again and refreshes the dots;
        // RedPointLifecycle.onStart receives the context.
        loadUserInfo();
        updateQuesRedIcon();
        updateNewVersionIcon();
        RedPointLifecycle.onStart(getContext());

        PreferenceHelper prefer = PreferenceHelper.getInstance(XywyApp.getAppContext());
        // Any stored value for KEY_RED_MINE_QUES_SHOW shows the question dot, and no stored value
        // hides it.
        if (prefer.getString("KEY_RED_MINE_QUES_SHOW") == null) {
            quesRedIcon.setVisibility(View.GONE);
        } else {
            quesRedIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("");
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the views, and cancelling both tagged requests keeps late replies
        // away from them. The callbacks' activity check alone would not do this, because the
        // fragment can stay attached without a view.
        ButterKnife.unbind(this);
        XywyApi.cancelRequest(infoTag);
        XywyApi.cancelRequest(signInTag);
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leak the receiver.
        getContext().unregisterReceiver(redPointReceiver);
    }

    /**
     * An empty marker that the host activity must implement; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
    }

    @Subscribe
    public void onEvent(RedPointPlaceholder event) {
        // A RedPointPlaceholder event shows the question dot and the host's message icon. It is
        // delivered only between register and unregister, and the cast requires a MainActivity
        // host.
        myQuestionRedIcon.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setHaveMessageIconVISIBLE();
    }
}
