/*
 * Shows one doctor's profile, which arrives as a serialized entity in the launching intent along
 * with an integer type that picks between two card kinds. launch packs both extras under the keys
 * that the activity later reads. onCreate binds the views, then initViews reads the type and hides
 * the honours block for type 2, and loadDoctorInfo fills the views from the entity. displayType is
 * shared state: it also decides whether the honour text is set and which page tag setStatistical
 * assigns.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;

/**
 * 家庭医生卡 医生信息页
 */
public class DoctorDetailsActivity extends BaseActivity {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tb_doctor_star)
    RatingBar tbDoctorStar;
    @Bind(R.id.tv_doctor_level)
    TextView tvDoctorLevel;
    @Bind(R.id.tv_doctor_department)
    TextView tvDoctorDepartment;
    @Bind(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_doctor_special)
    TextView tvDoctorSpecial;
    @Bind(R.id.tv_doctor_shortinfo)
    TextView tvDoctorShortinfo;
    @Bind(R.id.tv_doctor_honor)
    TextView tvDoctorHonor;
    @Bind(R.id.ll_honnor)
    LinearLayout llHonnor;
    private int displayType;
    private FamilyDoctorCardEntity.DataBean.UserinfoBean doctorInfo;

    /**
     * 启动页面
     */
    public static void launch(Context context, FamilyDoctorCardEntity.DataBean.UserinfoBean entity, int type) {
        // The keys "user_info" and "TYPE" must match the ones read in loadDoctorInfo and
        // initViews.
        Intent intent = new Intent(context, DoctorDetailsActivity.class);
        intent.putExtra("user_info", entity);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        ButterKnife.bind(this);

        // initViews must run first because it sets displayType, which loadDoctorInfo checks before
        // filling the honour text.
        initViews();
        loadDoctorInfo();
    }

    /**
     * 初始化 UI
     */
    private void initViews() {
        textTitle.setText(R.string.card_doctor_detail);
        tvLeft.setVisibility(View.VISIBLE);

        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 根据 type 判断，是家庭医生卡还是电话医生卡
        displayType = getIntent().getIntExtra("TYPE", 0);
        // 电话医生卡隐藏 荣誉奖项
        if (displayType == 2) {
            llHonnor.setVisibility(View.GONE);
        }
    }

    /**
     * 加载医生信息
     */
    private void loadDoctorInfo() {
        doctorInfo = (FamilyDoctorCardEntity.DataBean.UserinfoBean) getIntent().getSerializableExtra("user_info");
        // isNetworkUrl accepts only http and https addresses. A null, empty or relative photo
        // value shows the bundled default head image instead.
        if (URLUtil.isNetworkUrl(doctorInfo.getPhoto())) {
            ImageDisplayHelper.getInstance().displayPlain(doctorInfo.getPhoto(), ivDoctorHead);
        } else {
            ivDoctorHead.setImageResource(R.drawable.family_doctor_head);
        }
        tvDoctorName.setText(doctorInfo.getUsername());
        // An empty score gives zero stars. Otherwise the text must parse as a float, so "4.5" sets
        // a rating of 4.5.
        tbDoctorStar.setRating(TextUtils.isEmpty(doctorInfo.getStarscore()) ? 0f : Float.valueOf(doctorInfo.getStarscore()));
        tvDoctorLevel.setText(doctorInfo.getJob());
        tvDoctorDepartment.setText(doctorInfo.getSubject());
        tvHospitalName.setText(doctorInfo.getHospital());
        // An empty hospital level hides the view instead of showing a blank line.
        if (TextUtils.isEmpty(doctorInfo.getHosp_level())) {
            tvHospitalLevel.setVisibility(View.GONE);
        } else {
            tvHospitalLevel.setText(doctorInfo.getHosp_level());
        }
        tvDoctorSpecial.setText(textOrDefault(doctorInfo.getSpecial()));
        tvDoctorShortinfo.setText(textOrDefault(doctorInfo.getShortinfo()));

        // Only type 1 fills the honour text. Type 2 has already hidden the block. Any other value,
        // such as the default 0 when the extra is absent, leaves the block visible with its text
        // untouched.
        if (displayType == 1) {
            tvDoctorHonor.setText(textOrDefault(doctorInfo.getHonor()));
        }
    }

    @Override
    public void setStatistical() {
        // Types 1 and 2 map to their own page tags; for any other value statistical is left
        // unchanged.
        if (displayType == 1) {
            statistical = "p_jtyscard_info";
        } else if (displayType == 2) {
            statistical = "p_dhyscard_info";
        }
    }

    /**
     * 如果内容是空，提示信息
     */
    public String textOrDefault(String content) {
        // Returns the content when it has at least one character, otherwise a fixed placeholder;
        // null counts as empty.
        return TextUtils.isEmpty(content) ? "暂无介绍" : content;
    }
}
