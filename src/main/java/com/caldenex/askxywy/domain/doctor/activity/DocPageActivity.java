/*
 * Shows a doctor's profile page. onCreate reads the "doc_uid" and "service" extras, builds the
 * presenter and the service container, wires views and clicks, and then asks the presenter to load
 * data. The presenter reports back through the View2 callbacks setDoctor, setQuestions,
 * setRewards, setComments and onFollowed, which fill the views. The shared field serviceType holds
 * the chosen service: it starts from the intent, setDoctor or the container's listener may change
 * it, and onClick on commit_layout reads it to pick a presenter action.
 */
package com.caldenex.askxywy.domain.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.container.DocPageServiceContainer;
import com.caldenex.askxywy.domain.doctor.container.DocQaView;
import com.caldenex.askxywy.domain.doctor.data.DoctorExtra;
import com.caldenex.askxywy.domain.doctor.data.ThanksRecord;
import com.caldenex.askxywy.domain.doctor.presenter.DoctorInfoPresenter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1822;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.ToastUtils;

import java.util.List;

/**
 * 医生详情页~
 */
public class DocPageActivity extends BaseActivity implements View.OnClickListener, DoctorInfoPresenter.View2 {
    private ImageView headImg;
    private TextView nameText;
    private TextView jobText;
    private TextView departmentText;
    private TextView hospitalLevelText;
    private TextView hospitalText;
    private ImageView star1Img;
    private ImageView star2Img;
    /**
     * The "擅长：" text. It is empty until setDoctor sets it from the subject, and
     * goodAtLayoutListener reads it to split the text across goodAtText and goodAtExtraText.
     */
    private String goodAt = "";
    /**
     * The service the commit bar acts on. It is matched against the four literal service names in
     * setDoctor, the selection listener and onClick, and it stays empty until setDoctor picks a
     * default.
     */
    private String serviceType = "";
    private TextView helpNumText;
    private TextView fansNumText;
    private TextView commitTitleText;
    private TextView scoreText;
    private TextView priceImText;
    private TextView priceJtysText;
    private TextView priceDhysText;
    private ImageView guanzhuImg;
    private ImageView guanzhuBtn;
    private LinearLayout thanksContainer;
    private LinearLayout rewardLayout;
    private LinearLayout commentsContainer;
    private LinearLayout commentsLayout;
    private LinearLayout qaContainer;
    /**
     * Builds the Q&A block. Its view is added to qaContainer in initViews, and setQuestions fills
     * it.
     */
    private DocQaView tagAdapter;
    private TextView goodAtText;
    private TextView goodAtEndText;
    private TextView goodAtExtraText;
    /**
     * Builds the row of service items that setDoctor fills. It calls the listener created in
     * onCreate when the user picks an item.
     */
    private DocPageServiceContainer serviceHelper;
    private TextView addressText;
    /**
     * Copied from the doctor in setDoctor. province, city, hospitalId, majorFirst and majorSecond
     * are passed to openOrderDocList when booking is not free.
     */
    private String province, city, hospitalId, majorFirst, majorSecond, rank;
    private LinearLayout reasonList;
    private LinearLayout reasonLayout;
    private RelativeLayout reasonRelativeLayout;
    private DoctorInfoPresenter presenter;
    /**
     * Starts as an empty bean, so the selection listener can call doctor.isService_im() and
     * similar methods even before setDoctor replaces it.
     */
    private DoctorBean doctor = new DoctorBean();

