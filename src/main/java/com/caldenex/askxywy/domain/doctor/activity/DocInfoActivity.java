/*
 * Shows one doctor's profile from a DoctorBean handed over by start(). onCreate sets the layout,
 * tints the status bar on Android M and later, and unwraps the bean. bindViews then looks up every
 * view and copies the bean's fields into them in one pass. Most text fields fall back to empty
 * text when a value is null, while the specialty and introduction swap to placeholder views. The
 * back view is the only click target and closes the screen.
 */
package com.caldenex.askxywy.domain.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;

public class DocInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView hosTel;
    private TextView goodAt;
    private TextView intro;
    private TextView introNo;
    private TextView goodAtNo;
    private DoctorBean doctor;
    private LinearLayout reasonList;
    private LinearLayout reasonLayout;
    private ImageView headImg;
    private ImageView headStar2;
    private ImageView headStar1;
    private TextView titleName;
    private TextView name, job, department, hospitalLevel, hospital, hospitalNext, departmentNext, hospitalAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_doc_info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#00c8aa"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The bean sits two levels deep, as Serializable "data" inside the Bundle extra "data",
        // which is exactly how start() packs it. If the extra is absent, getBundleExtra returns
        // null and this line throws before any view is bound.
        doctor = (DoctorBean) getIntent().getBundleExtra("data").getSerializable("data");

        // bindViews dereferences doctor for every field, so it must run after the assignment above
        // and needs a non-null bean.
        bindViews();
        findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);

    }

    /**
     * The two "data" keys used here must stay in step with the ones read in onCreate.
     */
    public static void start(Activity activity, DoctorBean doctor) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", doctor);
        intent.putExtra("data", bundle);
        intent.setClass(activity, DocInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_medicine_Lback) {
            finish();
        }
    }

    private void bindViews() {
        reasonLayout = (LinearLayout) findViewById(R.id.reason_ll);
        reasonList = (LinearLayout) findViewById(R.id.reason_list);
        headStar1 = (ImageView) findViewById(R.id.head1);
        headStar2 = (ImageView) findViewById(R.id.head2);
        titleName = (TextView) findViewById(R.id.mine_medicine_title_name);
        headImg = (ImageView) findViewById(R.id.head_img);
        name = (TextView) findViewById(R.id.name);
        job = (TextView) findViewById(R.id.job);
        department = (TextView) findViewById(R.id.department);
        hospitalLevel = (TextView) findViewById(R.id.hos_level);
        hospital = (TextView) findViewById(R.id.hos);
        hospitalNext = (TextView) findViewById(R.id.hos_next);
        departmentNext = (TextView) findViewById(R.id.department_next);
        hospitalAddr = (TextView) findViewById(R.id.hos_addr);
        hosTel = (TextView) findViewById(R.id.hos_tel);
        intro = (TextView) findViewById(R.id.intro);
        goodAt = (TextView) findViewById(R.id.goodat);
        introNo = (TextView) findViewById(R.id.intro_no);
        goodAtNo = (TextView) findViewById(R.id.goodat_no);

        // With a name, the title becomes the name followed by a fixed suffix; without one, a
        // generic title is shown and the name view is cleared.
        if (doctor.getName() != null) {
            titleName.setText(doctor.getName() + "医生的个人信息");
            name.setText(doctor.getName());
        } else {
            titleName.setText("医生个人信息");
            name.setText("");
        }

        // Only a non-null, non-empty photo value is loaded; otherwise the image view keeps
        // whatever the layout gives it.
        if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), headImg);
        }

        //星号
        if (doctor.isStar()) {
            // Star doctors make headStar2 visible and leave headStar1 as the layout sets it;
            // non-star doctors hide both with GONE, so they take no space.
            headStar2.setVisibility(View.VISIBLE);
        } else {
            headStar1.setVisibility(View.GONE);
            headStar2.setVisibility(View.GONE);
        }

        if (doctor.getJob() != null) {
            job.setText(doctor.getJob());
        } else {
            job.setText("");
        }
        // The department is written to two views, and null clears both.
        if (doctor.getDepartment() != null) {
            department.setText(doctor.getDepartment());
            departmentNext.setText(doctor.getDepartment());
        } else {
            departmentNext.setText("");
            department.setText("");
        }
        if (doctor.getHospital_level() != null) {
            hospitalLevel.setText(doctor.getHospital_level());
        } else {
            // A missing hospital level hides the view instead of emptying it, so no blank label is
            // left in the row.
            hospitalLevel.setVisibility(View.GONE);
        }
        if (doctor.getHospital() != null) {
            hospital.setText(doctor.getHospital());
            hospitalNext.setText(doctor.getHospital());
        } else {
            hospital.setText("");
            hospitalNext.setText("");
        }
        if (doctor.getHos_addr() != null) {
            hospitalAddr.setText(doctor.getHos_addr());
        } else {
            hospitalAddr.setText("");
        }

        // Exactly one of goodAt and goodAtNo ends up visible: the text for a non-empty subject,
        // the placeholder for null or empty.
        if (doctor.getSubject() != null && doctor.getSubject().length() > 0) {
            goodAtNo.setVisibility(View.GONE);
            goodAt.setVisibility(View.VISIBLE);
            goodAt.setText(doctor.getSubject());
        } else {
            goodAtNo.setVisibility(View.VISIBLE);
            goodAt.setVisibility(View.GONE);
        }

        // The same paired swap as the specialty above, applied to the introduction.
        if (doctor.getIntroduce() != null && doctor.getIntroduce().length() > 0) {
            intro.setVisibility(View.VISIBLE);
            introNo.setVisibility(View.GONE);
            intro.setText(doctor.getIntroduce());
        } else {
            intro.setVisibility(View.GONE);
            introNo.setVisibility(View.VISIBLE);
        }

        if (doctor.getHos_tel() != null) {
            hosTel.setText(doctor.getHos_tel());
        } else {
            hosTel.setText("");
        }

        //好评理由
        if (doctor.getReason() != null && doctor.getReason().size() != 0) {
            // Reached only for a non-null, non-empty reason list; otherwise reasonLayout keeps its
            // layout visibility and no rows are built.
            reasonLayout.setVisibility(View.VISIBLE);
            // Clearing first stops rows from piling up if binding runs again.
            reasonList.removeAllViews();
            for (int i = 0; i < doctor.getReason().size(); i++) {
                View item = View.inflate(this, R.layout.reason_item, null);
                ((TextView)item.findViewById(R.id.reason_tv)).setText(doctor.getReason().get(i).getReason());
                // Only the final row shows its two divider lines; with three reasons, just the row
                // at i == 2 does.
                if (i == doctor.getReason().size()-1) {
                    item.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    item.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                }
                reasonList.addView(item);
            }
        }
    }
}
