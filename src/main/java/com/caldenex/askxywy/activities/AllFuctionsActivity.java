/*
 * Shows a screen of function shortcuts alongside daily widgets for steps, cups of water and a
 * medicine reminder. onCreate sets and binds the layout, builds three grids of shortcut tiles,
 * shows the step figures once and registers click handlers. onResume reloads the per-day water
 * count from preferences and refreshes the reminder card. The preferences editor created in
 * loadDailyState is shared with onClick, so water clicks depend on onResume having run first.
 * onClick routes tiles by the string tag each one carries, and routes the other widgets by view
 * ID.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.domain.search.hospital.SearchHospitalActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.model.entity.MedicineRemindEntity;
import com.caldenex.askxywy.model.entity.RemindInfoModel;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import step.StepCalculator;
import step.StepCountActivity;
import step.StepCounter;

/**
 * 全部功能页面
 */
public class AllFuctionsActivity extends BaseActivity implements View.OnClickListener  {
    
    @Bind(R.id.MineContainer)
    GridLayout mMineContainer;
    @Bind(R.id.docContainer)
    GridLayout mDocContainer;
    @Bind(R.id.functionContainer)
    GridLayout mFunctionContainer;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.stepCount)
    TextView mStepCount;
    @Bind(R.id.caloriesCount)
    TextView mCaloriesCount;
    @Bind(R.id.movementDistance)
    TextView mMovementDistance;

    @Bind(R.id.remind_name)
    TextView mRemindName;
    @Bind(R.id.remind_drug_name)
    TextView mRemindDrugName;
    @Bind(R.id.remind_drug_time)
    TextView mRemindDrugTime;

    @Bind(R.id.remind_drug_ll)
    RelativeLayout mRemindDrugLl;
    @Bind(R.id.remind_drug_add)
    LinearLayout mRemindDrugAdd;


    @Bind(R.id.eight_water_delete)
    ImageView mEightWaterDelete;
    @Bind(R.id.eight_water_add)
    ImageView mEightWaterAdd;
    @Bind(R.id.eight_water_number)
    TextView mEightWaterNumber;
    @Bind(R.id.eight_water_cup)
    RelativeLayout mEightWaterCup;
    @Bind(R.id.stepContainer)
    View mStepContainer;

    /**
     * Cups drunk today, mirroring the stored eight_water_num value. The click handlers keep it
     * between 0 and 99, and a new day resets it to 0.
     */
    private int   waterCount;
    /**
     * Tag keys stored on each tile view and matched in onClick. A tile does something on click
     * only if its key equals one of these constants.
     */
    private final String quickConsultTag               = "kuaisuzixun";//快速咨询
    private final String appointmentTag                = "yuyuezhuanzhen";//预约转诊
    private final String phoneConsultTag               = "dianhuawenzhuanjia";//电话问专家
    private final String quickBuyDrugTag               = "kuaisumaiyao";//快速买药
    private final String onlineDiagnosisTag            = "zaixianwenzhen";//在线问诊
    private final String familyDoctorTag               = "qianyuejiatingyisheng";//签约家庭医生
    private final String healthEncyclopediaTag         = "jiankangbaike";//健康百科
    
    private final String flashSaleTag                  = "xianshicuixiao";//限时促销
    private final String bountyDoctorTag               = "xueshangwenyisheng";//悬赏问答医生
    private final String popularExpertTag              = "renmenzhuanjia";//热门专家
    private final String departmentDoctorTag           = "keshizhaoyisheng";//科室找医生
    private final String hospitalDoctorTag             = "yiyuanzhaoyisheng";//医院找医生
    
    private final String selfCheckTag                  = "jibingzicha";//疾病自查
    private final String hotConsultTag                 = "remenzixun";//热门咨询
    private final String bountyQaTag                   = "xuanshangwenda";//悬赏问答
    private final String nearbyHospitalTag             = "fujinyiyuan";//附近医院
    
    /**
     * Created in loadDailyState and reused by onClick for the water count. It stays null until
     * onResume has run.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Tip texts picked at random once the count reaches eight. The random index range of 0 to 2 in
     * onClick depends on this array keeping exactly three entries.
     */
    public String[] waterTips = new String[]{"适度饮水，有益健康","每天8杯水，健康好生活","少量多次，更健康~"};

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_fuction_activity);
        // Binding must follow setContentView so that the required views exist. Every helper called
        // below reads the bound fields.
        ButterKnife.bind(this);

        mTitlebarTimedPromotions.setTitleText("全部功能");

        mTitlebarTimedPromotions.setRightBtnVisibility(View.INVISIBLE);
        setupFunctionGrids();
        refreshStepStats();
        bindClickListeners();

    }

    /**
     * Takes the step count from the shared counter and derives calories and distance from it. It
     * is called only from onCreate, so the figures stay as they were when the screen opened until
     * the activity is recreated.
     */
    private void refreshStepStats() {
        int steps = StepCounter.getInstance().getStepCount();
        mStepCount.setText("" + steps);
        mCaloriesCount.setText(StepCalculator.getCalories(steps));
        mMovementDistance.setText(StepCalculator.getDistance(steps));
    }

    /**
     * Builds the three tile lists in display order. Each item pairs a tag key with a label and an
     * icon, and onClick matches the key, not the label, so labels can change freely.
     */
    private void setupFunctionGrids() {
        ArrayList<FunctionItem> mineItems = new ArrayList<>();
        mineItems.add(new FunctionItem(quickConsultTag, "快速咨询", R.drawable.kuaisuzixun));
        mineItems.add(new FunctionItem(appointmentTag, "预约挂号", R.drawable.yuyuezhuanzhen));
        mineItems.add(new FunctionItem(phoneConsultTag, "电话问专家", R.drawable.dianhuawenyisheng));
        mineItems.add(new FunctionItem(quickBuyDrugTag, "快速买药", R.drawable.kuaisumaiyao));
        mineItems.add(new FunctionItem(onlineDiagnosisTag, "在线问诊", R.drawable.zaixianwenzhen));
        mineItems.add(new FunctionItem(familyDoctorTag, "签约私人医生", R.drawable.qianyuesirenyisheng));
        mineItems.add(new FunctionItem(healthEncyclopediaTag, "健康百科", R.drawable.jiankangbaike));
        addFunctionItems(mMineContainer, mineItems);


        ArrayList<FunctionItem> docItems = new ArrayList<>();
          docItems.add(new FunctionItem(flashSaleTag, "限时促销", R.drawable.xianshicuxiao));
        docItems.add(new FunctionItem(bountyDoctorTag, "悬赏问答医生", R.drawable.xuanshangwendayisheng));
        docItems.add(new FunctionItem(popularExpertTag, "热门专家", R.drawable.remenzhuanjia));
        docItems.add(new FunctionItem(departmentDoctorTag, "科室找医生", R.drawable.keshizhaoyisheng));
        docItems.add(new FunctionItem(hospitalDoctorTag, "医院找医生", R.drawable.yiyuanzhaoyisheng));
        addFunctionItems(mDocContainer, docItems);

        ArrayList<FunctionItem> functionItems = new ArrayList<>();
        functionItems.add(new FunctionItem(selfCheckTag, "疾病自查", R.drawable.jibingzizhen));
        functionItems.add(new FunctionItem(hotConsultTag, "热门咨询", R.drawable.remenzixun));
        functionItems.add(new FunctionItem(bountyQaTag, "悬赏问答", R.drawable.xuanshangwenda));
        functionItems.add(new FunctionItem(nearbyHospitalTag, "附近医院", R.drawable.fujinyiyuan));
        
        addFunctionItems(mFunctionContainer, functionItems);
    }

    /**
     * Inflates one tile per item and fills its label and icon through a ViewHolder. It then tags
     * the tile with the item's key and appends it to the grid, with this activity as the click
     * listener.
     */
    private void addFunctionItems(GridLayout container, ArrayList<FunctionItem> items) {

        LayoutInflater inflater = getLayoutInflater();

        for (FunctionItem item : items) {
            // Inflating with a null parent drops the item layout's own root layout params, so the
            // GridLayout params built below decide the tile's size.
            View tv = inflater.inflate(R.layout.fuction_activity_item, null);
            ViewHolder holder = new ViewHolder(tv);
            holder.mName.setText(item.getTitle());
            holder.mLogo.setImageResource(item.getIconRes());


            // This tag is the only thing that tells onClick which tile was pressed.
            tv.setTag(item.getKey());

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Integer.MIN_VALUE is GridLayout's undefined position, so tiles are auto-placed in
            // the order they are added. The weight of 1 makes columns and rows share spare space
            // evenly.
            params.columnSpec = GridLayout.spec(
                    Integer.MIN_VALUE, 1f);
            params.rowSpec = GridLayout.spec(
                    Integer.MIN_VALUE, 1f);
            // Top margin in pixels, which separates the rows of tiles.
            params.setMargins(0, 20, 0, 0);

            container.addView(tv, params);
            tv.setOnClickListener(this);
        }

    }

    /**
     * Holds one tile's icon and label, binding them in its constructor against the inflated tile
     * view.
     */
    static class ViewHolder {
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.name)
        TextView mName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Value object for one tile: its key, used as the view tag, its label text and its drawable
     * resource. The fields are set once in the constructor.
     */
    static class FunctionItem {
        private String key;
        private String title;
        private int iconRes;

        public FunctionItem(String key, String title, int iconRes) {
            this.key = key;
            this.title = title;
            this.iconRes = iconRes;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * No tag is set on these views in this code, so onClick handles them through its view-ID
     * switch.
     */
    private void bindClickListeners() {
        mEightWaterAdd.setOnClickListener(this);
        mStepContainer.setOnClickListener(this);
        mEightWaterDelete.setOnClickListener(this);
        mRemindDrugLl.setOnClickListener(this);
        mRemindDrugAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only in onCreate, lets the water count roll over to a new day.
        // It also lets the reminder card show changes made on other screens.
        loadDailyState(this);
    }

    public void loadDailyState(Context context) {

        final SharedPreferences prefs = context.getSharedPreferences("all_fuction", Context.MODE_PRIVATE);
        //获取八杯水数据
        String time = prefs.getString("eight_water_date", "2016-07-04");
        prefsEditor = prefs.edit();
        Date yesTime = new Date();//当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing gives midnight of the stored day in the default time zone.
            Date oldTime = simpleDateFormat.parse(time);
            //处理八杯水时间
            if (yesTime.getTime() - oldTime.getTime() > 60 * 60 * 24 * 1000) {
                prefsEditor.putString("eight_water_date", simpleDateFormat.format(yesTime));
                prefsEditor.putInt("eight_water_num", 0);
                prefsEditor.commit();
            }

            // Read after the possible reset, so that a new day shows 0.
            waterCount = prefs.getInt("eight_water_num", 0);
            mEightWaterNumber.setText(waterCount + "");
            updateWaterCup();
        } catch (ParseException e) {
            // A stored date that cannot be parsed skips the whole water update and leaves the
            // shown count as it was. The reminder section below still runs.
            e.printStackTrace();
        }
        //获取提醒数据
        if (UserManager.getInstance().getLoginModel() == null) {
            //未登录
            mRemindDrugLl.setVisibility(View.GONE);
            mRemindDrugAdd.setVisibility(View.VISIBLE);
        } else {
            RemindInfoModel remindInfoModel = RemindInfoManager.getInstance().getRemindInfo();
            if (remindInfoModel != null && remindInfoModel.getData() != null && remindInfoModel.getData().size() > 0) {
                //有数据时显示修改时间最新的一条提醒
                mRemindDrugLl.setVisibility(View.VISIBLE);
                mRemindDrugAdd.setVisibility(View.GONE);
                MedicineRemindEntity medicineRemindEntity = new MedicineRemindEntity();
                // Picks the entry with the largest change time. The current pick is replaced when
                // its time is null or smaller than the next entry's. With a null placeholder time
                // and times 5, 9, 7, it takes 5, then 9, then keeps 9. The labels are rewritten on
                // every pass, so they end up showing the final pick.
                for (int i = 0; i < remindInfoModel.getData().size(); i++) {
                    if (medicineRemindEntity.getChang_time() == null) {
                        medicineRemindEntity = remindInfoModel.getData().get(i);
                    } else if (medicineRemindEntity.getChang_time() < remindInfoModel.getData().get(i).getChang_time()) {
                        medicineRemindEntity = remindInfoModel.getData().get(i);
                    }
                    mRemindName.setText(medicineRemindEntity.getRemind_person() + "的服药提醒");
                    mRemindDrugName.setText(medicineRemindEntity.getMedicine_name());
                    StringBuffer stringBuffer = new StringBuffer();
                    // Frequency text built from the reminder count, with the dose appended only
                    // when one is set.
                    stringBuffer.append("每天").append(medicineRemindEntity.getRemind_number() + "次");
                    if (!TextUtils.isEmpty(medicineRemindEntity.getMedicine_weight())) {
                        stringBuffer.append(",").append("每次").append(medicineRemindEntity.getMedicine_weight());
                    }
                    mRemindDrugTime.setText(stringBuffer.toString());
                }
            } else {
                mRemindDrugLl.setVisibility(View.GONE);
                mRemindDrugAdd.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Maps the count to a cup image. Each count from 0 to 7 has its own drawable, and any other
     * value, including 8 and above, shows the full cup.
     */
    public void updateWaterCup() {
        switch (waterCount) {
            case 0:
                mEightWaterCup.setBackgroundResource(R.drawable.water_zero);
                break;
            case 1:
                mEightWaterCup.setBackgroundResource(R.drawable.water_one);
                break;
            case 2:
                mEightWaterCup.setBackgroundResource(R.drawable.water_two);
                break;
            case 3:
                mEightWaterCup.setBackgroundResource(R.drawable.water_three);
                break;
            case 4:
                mEightWaterCup.setBackgroundResource(R.drawable.water_four);
                break;
            case 5:
                mEightWaterCup.setBackgroundResource(R.drawable.water_five);
                break;
            case 6:
                mEightWaterCup.setBackgroundResource(R.drawable.water_six);

                break;
            case 7:
                mEightWaterCup.setBackgroundResource(R.drawable.water_seiven);
                break;
            default:
                mEightWaterCup.setBackgroundResource(R.drawable.water_eight);
                break;
        }
    }

    /**
     * Left empty, so this screen adds nothing through the base class hook.
     */
    @Override
    public void setStatistical() {

    }



    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void launch( Activity activity ) {
        Intent intent = new Intent();
        intent.setClass(activity, AllFuctionsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();

        // Tiles carry their key as their tag. A view whose tag is null or empty falls through to
        // the switch on view ID.
        if (!TextUtils.isEmpty(tag)){
             if (tag.equals(quickConsultTag)) {
                SpecialDocVisitActivity.start(this);
            } else if (tag.equals(appointmentTag)) {
                OrderPhoneDocListActivityV1.startWithType(this, OrderPhoneDocListActivityV1.SelectType.normal);
            }else if(tag.equals(phoneConsultTag)){
                 PhoneDocListActivity.startWithType(this, PhoneDocListActivity.SelectType.normal);
            }else if (tag.equals(quickBuyDrugTag)){
                 UrlRouter.openUrl(this, ServerUrls.yaoH5Url);
            }else if (tag.equals(onlineDiagnosisTag)){
                 FamilyDoctorListActivity.start(this);
            }else if (tag.equals(familyDoctorTag)){
                 FamilyDoctorListActivity.start(this);
            }else if (tag.equals(healthEncyclopediaTag)){
                 WebActivity.startActivity(this, ServerUrls.healthShareHomeUrl);
            }else if (tag.equals(flashSaleTag)){
                 TimedPromotionsActivity.start(this);
            }else if (tag.equals(bountyDoctorTag)){
                 PopularDepartmentActivity.start(this);
            }else if (tag.equals(popularExpertTag)){
                 PhoneDocListActivity.startWithType(this, PhoneDocListActivity.SelectType.normal);
            }else if (tag.equals(departmentDoctorTag)){
                 PhoneDocListActivity.startWithType(this, PhoneDocListActivity.SelectType.normal);
            }else if (tag.equals(hospitalDoctorTag)){
                 PhoneDocListActivity.startWithType(this, PhoneDocListActivity.SelectType.normal);
            }else if (tag.equals(selfCheckTag)){
                 UrlRouter.openUrl(this, ServerUrls.igIndexUrl);
            }else if (tag.equals(hotConsultTag)){
                 HotProblemActivity.start(this);
            }else if (tag.equals(bountyQaTag)){
                 SpecialDocVisitActivity.start(this);
            }else if (tag.equals(nearbyHospitalTag)){
                 SearchHospitalActivity.start(this);
            }
        }else {
            switch (v.getId()) {
                case R.id.eight_water_delete:
                    // The count never drops below 0. The cup image is refreshed whether or not the
                    // count changed.
                    if (waterCount > 0) {
                        waterCount--;
                        // Each change is written at once with commit, so the count survives
                        // leaving the screen.
                        prefsEditor.putInt("eight_water_num", waterCount);
                        mEightWaterNumber.setText(waterCount + "");
                        prefsEditor.commit();
                    }
                    updateWaterCup();
                    break;
                case R.id.eight_water_add:
                    // The count goes up to 99. At 99, a warning toast shows instead and nothing is
                    // stored.
                    if (waterCount < 99) {
                        // From eight onward, each add also shows one of the three tips at random.
                        // For example, at 8 a tip appears and the count becomes 9, and
                        // updateWaterCup still shows the full cup for 9.
                        if (waterCount >= 8) {
                            int position = new Random().nextInt(3);

                            ToastHelper.showLong(AllFuctionsActivity.this,waterTips[position]);
                            mEightWaterCup.setBackgroundResource(R.drawable.water_eight);

                        }
                        waterCount++;
                        prefsEditor.putInt("eight_water_num", waterCount);
                        mEightWaterNumber.setText(waterCount + "");
                        prefsEditor.commit();
                        updateWaterCup();
                    } else {
                        ToastHelper.showLong(AllFuctionsActivity.this,"喝水不是越多越好哦~");
                    }
                    break;
                case R.id.remind_drug_add:
                    // The add card and the reminder card share one handler, which checks the login
                    // itself.
                    onRemindDrugClick();
                    break;
                case R.id.stepContainer:
                    StepCountActivity.start(this);

                    break;
                case R.id.remind_drug_ll:
                    onRemindDrugClick();
                    break;
            }
        }


    }

    /**
     * Sends a logged-out user to login with a target key. A logged-in user goes to the reminder
     * management screen.
     */
    private void onRemindDrugClick() {
        if (UserManager.getInstance().getLoginModel() == null){
            UrlRouter.openLoginWithTarget(this, "navigator_activity_booking");
        }else {
            DrugAdministrationActivity.launch(this);
        }
    }


}