    final ViewTreeObserver.OnGlobalLayoutListener goodAtLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int totalLength = goodAt.length();
            goodAtText.getLayout();
            int lineStart = goodAtText.getLayout().getLineStart(0);
            int lineEnd = goodAtText.getLayout().getLineEnd(0);
            int lineCharCount = lineEnd - lineStart;
            // When the whole string fits on one line, or goodAt is still empty (0 < 0 is false),
            // the extra view is left as it is.
            if (lineCharCount < totalLength) {
                String extra = goodAt.substring(lineCharCount);
                goodAtExtraText.setText(extra);
                goodAtExtraText.setEllipsize(TextUtils.TruncateAt.END);
                goodAtExtraText.setVisibility(View.VISIBLE);
            }
            // goodAtEndText is made visible on every pass, whether or not the text overflowed.
            goodAtEndText.setVisibility(View.VISIBLE);
            // The listener stays registered while goodAt is empty, so it runs again after
            // setDoctor sets the real text. It removes itself after the first pass that sees
            // non-empty text.
            if (goodAt.length() > 0) {
                goodAtText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    /**
     * Stays true unless setDoctor finds that the doctor has no guahao service. onClick uses it to
     * choose between bookAppointment and openOrderDocList.
     */
    private boolean freeAppointment = true;

    @Override
    public void setStatistical() {
        // Sets the inherited statistical field to this page's fixed key.
        statistical = "p_yszy";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_doc_page);
        // Tinting the status bar and setting SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN only runs on API 23
        // and above. The flag lets the layout draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#00c8aa"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Intent intent = getIntent();
        // Later code calls equals and length on serviceType directly, so it relies on the caller
        // supplying this extra.
        serviceType = intent.getStringExtra("service");
        presenter = new DoctorInfoPresenter(this, this);
        // The doctor id has to be set before loadDoctorInfo is called at the end of onCreate.
        presenter.setDoctorId(intent.getStringExtra("doc_uid"));

        // The container calls this when the user picks a service item. A paid service switches
        // serviceType only if the doctor offers it; 预约挂号 switches without checking
        // isService_guahao. The commit bar is split across three views: the title in commit_t1, a
        // unit suffix in commit_t2 and a closing bracket in commit_t3.
        DocPageServiceContainer.ServiceSelectListener listener = new DocPageServiceContainer.ServiceSelectListener() {
            @Override
            public void onServiceSelected(String serviceType) {
                if ("图文问诊".equals(serviceType) && doctor.isService_im()) {
                    DocPageActivity.this.serviceType = "图文问诊";
                    // A price_im of "30" gives "图文问诊(30元" + "/次" + ")". With no price, both suffix
                    // views are hidden and only the name shows.
                    if (doctor.getPrice_im() != null) {
                        commitTitleText.setText("图文问诊(" + doctor.getPrice_im() + "元");
                        ((TextView) findViewById(R.id.commit_t2)).setText("/次");
                        ((TextView) findViewById(R.id.commit_t3)).setText(")");
                        findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                        findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
                    } else {
                        commitTitleText.setText("图文问诊");
                        findViewById(R.id.commit_t2).setVisibility(View.GONE);
                        findViewById(R.id.commit_t3).setVisibility(View.GONE);
                    }
                }

                if ("家庭医生".equals(serviceType) && doctor.isService_jtys()) {
                    DocPageActivity.this.serviceType = "家庭医生";
                    if (doctor.getPrice_jtys() != null) {
                        commitTitleText.setText("家庭医生(" + doctor.getPrice_jtys() + "元");
                        ((TextView) findViewById(R.id.commit_t2)).setText("/周");
                        ((TextView) findViewById(R.id.commit_t3)).setText(")");
                        findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                        findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
                    } else {
                        commitTitleText.setText("家庭医生");
                        findViewById(R.id.commit_t2).setVisibility(View.GONE);
                        findViewById(R.id.commit_t3).setVisibility(View.GONE);
                    }
                }

                if ("电话咨询".equals(serviceType) && doctor.isService_dhys()) {
                    DocPageActivity.this.serviceType = "电话咨询";
                    // The dhys price string goes straight inside the brackets with no unit, so
                    // both suffix views stay hidden. A null or empty price leaves just the name.
                    if (doctor.getPrice_dhys() != null && doctor.getPrice_dhys().length() > 0) {
                        commitTitleText.setText("电话咨询(" + doctor.getPrice_dhys() + ")");
                        findViewById(R.id.commit_t2).setVisibility(View.GONE);
                        findViewById(R.id.commit_t3).setVisibility(View.GONE);
                    } else {
                        commitTitleText.setText("电话咨询");
                        findViewById(R.id.commit_t2).setVisibility(View.GONE);
                        findViewById(R.id.commit_t3).setVisibility(View.GONE);
                    }
                }

                if ("预约挂号".equals(serviceType)) {
                    DocPageActivity.this.serviceType = "预约挂号";
                    commitTitleText.setText("预约挂号(免费预约)");
                    findViewById(R.id.commit_t2).setVisibility(View.GONE);
                    findViewById(R.id.commit_t3).setVisibility(View.GONE);
                }
            }
        };

        // The container must exist before initViews, because initViews adds its view into
        // service_container.
        serviceHelper = new DocPageServiceContainer(this, listener);
        initViews();
        bindClickListeners();
        // Loading comes last, after the views and listeners are ready, because the presenter
        // callbacks write into those views.
        presenter.loadDoctorInfo();
    }

