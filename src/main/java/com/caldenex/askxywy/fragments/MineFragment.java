/*
 * Shows the signed-in user's profile page. It reads the cached login model to fill the name,
 * avatar, points and sign-in state, then requests profile data and counts through
 * UserInfoCallback, which hands a successful payload to showMineData to refresh the cached model
 * and the count badges. Taps on the page's rows go through one onClick switch to activities, web
 * pages, a phone dialer or the sign-in request, whose reply SignInCallback shows. ButterKnife
 * binds the view fields in onCreateView and releases them in onDestroyView, while the EventBus
 * registration lasts from onCreate to onDestroy and turns each RedPointEvent into visible red
 * dots.
 */
package com.caldenex.askxywy.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.caldenex.askxywy.activities.MainActivity;
import com.caldenex.askxywy.activities.MineShowActivity;
import com.caldenex.askxywy.activities.MyBookingReferralActivity;
import com.caldenex.askxywy.activities.MyToosActivity;
import com.caldenex.askxywy.activities.PatientDetailInfoActivity;
import com.caldenex.askxywy.app.AppConfig;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.askxywy.collection.MyCollectionActivity;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.redpoint.RedPointEvent;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.enums.DatabaseRequestType;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.request.ApiClient;
import com.caldenex.askxywy.request.ResponseChecker;
import com.caldenex.askxywy.util.ParamUtils;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.util.ToastUtil;
import com.caldenex.askxywy.util.NetworkUtil;
import com.caldenex.askxywy.network.UrlConstants;
import com.caldenex.askxywy.model.entity.MyPridList;
import com.caldenex.askxywy.model.entity.UserSignInEntity;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.livevideo.LiveVideoManager;
import com.caldenex.oauth.account.AccountManager;
import com.caldenex.oauth.activities.BasicUserInfoActivity;
import com.caldenex.oauth.activities.SettingsActivity;
import com.caldenex.oauth.model.LoginModel;