    /**
     * Builds the explicit intent with the two extras that onCreate reads back. The service name
     * should match one of the four literal names, or be empty to let setDoctor choose.
     */
    public static void start(Context context, String uid, String service) {
        Intent intent = new Intent();
        intent.putExtra("doc_uid", uid);
        intent.putExtra("service", service);
        intent.setClass(context, DocPageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each id check is a separate if with no else. A click can only match one id, so at most one
     * branch runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_medicine_Lback) {
            finish();
        }
        // The detail area and both halves of the "擅长" text all open the doctor info page.
        if (v.getId() == R.id.detail_layout || v.getId() == R.id.goodat_txt_1 || R.id.goodat_txt == v.getId()) {
            presenter.openDocInfo();
        }
        if (v.getId() == R.id.thanks_more) {
            presenter.openThanksList();
        }
        if (v.getId() == R.id.good_comments_more) {
            presenter.openEstimateList();
        }
        if (v.getId() == R.id.guanzhu_img) {
            presenter.followDoctor();
        }
        // focus_btn and guanzhu_img both follow the doctor. onFollowed then updates both icons.
        if (v.getId() == R.id.focus_btn) {
            presenter.followDoctor();
        }
        // The action depends on the current serviceType. If it matches none of the four names, for
        // example when the doctor offers no service, the click does nothing.
        if (v.getId() == R.id.commit_layout) {
            if (serviceType.equals("图文问诊")) {
                presenter.startImConsult();
            } else if (serviceType.equals("家庭医生")) {
                presenter.openFamilyDoctor();
            } else if (serviceType.equals("电话咨询")) {
                presenter.openDhysPage();
            } else if (serviceType.equals("预约挂号")) {
                // For 预约挂号, free booking goes through the presenter. Otherwise the location and
                // major fields stored by setDoctor are passed so a doctor list can be opened.
                if (freeAppointment) {
                    presenter.bookAppointment();
                } else {
                    presenter.openOrderDocList(province, city, hospitalId, majorFirst, majorSecond);
                }
            }
        }
        // The reason list and its header also open the doctor info page.
        if (v.getId() == R.id.reason_ll || v.getId() == R.id.reason_rl) {
            presenter.openDocInfo();
        }
    }

    /**
     * Sends every clickable id to onClick. It must run after setContentView so the lookups find
     * the views.
     */
    private void bindClickListeners() {
        findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
        findViewById(R.id.detail_layout).setOnClickListener(this);
        findViewById(R.id.thanks_more).setOnClickListener(this);
        findViewById(R.id.good_comments_more).setOnClickListener(this);
        findViewById(R.id.guanzhu_img).setOnClickListener(this);
        findViewById(R.id.focus_btn).setOnClickListener(this);
        findViewById(R.id.commit_layout).setOnClickListener(this);
        findView(R.id.reason_rl).setOnClickListener(this);
        findViewById(R.id.goodat_txt_1).setOnClickListener(this);
        findViewById(R.id.goodat_txt).setOnClickListener(this);
        findView(R.id.reason_ll).setOnClickListener(this);
        findView(R.id.reason_rl).setOnClickListener(this);
    }

    /**
     * Looks up the views from the layout, attaches the Q&A and service sub-views, and starts
     * measuring the "擅长" text.
     */
    private void initViews() {
        reasonList = (LinearLayout) findViewById(R.id.reason_list);
        reasonLayout = (LinearLayout) findViewById(R.id.reason_ll);
        reasonRelativeLayout = (RelativeLayout) findViewById(R.id.reason_rl);
        commitTitleText = (TextView) findViewById(R.id.commit_t1);
        scoreText = (TextView) findViewById(R.id.score);
        priceImText = (TextView) findViewById(R.id.price_im);
        priceJtysText = (TextView) findViewById(R.id.price_jtys);
        priceDhysText = (TextView) findViewById(R.id.price_dhys);
        fansNumText = (TextView) findViewById(R.id.fans_num);
        helpNumText = (TextView) findViewById(R.id.help_num);
        star1Img = (ImageView) findViewById(R.id.head1);
        star2Img = (ImageView) findViewById(R.id.head2);
        guanzhuImg = (ImageView) findViewById(R.id.guanzhu_img);
        guanzhuBtn = (ImageView) findViewById(R.id.guanzhu_btn);
        hospitalLevelText = (TextView) findViewById(R.id.hospital_level);
        hospitalText = (TextView) findViewById(R.id.hospital);
        jobText = (TextView) findViewById(R.id.job);
        departmentText = (TextView) findViewById(R.id.department);
        nameText = (TextView) findViewById(R.id.name);
        headImg = (ImageView) findViewById(R.id.head_img);
        thanksContainer = (LinearLayout) findViewById(R.id.thanks_container);
        rewardLayout = (LinearLayout) findViewById(R.id.reward_layout);
        commentsContainer = (LinearLayout) findViewById(R.id.comments_container);
        commentsLayout = (LinearLayout) findViewById(R.id.comments_layout);
        qaContainer = (LinearLayout) findViewById(R.id.qa_container);

        // Gives DocQaView the presenter's doctor only once that doctor has a name. Until the info
        // loads, the provider returns null.
        DocQaView.DoctorProvider provider = new DocQaView.DoctorProvider() {
            @Override
            public DoctorBean getDoctor() {
                if (presenter.doctor != null && presenter.doctor.getName() != null) {
                    return presenter.doctor;
                }
                return null;
            }
        };
        tagAdapter = new DocQaView(this, provider);
        qaContainer.addView(tagAdapter.getView());

        goodAtText = (TextView) findViewById(R.id.goodat_txt);
        goodAtExtraText = (TextView) findViewById(R.id.goodat_txt_1);
        goodAtText.setText(goodAt);
        // goodAt is still empty here, so the listener runs once without splitting and stays
        // registered until setDoctor supplies text.
        goodAtText.getViewTreeObserver().addOnGlobalLayoutListener(goodAtLayoutListener);

        goodAtEndText = (TextView) findViewById(R.id.goodat_end);
        addressText = (TextView) findViewById(R.id.dizhi_tv);

        // Adds the service row built in onCreate into its frame.
        if (serviceHelper != null) {
            ((FrameLayout) findViewById(R.id.service_container)).addView(serviceHelper.getContainer());
        }
    }

    @Override
    public void onSuccess() {
        showDialog();
    }

    @Override
    public void onFailure() {
        dismissLoadingDialog();
    }

    /**
     * Switches both follow icons to the followed state and shows the fan count plus one.
     */
    @Override
    public void onFollowed() {
        guanzhuImg.setImageResource(R.drawable.focused_icon);
        guanzhuBtn.setImageResource(R.drawable.focus_ok_btn);
        // The count comes from presenter.doctor's fans_num string, not from the text on screen, so
        // "41" always shows "42" however many times this runs. A non-numeric value leaves the text
        // unchanged.
        if (presenter.doctor != null && presenter.doctor.getFans_num() != null && presenter.doctor.getFans_num().length() > 0) {
            try {
                int temp = Integer.parseInt(presenter.doctor.getFans_num()) + 1;
                fansNumText.setText(String.valueOf(temp));
            } catch (Exception ignored) {
            }
        }
        ToastUtils.showLong(this, "关注成功");
    }