/**
 * The host activity must implement OnFragmentInteractionListener or onAttach throws, and several
 * paths also cast it to MainActivity to switch its message icon.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Point total shown in mineIntegralTv, taken from the login model in updateUserInfo and
     * showMineData and replaced by the server total after a successful sign-in.
     */
    private int mPoints;
    /**
     * Point rules page opened with a title by the points row in onClick.
     */
    private String mPointRuleUrl = "http://passport.example/h5/point_rule?fromurl=wys_app";
    /**
     * 1 means today's sign-in is done; only parsing the login model's today_if_signin string
     * changes it, and onClick sends a sign-in request only while it is 0.
     */
    private int mTodaySignIn = 0;
    /**
     * Created once per view in setClickListeners and reused for every sign-in request.
     */
    private SignInCallback mSignInCallback;

    /**
     * Has no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Default bus, registered in onCreate and unregistered in onDestroy so that onEvent receives
     * RedPointEvent posts.
     */
    private EventBus mEventBus = EventBus.getDefault();
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";
    /**
     * Every view field below is injected by ButterKnife.bind in onCreateView and released by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.iv_settings)
    TextView mSettings;
    @Bind(R.id.iv_new_version)
    ImageView mNewVersion;
    @Bind(R.id.ll_my_user)
    RelativeLayout mUserLayout;
    @Bind(R.id.mine_ask)
    RelativeLayout mMineAsk;
    @Bind(R.id.mine_yyjh)
    RelativeLayout mMineYyjh;
    @Bind(R.id.mine_dhys)
    RelativeLayout mMineDhys;
    @Bind(R.id.mine_jtys)
    RelativeLayout mMineJtys;
    /**
     * Bottom bars of the jtys card: a tap on the first dials a phone number, a tap on the second
     * opens SpecialDocVisitActivity.
     */
    @Bind(R.id.jtys_item_bottom)
    LinearLayout mJtysItemBottom;
    @Bind(R.id.jtys_item_bottom1)
    LinearLayout mJtysItemBottom1;
    @Bind(R.id.mine_my_tools)
    RelativeLayout myTools;
    @Bind(R.id.mine_jtys_ll)
    LinearLayout jtysLL;
    @Bind(R.id.mine_phone)
    TextView mMinePhone;
    @Bind(R.id.mine_head)
    ImageView mMineHead;

    @Bind(R.id.jtys_item_head)
    ImageView mJtysItemHead;
    @Bind(R.id.jtys_item_name)
    TextView mJtysItemName;
    @Bind(R.id.jtys_item_jb)
    TextView mJtysItemJb;
    @Bind(R.id.jtys_item_yy)
    TextView mJtysItemYy;
    @Bind(R.id.jtys_item_sc)
    TextView mJtysItemSc;
    @Bind(R.id.jtys_item_shanchang)
    TextView mJtysItemSc1;
    @Bind(R.id.jtys_item_czsj)
    TextView mJtysItemCzsj;
    @Bind(R.id.jtys_item_czsj_ll)
    LinearLayout mJtysItemCzsjLl;
    @Bind(R.id.jtys_item_dhzx)
    TextView mJtysItemDhzx;
    @Bind(R.id.jtys_item_twzx)
    TextView mJtysItemTwzx;
    @Bind(R.id.jtys_item_cz)
    TextView mJtysItemCz;
    @Bind(R.id.jtys_item_zhenshou)
    TextView mJtysItemzs;

    @Bind(R.id.mine_qzrl)
    RelativeLayout mMineQzrl;
    @Bind(R.id.mine_qz_num)
    TextView mMineQzNum;
    @Bind(R.id.myQuestionRedIcon)
    ImageView myQuestionRedIcon;
    @Bind(R.id.myCommuteRedIcon)
    ImageView myCommuteRedIcon;
    @Bind(R.id.mine_integral_tv)
    TextView mineIntegralTv;
    @Bind(R.id.mine_sign_tv)
    TextView mineSignTv;
    @Bind(R.id.mine_integral_ll)
    LinearLayout mineIntegralLl;
    /**
     * Count badges filled by showMineData: num1 from the myques total, num2 from myplus, num3 from
     * mydhys and num4 from myjtysl.
     */
    @Bind(R.id.mine_tv_num1)
    TextView mMineTvNum1;
    @Bind(R.id.mine_tv_num2)
    TextView mMineTvNum2;
    @Bind(R.id.mine_tv_num3)
    TextView mMineTvNum3;
    @Bind(R.id.mine_tv_num4)
    TextView mMineTvNum4;
    /**
     * A tap opens LiveVideoManager with argument 1; healthMoneyTV beside it shows the user's jkb
     * value.
     */
    @Bind(R.id.healthMoney)
    View healthMoney;
    @Bind(R.id.saveLayout)
    View saveLayout;
    @Bind(R.id.healthMoneyTV)
    TextView healthMoneyTV;
    @Bind(R.id.mine_show_benefit_number_label)
    TextView mMineShowBenefitNumberLabel;
    @Bind(R.id.mine_patient)
    RelativeLayout mMinePatient;

    private String mParam1;

    private String mParam2;

    private Activity mActivity;

    /**
     * Checked by the jtys_item_bottom click: the dial happens only when this is non-null and has a
     * non-empty docmobile.
     */
    private MyPridList.DataEntity.MyjtyslEntity.ListEntity jtysListEntity;
    /**
     * Sections of the latest MyPridList response, stored by showMineData; each stays null when the
     * response leaves it out.
     */
    private MyPridList.DataEntity.MyUserEntity mMyUser;
    private MyPridList.DataEntity.MyquesEntity mMyQues;
    private MyPridList.DataEntity.MyplusEntity mMyPlus;
    private MyPridList.DataEntity.MyQuzEntity mMyQuz;
    private MyPridList.DataEntity.MydhysEntity mMyDhys;
    private MyPridList.DataEntity.MyjtyslEntity mMyJtysl;
    /**
     * Target of the mine_jtys_ll click, opened through UrlRouter only when it is non-blank.
     */
    private String mJtysPhone;

    private OnFragmentInteractionListener mListener;
    private UserInfoCallback mUserInfoCallback;
    /**
     * Cached account from AccountManager, re-read on each updateUserInfo; showMineData writes
     * server profile fields into it, so the next updateUserInfo shows them.
     */
    private LoginModel mLoginModel;

    public MineFragment() {
    }

    /**
     * Keeps both strings in the arguments bundle so they survive fragment recreation; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, param1);
        args.putString(PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onTabChanged(int index) {
        // No action needed for this page.
    }

    /**
     * Does nothing when AccountManager has no login model, so the user data request is only sent,
     * and the header only filled, for a logged-in account.
     */
    private synchronized void updateUserInfo() {
        mLoginModel = AccountManager.getInstance().getLoginModel();
        if (mLoginModel != null) {
            // A fresh callback for each call; its reply reaches showMineData on success or
            // onLoadError on failure.
            mUserInfoCallback = new UserInfoCallback();
            ApiClient.requestMineData(mUserInfoCallback, DatabaseRequestType.User);
            String photo = mLoginModel.getPhoto();
            ImageLoader.getInstance().displayImage(photo, mMineHead);
            String userphone = mLoginModel.getUserphone();
            String nickname = mLoginModel.getNickname();
            String username = mLoginModel.getUsername();
            String realname = mLoginModel.getRealname();
            // Display name priority: nickname, then masked phone, then username, then realname,
            // which is set even when it is empty.
            if (!TextUtils.isEmpty(nickname)) {
                mMinePhone.setText(nickname);

            } else if (userphone != null && !TextUtils.isEmpty(userphone) && userphone.length() > 8) {
                // Mask the middle digits of the phone number
                String s = userphone.substring(0, 3) + "****" + userphone.substring(userphone.length() - 4, userphone.length());
                // For 12345678901, substring(0, 3) is 123 and the last four digits are 8901,
                // giving 123****8901; the length check above 8 keeps both substrings inside the
                // string.
                mMinePhone.setText(s);
            } else if (!TextUtils.isEmpty(username)) {
                mMinePhone.setText(username);

            } else {
                mMinePhone.setText(realname);
            }
            if (mLoginModel != null) {
                mPoints = mLoginModel.getPoints();
            }
            // An empty flag leaves mTodaySignIn unchanged; a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(mLoginModel.getToday_if_signin())) {
                mTodaySignIn = Integer.parseInt(mLoginModel.getToday_if_signin());
            }
            mineIntegralTv.setText(mPoints + "");
            if (mTodaySignIn == 1) {
                mineSignTv.setText("");
            } else {
                mineSignTv.setText("");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus.register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(PARAM1);
            mParam2 = getArguments().getString(PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before setClickListeners and updateUserInfo, because both use the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        setClickListeners(view);
        updateUserInfo();
        return view;
    }

    /**
     * Sends each clickable row's tap to onClick; four rows with no bound field are looked up on
     * the inflated view with findViewById.
     */
    private void setClickListeners(View view) {
        // Created here, before any click can start a sign-in request that needs it.
        mSignInCallback = new SignInCallback();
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
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; an id without a case reaches default and does nothing.
        switch (v.getId()) {
            case R.id.mine_show_layout:
                MineShowActivity.start(getContext());
                break;
            case R.id.mine_show_benefit_layout:
                WebActivity.startActivity(getContext(), UrlConstants.benefitUrl);
                break;
            case R.id.ll_my_user:
                BasicUserInfoActivity.start(getActivity());
                break;
            case R.id.mine_ask:
                StatisticsUtil.onEvent(getActivity(), "");
                // Clears the message red point first, so updateMessageIcon only turns the
                // MainActivity icon on if RedPointManager still reports a message.
                RedPointManager.getInstance().clearMessage();
                updateMessageIcon();
                MyQuestionListActivity.start(getActivity());
                myQuestionRedIcon.setVisibility(View.GONE);
                break;
            case R.id.mine_yyjh:
                StatisticsUtil.onEvent(getActivity(), "");
                startActivity(new Intent(getActivity(), MyBookingReferralActivity.class));
                break;
            case R.id.mine_dhys:
                StatisticsUtil.onEvent(getActivity(), "");
                // dhysUrl is a format string that takes the uid; the resulting URL is opened with
                // the activity saved in onAttach.
                UrlRouter.openUrl((Context) mActivity, String.format(UrlConstants.dhysUrl, AccountManager.getInstance().getUid()));
                break;
            case R.id.mine_jtys:
                // jtysUrl takes two values: the uid and ParamUtils.encrypt applied to the uid as a
                // string.
                UrlRouter.openUrl((Context) mActivity, String.format(UrlConstants.jtysUrl, AccountManager.getInstance().getUid(),  ParamUtils.encrypt(AccountManager.getInstance().getUid() + "")   ));
                break;
            case R.id.jtys_item_bottom:
                // Dials the R.string.phone_doc number, not docmobile; docmobile only decides
                // whether the dial happens.
                if (jtysListEntity != null && !TextUtils.isEmpty(jtysListEntity.getDocmobile())) {
                    UrlRouter.dialPhone(getActivity(), getResources().getString(R.string.phone_doc));
                }
                break;

            case R.id.jtys_item_bottom1:
                SpecialDocVisitActivity.start(getActivity());
                break;
            case R.id.mine_patient:
                StatisticsUtil.onEvent(getActivity(), "b_my_grzx_healthyinfo");
                PatientDetailInfoActivity.start(getContext());
                break;
            case R.id.mine_jtys_ll:
                StatisticsUtil.onEvent(getActivity(), "");
                // A null, empty or whitespace-only mJtysPhone turns the tap into a no-op.
                if (mJtysPhone != null && !"".equals(mJtysPhone.trim())) {
                    UrlRouter.openUrl((Context) getActivity(), mJtysPhone);
                }
                break;
            case R.id.mine_qzrl:
                StatisticsUtil.onEvent(getActivity(), "");
                UrlRouter.openUrlWithTitle(mActivity, UrlConstants.qzrlUrl, "");
                break;

            case R.id.mine_my_tools:
                StatisticsUtil.onEvent(getActivity(), "");
                MyToosActivity.start(getActivity());
                break;
            case R.id.mine_my_setting:
                StatisticsUtil.onEvent(getActivity(), "");
                com.caldenex.oauth.activities.SettingsActivity.start(getActivity());
                break;
            case R.id.mine_integral_ll:
                StatisticsUtil.onEvent(getActivity(), "");
                UrlRouter.openUrlWithTitle(mActivity, mPointRuleUrl, "");
                break;
            case R.id.healthMoney:
                LiveVideoManager.getInstance().open(getActivity(), 1);
                break;
            case R.id.mine_sign_tv_layout:
                StatisticsUtil.onEvent(getActivity(), "");
                // Sends sign-in only when a network is available and today's flag is 0; the
                // userSignIn tag lets onDestroyView cancel the request.
                if (NetworkUtil.isNetworkAvailable() && mTodaySignIn == 0) {
                    ApiClient.requestSignIn(mSignInCallback, "userSignIn");
                }
                break;
            case R.id.saveLayout:
                StatisticsUtil.onEvent(getActivity(), "b_my_favorites");
                MyCollectionActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only ever turns the MainActivity message icon on; it is hidden on the UserInfoCallback
     * failure path. A host that isn't a MainActivity makes the cast throw ClassCastException.
     */
    private void updateMessageIcon() {
        if (RedPointManager.getInstance().hasMessage() && getActivity() != null) {
            ((MainActivity) getActivity()).setHaveMessageIconVISIBLE();
        }
    }

    /**
     * Mirrors RedPointManager's question flag in the red dot beside the question row; onResume and
     * showMineData call it.
     */
    private void updateQuestionRedIcon() {
        if (RedPointManager.getInstance().hasQuestion()) {
            myQuestionRedIcon.setVisibility(View.VISIBLE);
        } else {
            myQuestionRedIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the new-version dot from the static AppConfig.hasNewVersion flag, read again on each
     * onResume.
     */
    private void updateVersionIcon() {
        if (AppConfig.hasNewVersion) {
            mNewVersion.setVisibility(View.VISIBLE);
        } else {
            mNewVersion.setVisibility(View.GONE);
        }

    }

    /**
     * Saves the activity for the UrlRouter calls in onClick and rejects a host without
     * OnFragmentInteractionListener with a RuntimeException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the listener reference; mActivity is kept.
        super.onDetach();
        mListener = null;
    }

    /**
     * Takes the response payload and ignores anything that isn't a MyPridList. Each section total
     * goes through Integer.valueOf, so a missing section counts as 0 but a non-numeric total
     * throws NumberFormatException.
     */
    public void showMineData(Object o) {
        int questionAsk;
        int integralMall;
        int expertAppointment;
        int hospitalReg;
        if (o instanceof MyPridList) {
            MyPridList list = (MyPridList) o;
            mMyUser = list.getData().getMyUser();
            mMyQues = list.getData().getMyques();
            mMyPlus = list.getData().getMyplus();
            mMyQuz = list.getData().getMyQuz();
            mMyDhys = list.getData().getMydhys();
            mMyJtysl = list.getData().getMyjtysl();
            if (mMyQuz != null) {
                // The myQuz total is handed to RedPointManager as the question count before
                // updateQuestionRedIcon runs further down.
                RedPointManager.getInstance().setQuestionCount(mMyQuz.getTotal());
            }
            if (mMyQues != null) {
                questionAsk = Integer.valueOf(mMyQues.getTotal());
            } else {
                questionAsk = 0;
            }
            if (mMyPlus != null) {
                integralMall = Integer.valueOf(mMyPlus.getTotal());
            } else {
                integralMall = 0;
            }
            if (mMyDhys != null) {
                expertAppointment = Integer.valueOf(mMyDhys.getTotal());
            } else {
                expertAppointment = 0;
            }
            if (mMyJtysl != null) {
                hospitalReg = Integer.valueOf(mMyJtysl.getTotal());
            } else {
                hospitalReg = 0;
            }
            // Copies the server profile into the cached login model; age becomes a string by
            // concatenation with an empty string.
            if (mMyUser != null && mLoginModel != null) {
                mLoginModel.setPhoto(mMyUser.getData().getPhoto());
                mLoginModel.setUsername(mMyUser.getData().getUsername());
                mLoginModel.setNickname(mMyUser.getData().getNickname());
                mLoginModel.setSex(mMyUser.getData().getSex());
                mLoginModel.setAge(mMyUser.getData().getAge() + "");
                mLoginModel.setBirthday(mMyUser.getData().getBirthday());
                mLoginModel.setPoints(mMyUser.getData().getPoints());
                mLoginModel.setToday_if_signin(mMyUser.getData().getToday_if_signin());
            }
            if (mMyUser != null) {
                // jkb goes to the health money row and live_income to the benefit label.
                healthMoneyTV.setText(mMyUser.getData().getJkb());

                mMineShowBenefitNumberLabel.setText(mMyUser.getData().getLive_income() + "");
            }

            updateMessageIcon();
            updateQuestionRedIcon();
            // Reads points and the sign-in flag back from the login model updated above, so the
            // header matches the server values.
            mPoints = mLoginModel.getPoints();
            if (!TextUtils.isEmpty(mLoginModel.getToday_if_signin())) {
                mTodaySignIn = Integer.parseInt(mLoginModel.getToday_if_signin());
            }
            mineIntegralTv.setText(mPoints + "");
            if (mTodaySignIn == 1) {
                mineSignTv.setText("");
            } else {
                mineSignTv.setText("");
            }
            if (questionAsk != 0) {
                mMineTvNum1.setVisibility(View.VISIBLE);
                if (questionAsk > 999) {
                    mMineTvNum1.setText("(999+)");
                } else {
                    mMineTvNum1.setText("(" + questionAsk + ")");

                }
                mMineTvNum1.setText("(" + questionAsk + ")");
            } else {
                mMineTvNum1.setVisibility(View.GONE);

            }
            if (integralMall != 0) {
                mMineTvNum2.setVisibility(View.VISIBLE);
                if (integralMall > 999) {
                    mMineTvNum2.setText("(999+)");
                } else {
                    mMineTvNum2.setText("(" + integralMall + ")");

                }
                mMineTvNum2.setText("(" + integralMall + ")");

            } else {
                mMineTvNum2.setVisibility(View.GONE);
            }
            // This count comes from RedPointManager rather than the response, and it also toggles
            // the commute red dot together with the badge.
            int commuteCount = RedPointManager.getInstance().getCommuteCount();
            if (commuteCount != 0) {
                mMineQzNum.setVisibility(View.VISIBLE);
                if (commuteCount > 999) {
                    mMineQzNum.setText("(999+)");
                } else {
                    mMineQzNum.setText("(" + commuteCount + ")");
                }
                myCommuteRedIcon.setVisibility(View.VISIBLE);
            } else {
                mMineQzNum.setVisibility(View.GONE);
                myCommuteRedIcon.setVisibility(View.GONE);
            }
            // Hidden at zero, capped text above 999: a total of 1200 shows (999+), 42 shows (42)
            // and 0 hides the badge.
            if (expertAppointment != 0) {
                mMineTvNum3.setVisibility(View.VISIBLE);
                if (expertAppointment > 999) {
                    mMineTvNum3.setText("(999+)");
                } else {
                    mMineTvNum3.setText("(" + expertAppointment + ")");
                }
            } else {
                mMineTvNum3.setVisibility(View.GONE);
            }
            if (hospitalReg != 0) {
                mMineTvNum4.setVisibility(View.VISIBLE);
                if (hospitalReg > 999) {
                    mMineTvNum4.setText("(999+)");
                } else {
                    mMineTvNum4.setText("(" + hospitalReg + ")");
                }
            } else {
                mMineTvNum4.setVisibility(View.GONE);
            }

        }
    }

    /**
     * msg is not used; once the fragment is detached the jtys row is left as it is.
     */
    public void onLoadError(String msg) {
        if (!isDetached()) {
            jtysLL.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the login model and restarts the user data request on every resume, then refreshes
     * the question and version dots.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start with an empty page name, paired with onPageEnd in onPause.
        StatisticsUtil.onPageStart("");
        updateUserInfo();
        updateQuestionRedIcon();
        updateVersionIcon();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd("");

    }

    /**
     * Unbinds the views, then cancels the user data request by its type and the sign-in request by
     * the tag it was sent with.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ApiClient.cancelRequest(DatabaseRequestType.User);
        ApiClient.cancelRequestByTag("userSignIn");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        mEventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Every RedPointEvent shows both the question dot and the MainActivity message icon, whatever
     * the event contains.
     */
    @Subscribe
    public void onEvent(RedPointEvent event) {
        myQuestionRedIcon.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setHaveMessageIconVISIBLE();
    }

    /**
     * Handles the reply to requestMineData: it returns when the fragment has no activity, passes a
     * successful payload to showMineData, and on failure hides the jtys row and the MainActivity
     * message icon.
     */
    public class UserInfoCallback implements RequestCallback {
        @Override
        public void onResponse(BaseData data) {
            if (MineFragment.this.getActivity() == null) {
                return;
            }
            if (ResponseChecker.isSuccess(MineFragment.this.getActivity(), data, false) && data != null) {
                showMineData(data.getData());
            } else {
                onLoadError(data != null ? data.getMsg() : null);
                ((MainActivity) MineFragment.this.getActivity()).setHaveMessageIconGone();

            }
        }
    }

    /**
     * Handles the sign-in reply: it returns when the fragment has no activity; on success it puts
     * today's points in a toast and the new total into mPoints and the header.
     */
    public class SignInCallback implements RequestCallback {
        @Override
        public void onResponse(BaseData data) {
            if (MineFragment.this.getActivity() == null) {
                return;
            }
            if (ResponseChecker.isSuccess(MineFragment.this.getActivity(), data, false)) {
                // The cast expects requestSignIn to deliver a UserSignInEntity payload; any other
                // type throws ClassCastException.
                UserSignInEntity data1 = (UserSignInEntity) data.getData();
                if (data1 != null) {
                    mPoints = data1.getData().getUser_point_total();
                    int today_get_point = data1.getData().getToday_get_point();
                    ToastUtil.show(MineFragment.this.getActivity(), today_get_point + "");
                    mineIntegralTv.setText(mPoints + "");
                    mineSignTv.setText("");
                }
            } else {
                // Code 50000: already signed in today
                if (data != null && data.getCode() == 50000) {
                    ToastUtil.show(MineFragment.this.getActivity(), "今天已经完成签到了哦");
                    mineSignTv.setText("");
                } else {
                    // Reached by a null reply and by any failure code other than 50000.
                    ToastUtil.show(MineFragment.this.getActivity(), "签到失败，请稍后再试");
                }
            }
        }
    }
}