    /**
     * The main binding step. It stores the doctor, fills the header fields, picks the commit-bar
     * service, and builds the service row in three passes. A null bean is ignored and leaves every
     * view unchanged.
     */
    @Override
    public void setDoctor(DoctorBean bean) {
        if (bean == null) {
            return;
        }
        doctor = bean;
        province = doctor.getProvince();
        city = doctor.getCity();
        hospitalId = doctor.getHospitalid();
        majorFirst = doctor.getMajor_first();
        majorSecond = doctor.getMajor_second();
        rank = doctor.getRank();

        if (bean.getName() != null) {
            nameText.setText(bean.getName());
        } else {
            nameText.setText("");
        }

        // Clears the list and inflates one single-line, end-ellipsized row per reason. With no
        // reasons, reasonLayout keeps its visibility from the layout.
        if (bean.getReason() != null && bean.getReason().size() != 0) {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonList.removeAllViews();
            for (Entity1822.DataBean.Reasons reasons : bean.getReason()) {
                View v = View.inflate(this, R.layout.reason_item, null);
                TextView reasonText = (TextView) v.findViewById(R.id.reason_tv);
                reasonText.setText(reasons.getReason());
                reasonText.setEllipsize(TextUtils.TruncateAt.END);
                reasonText.setSingleLine(true);
                reasonList.addView(v);
            }
        }

        // The avatar is loaded only for a non-empty photo URL. Otherwise headImg keeps its layout
        // image.
        if (bean.getPhoto() != null && bean.getPhoto().length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(
                    bean.getPhoto(), headImg);
        }

        // An empty address leaves the existing text in place, unlike the name, job and department
        // fields, which are cleared.
        if (!TextUtils.isEmpty(bean.getHos_addr())) {
            addressText.setText(bean.getHos_addr());
        }

        if (bean.getJob() != null) {
            jobText.setText(bean.getJob());
        } else {
            jobText.setText("");
        }

        if (bean.getDepartment() != null) {
            departmentText.setText(bean.getDepartment());
        } else {
            departmentText.setText("");
        }

        if (bean.getHospital_level() != null) {
            hospitalLevelText.setText(bean.getHospital_level());
            hospitalLevelText.setVisibility(View.VISIBLE);
        } else {
            hospitalLevelText.setVisibility(View.GONE);
        }

        if (bean.getHospital() != null) {
            hospitalText.setText(bean.getHospital());
            hospitalText.setVisibility(View.VISIBLE);
        } else {
            hospitalText.setVisibility(View.GONE);
        }

        // Updating goodAt and the text triggers a new layout. The still-registered
        // goodAtLayoutListener then splits the new string.
        if (bean.getSubject() != null) {
            goodAt = "擅长：" + bean.getSubject();
            goodAtText.setText(goodAt);
        }

        if (bean.isFocus() == true) {
            guanzhuBtn.setImageResource(R.drawable.focus_ok_btn);
            guanzhuImg.setImageResource(R.drawable.focused_icon);
        } else {
            guanzhuImg.setImageResource(R.drawable.guanzhu);
            guanzhuBtn.setImageResource(R.drawable.guanzhu_dibu);
        }
        // For a star doctor only star2Img is made visible, and star1Img keeps its layout
        // visibility. Otherwise both are hidden.
        if (bean.isStar() == true) {
            star2Img.setVisibility(View.VISIBLE);
        } else {
            star1Img.setVisibility(View.GONE);
            star2Img.setVisibility(View.GONE);
        }
        if (bean.getServiceNum() != null) {
            helpNumText.setText(bean.getServiceNum());
        } else {
            helpNumText.setText("0");
        }

        if (bean.getFans_num() != null) {
            fansNumText.setText(bean.getFans_num());
        } else {
            fansNumText.setText("0");
        }

        // price_im is parsed as a float and truncated, so "29.9" shows "29元/次". The commit bar
        // elsewhere uses the raw string "29.9".
        if (bean.getPrice_im() != null) {
            int price = (int) Float.parseFloat(bean.getPrice_im());
            priceImText.setText(String.valueOf(price) + "元/次");
        } else {
            priceImText.setText("");
        }

        if (bean.getPrice_jtys() != null) {
            priceJtysText.setText(bean.getPrice_jtys() + "元/周");
        } else {
            priceJtysText.setText("");
        }

        // The dhys price is shown as given, with no unit appended.
        if (bean.getPrice_dhys() != null) {
            priceDhysText.setText(bean.getPrice_dhys());
        } else {
            priceDhysText.setText("");
        }

        if (bean.getScore() != null) {
            scoreText.setText(bean.getScore());
        } else {
            scoreText.setText("0");
        }

        //提交问诊
        commitTitleText.setText("");
        ((TextView) findViewById(R.id.commit_t2)).setText("");
        ((TextView) findViewById(R.id.commit_t3)).setText("");

        // Before this, the commit bar was cleared. Here it is filled for the service passed in the
        // intent, using the same formats as the selection listener.
        if (serviceType.equals("图文问诊")) {
            if (bean.getPrice_im() != null) {
                commitTitleText.setText("图文问诊(" + bean.getPrice_im() + "元");
                ((TextView) findViewById(R.id.commit_t2)).setText("/次");
                ((TextView) findViewById(R.id.commit_t3)).setText(")");
                findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
            } else {
                commitTitleText.setText("图文问诊");
                findViewById(R.id.commit_t2).setVisibility(View.GONE);
                findViewById(R.id.commit_t3).setVisibility(View.GONE);
            }
        } else if (serviceType.equals("家庭医生")) {
            if (bean.getPrice_jtys() != null) {
                commitTitleText.setText("家庭医生(" + bean.getPrice_jtys() + "元");
                ((TextView) findViewById(R.id.commit_t2)).setText("/周");
                ((TextView) findViewById(R.id.commit_t3)).setText(")");
                findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
            } else {
                commitTitleText.setText("家庭医生");
                findViewById(R.id.commit_t2).setVisibility(View.GONE);
                findViewById(R.id.commit_t3).setVisibility(View.GONE);
            }
        } else if (serviceType.equals("电话咨询")) {
            if (bean.getPrice_dhys() != null && bean.getPrice_dhys().length() > 0) {
                commitTitleText.setText("电话咨询(" + bean.getPrice_dhys() + ")");
                findViewById(R.id.commit_t2).setVisibility(View.GONE);
                findViewById(R.id.commit_t3).setVisibility(View.GONE);
            } else {
                commitTitleText.setText("电话咨询");
                findViewById(R.id.commit_t2).setVisibility(View.GONE);
                findViewById(R.id.commit_t3).setVisibility(View.GONE);
            }

        } else if (serviceType.equals("预约挂号")) {
            commitTitleText.setText("预约挂号(免费预约)");
            findViewById(R.id.commit_t2).setVisibility(View.GONE);
            findViewById(R.id.commit_t3).setVisibility(View.GONE);
        }

        // First pass: if the doctor offers the intent's service, that item is added first, with
        // the fourth argument true. In the calls shown, that argument is true only for the item
        // that matches serviceType.
        if (bean.isService_im() && serviceType.equals("图文问诊")) {
            String value = "";
            if (bean.getPrice_im() != null) {
                value = bean.getPrice_im() + "元/次";
            }
            serviceHelper.addServiceItem("图文问诊", value, R.drawable.tuwen, true, true);
        }

        if (bean.isService_jtys() && serviceType.equals("家庭医生")) {
            String value = "";
            if (bean.getPrice_jtys() != null) {
                value = bean.getPrice_jtys() + "元/周";
            }
            serviceHelper.addServiceItem("家庭医生", value, R.drawable.jiating1, true, true);
        }

        if (bean.isService_dhys() && serviceType.equals("电话咨询")) {
            String value = "";
            if (bean.getPrice_dhys() != null) {
                value = bean.getPrice_dhys();
            }
            serviceHelper.addServiceItem("电话咨询", value, R.drawable.dianhua1, true, true);
        }

        if (bean.isService_guahao() && serviceType.equals("预约挂号")) {
            serviceHelper.addServiceItem("预约挂号", "免费预约", R.drawable.yuyue, true, true);
        }

        // Second pass over offered services, in the order im, jtys, dhys, guahao. If serviceType
        // is still empty, the first offered service becomes current, gets the true flag and
        // updates the commit bar. The rest are added with false.
        if (bean.isService_im() && !serviceType.equals("图文问诊")) {
            String value = "";
            if (bean.getPrice_im() != null) {
                value = bean.getPrice_im() + "元/次";
            }
            // Because serviceType is changed inside these blocks, later blocks see the new value.
            // For example, with serviceType "" and only jtys and dhys offered, im is skipped, jtys
            // becomes "家庭医生", and dhys is then added with false.
            if (serviceType.length() == 0) {
                serviceHelper.addServiceItem("图文问诊", value, R.drawable.tuwen, true, true);
                serviceType = "图文问诊";

                if (bean.getPrice_im() != null) {
                    commitTitleText.setText("图文问诊(" + bean.getPrice_im() + "元");
                    ((TextView) findViewById(R.id.commit_t2)).setText("/次");
                    ((TextView) findViewById(R.id.commit_t3)).setText(")");
                    findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                    findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
                } else {
                    commitTitleText.setText("图文问诊");
                    findViewById(R.id.commit_t2).setVisibility(View.GONE);
                    findViewById(R.id.commit_t3).setVisibility(View.GONE);
                }
            } else {
                serviceHelper.addServiceItem("图文问诊", value, R.drawable.tuwen, false, true);
            }
        }

        if (bean.isService_jtys() && !serviceType.equals("家庭医生")) {
            String value = "";
            if (bean.getPrice_jtys() != null) {
                value = bean.getPrice_jtys() + "元/周";
            }
            if (serviceType.length() == 0) {
                serviceHelper.addServiceItem("家庭医生", value, R.drawable.jiating1, true, true);
                serviceType = "家庭医生";

                if (bean.getPrice_jtys() != null) {
                    commitTitleText.setText("家庭医生(" + bean.getPrice_jtys() + "元");
                    ((TextView) findViewById(R.id.commit_t2)).setText("/周");
                    ((TextView) findViewById(R.id.commit_t3)).setText(")");
                    findViewById(R.id.commit_t2).setVisibility(View.VISIBLE);
                    findViewById(R.id.commit_t3).setVisibility(View.VISIBLE);
                } else {
                    commitTitleText.setText("家庭医生");
                    findViewById(R.id.commit_t2).setVisibility(View.GONE);
                    findViewById(R.id.commit_t3).setVisibility(View.GONE);
                }
            } else {
                serviceHelper.addServiceItem("家庭医生", value, R.drawable.jiating1, false, true);
            }
        }

        // An empty dhys price string is still passed as the item value, while the commit bar shows
        // just the name.
        if (bean.isService_dhys() && !serviceType.equals("电话咨询")) {
            String value = "";
            if (bean.getPrice_dhys() != null) {
                value = bean.getPrice_dhys();
            }
            if (serviceType.length() == 0) {
                serviceHelper.addServiceItem("电话咨询", value, R.drawable.dianhua1, true, true);
                serviceType = "电话咨询";
                if (bean.getPrice_dhys() != null && bean.getPrice_dhys().length() > 0) {
                    commitTitleText.setText("电话咨询(" + bean.getPrice_dhys() + ")");
                    findViewById(R.id.commit_t2).setVisibility(View.GONE);
                    findViewById(R.id.commit_t3).setVisibility(View.GONE);
                } else {
                    commitTitleText.setText("电话咨询");
                    findViewById(R.id.commit_t2).setVisibility(View.GONE);
                    findViewById(R.id.commit_t3).setVisibility(View.GONE);
                }
            } else {
                serviceHelper.addServiceItem("电话咨询", value, R.drawable.dianhua1, false, true);
            }
        }

        if (bean.isService_guahao() && !serviceType.equals("预约挂号")) {
            if (serviceType.length() == 0) {
                serviceHelper.addServiceItem("预约挂号", "免费预约", R.drawable.yuyue, true, true);
                serviceType = "预约挂号";
                commitTitleText.setText("预约挂号(免费预约)");
                findViewById(R.id.commit_t2).setVisibility(View.GONE);
                findViewById(R.id.commit_t3).setVisibility(View.GONE);
            } else {
                serviceHelper.addServiceItem("预约挂号", "免费预约", R.drawable.yuyue, false, true);
            }
        }

        // Third pass: each service the doctor does not offer is appended with "暂未开通" after the
        // offered ones. These get a false fifth argument, except 预约挂号.
        if (!bean.isService_im()) {
            serviceHelper.addServiceItem("图文问诊", "暂未开通", R.drawable.tuwen_no, false, false);
        }

        if (!bean.isService_jtys()) {
            serviceHelper.addServiceItem("家庭医生", "暂未开通", R.drawable.jiating_no, false, false);
        }

        if (!bean.isService_dhys()) {
            serviceHelper.addServiceItem("电话咨询", "暂未开通", R.drawable.dianhua_no, false, false);
        }

        // With no guahao service, a commit click in 预约挂号 mode opens the doctor list instead of
        // booking directly.
        if (!bean.isService_guahao() ) {
            freeAppointment = false;
            serviceHelper.addServiceItem("预约挂号", "暂未开通", R.drawable.yuyue_no, false, true);
        }
    }

    /**
     * A null or empty list is ignored, and the Q&A view keeps whatever it showed.
     */
    @Override
    public void setQuestions(List<DocQaView.QaItem> qaItemList) {
        if (qaItemList != null && qaItemList.size() > 0) {
            tagAdapter.bindItems(qaItemList);
        }
    }

    /**
     * Shows at most the first 5 thank-you records as fixed-height rows appended to
     * thanksContainer. A null or empty list hides the section.
     */
    @Override
    public void setRewards(List<ThanksRecord> rewards) {
        if (rewards != null && rewards.size() > 0) {
            rewardLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < rewards.size() && i < 5; i++) {
                ThanksRecord bean = rewards.get(i);
                // Inflated with the container as parent but not attached (false), so the row gets
                // its size from the params passed to addView below.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_doc_page_thank_item, thanksContainer, false);
                if (bean.getPhoto() != null && bean.getPhoto().length() > 0) {
                    ImageDisplayHelper.getInstance().displayFamilyHeader(
                            bean.getPhoto(),
                            (ImageView) view.findViewById(R.id.thanks_head));
                } else {
                    ((ImageView) view.findViewById(R.id.thanks_head))
                            .setImageResource(R.drawable.home_thanks_head);
                }
                // Truncate the sender text to a display width of 8 (wide characters count as 2)
                String content = "";
                if (bean.getContent() != null) {
                    String tmp = bean.getContent();
                    int count = 0;
                    // Each step takes one char, which is one UTF-16 unit. The loop stops once the
                    // width reaches 8, so one last wide character can push it to 9. For example,
                    // "张三丰先生" gives widths 2, 4, 6, 8 and keeps "张三丰先".
                    for (int j = 0; count < 8 && j < tmp.length(); j++) {
                        String ss = tmp.substring(j, j + 1);
                        if (StringUtil.isChinese(ss)) {
                            count += 2;
                        } else {
                            count++;
                        }
                        content = content + ss;
                    }
                }
                if (bean.getDoctorName() != null) {
                    String docName = bean.getDoctorName();
                    int length = docName.length();
                    // The colored span starts after the truncated sender and "给". With content
                    // "张三丰先" (4 chars), position is 5, and a 1-char name is colored from 5 to 6.
                    String text = content + "给" + docName + "医生送心意";
                    int position = content.length() + "给".length();
                    Spannable span = new SpannableString(text);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#00c8aa")),
                            position, position + length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((TextView) view.findViewById(R.id.thanks_name)).setText(span);
                } else {
                    ((TextView) view.findViewById(R.id.thanks_name)).setText("");
                }
                if (bean.getUserName() != null) {
                    ((TextView) view.findViewById(R.id.thanks_note)).setText(bean.getUserName());
                } else {
                    ((TextView) view.findViewById(R.id.thanks_note)).setText("");
                }

                if (bean.getMoney() != null) {
                    String money = bean.getMoney() + "元";
                    ((TextView) view.findViewById(R.id.thanks_money)).setText(money);
                } else {
                    ((TextView) view.findViewById(R.id.thanks_money)).setText("");
                }
                // Each row is full width and 67dp high, converted to pixels for the current screen
                // density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(67.0F));
                thanksContainer.addView(view, params);
            }
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the first 5 comments, appended to commentsContainer. A null or empty list
     * hides the section.
     */
    @Override
    public void setComments(List<DoctorExtra> comments) {
        if (comments != null && comments.size() > 0) {
            commentsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < comments.size() && i < 5; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_item_estimate_list, commentsContainer, false);
                // The params are full width and wrap-content height, so a comment row grows with
                // its note text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                DoctorExtra bean = comments.get(i);
                if (bean.getTitle() != null) {
                    ((TextView) view.findViewById(R.id.name))
                            .setText("患者：" + bean.getTitle());
                } else {
                    ((TextView) view.findViewById(R.id.name)).setText("");
                }

                if (bean.getSubtitle() != null) {
                    ((TextView) view.findViewById(R.id.time)).setText(bean.getSubtitle());
                } else {
                    ((TextView) view.findViewById(R.id.time)).setText("");
                }

                if (bean.getNote() != null) {
                    ((TextView) view.findViewById(R.id.content)).setText(bean.getNote());
                } else {
                    ((TextView) view.findViewById(R.id.content)).setText("");
                }
                ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing0);

                // The score picks one of ten star images in 0.5-wide steps: ≤0.5 gives xing1,
                // (0.5, 1] gives xing2, and so on up to >4.5, which gives xing10. For example, 3.2
                // falls in (3.0, 3.5] and shows xing7. The xing0 set just before is overwritten
                // whenever any comparison matches.
                if (bean.getScore() <= 0.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing1);
                } else if (bean.getScore() > 0.5 && bean.getScore() <= 1) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing2);
                } else if (bean.getScore() > 1 && bean.getScore() <= 1.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing3);
                } else if (bean.getScore() > 1.5 && bean.getScore() <= 2.0) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing4);
                } else if (bean.getScore() > 2.0 && bean.getScore() <= 2.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing5);
                } else if (bean.getScore() > 2.5 && bean.getScore() <= 3.0) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing6);
                } else if (bean.getScore() > 3.0 && bean.getScore() <= 3.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing7);
                } else if (bean.getScore() > 3.5 && bean.getScore() <= 4.0) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing8);
                } else if (bean.getScore() > 4.0 && bean.getScore() <= 4.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing9);
                } else if (bean.getScore() > 4.5) {
                    ((ImageView) view.findViewById(R.id.xing_img)).setImageResource(R.drawable.xing10);
                }
                commentsContainer.addView(view, params);
            }
        } else {
            commentsLayout.setVisibility(View.GONE);
        }
    }
}
