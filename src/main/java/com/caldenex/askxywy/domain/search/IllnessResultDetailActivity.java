/*
 * Shows one illness's details, fetched by the "id" string extra, as a header above a list of
 * questions. onCreate binds the list, styles the status bar on API 23 and up, shows the loading
 * view, builds the header and adapter, then starts the request. The callback fills the header's
 * description, two composed text blocks, a doctor list and the adapter's questions, then closes
 * the loading dialog. illnessDetail is set only on success and is shared with onClick, whose two
 * links get their listener only after it is set. launch is the entry point that supplies the id.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotDocListActivityV3;
import com.caldenex.askxywy.adapters.DocQuestionAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.hotqa.activity.HotQaActivity;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.JibOtherInfoEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class IllnessResultDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.illness_list)
    ListView illness_list;

    /**
     * These header views are found by hand in initHeaderView rather than bound, because the header
     * is inflated separately from the activity layout.
     */
    private TextView illnessContentTv;
    private TextView loreTv;
    private TextView commonSenseTv;
    private LinearLayout docListLayout;
    TextView moreDocTv;
    TextView moreQaTv;
    /**
     * Null until a successful response arrives; onClick reads its department ids and names.
     */
    private JibOtherInfoEntity.IllnessDetail illnessDetail;
    /**
     * Supplies the questions shown below the header. It is created empty in initHeaderView and
     * filled by the callback.
     */
    private DocQuestionAdapter illnessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_illness_result_detail);
        ButterKnife.bind(this);
        // The light-status-bar flag needs API 23, so older versions keep the default bar. A white
        // bar with dark icons keeps the status bar readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        showLoadingView();
        // Must run before loadIllnessDetail, because the callback writes into the header views and
        // the illnessAdapter that this method creates.
        initHeaderView();
        loadIllnessDetail();
    }

    private void loadIllnessDetail() {
        XywyApi.getJibDetailOtherInfo(getIntent().getStringExtra("id"), new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // Only a response that passes checkResponse is cast to JibOtherInfoEntity.
                // Otherwise any non-empty server message is toasted.
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), response, true)) {
                    JibOtherInfoEntity data = (JibOtherInfoEntity) response.getData();
                    illnessDetail = data.getDetail();
                    illnessContentTv.setText(illnessDetail.getContent());
                    // Each line is added only when its value is non-empty, and each line ends in a
                    // newline. For example, if only the incidence rate is set, loreTv shows a
                    // single "患病比例：" line; if no value is set, the text is blank.
                    StringBuffer loreBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(illnessDetail.getMedicalInsurance())) {
                        loreBuffer.append("医保疾病：" + illnessDetail.getMedicalInsurance() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getIncidenceRate())) {
                        loreBuffer.append("患病比例：" + illnessDetail.getIncidenceRate() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getSusceptiblePopulation())) {
                        loreBuffer.append("易感人群：" + illnessDetail.getSusceptiblePopulation() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getInfectionMode())) {
                        loreBuffer.append("传染方式：" + illnessDetail.getInfectionMode() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getComplications())) {
                        loreBuffer.append("并发症：" + illnessDetail.getComplications() + "\n");
                    }
                    loreTv.setText(loreBuffer);
                    StringBuffer commonSenseBuffer = new StringBuffer();
                    // One department line is written when either name is non-empty, with the two
                    // names joined by a space.
                    if (!TextUtils.isEmpty(illnessDetail.getFirstDepartmentName()) || !TextUtils.isEmpty(illnessDetail.getSecondDepartmentName())) {
                        commonSenseBuffer.append("就诊科室：" + illnessDetail.getFirstDepartmentName() + " " + illnessDetail.getSecondDepartmentName() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getTreatment())) {
                        commonSenseBuffer.append("治疗方式：" + illnessDetail.getTreatment() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getTreatmentPeriod())) {
                        commonSenseBuffer.append("治疗周期：" + illnessDetail.getTreatmentPeriod() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getCureRate())) {
                        commonSenseBuffer.append("治愈率：" + illnessDetail.getCureRate() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getCommonDrugs())) {
                        commonSenseBuffer.append("常用药品：" + illnessDetail.getCommonDrugs() + "\n");
                    }
                    if (!TextUtils.isEmpty(illnessDetail.getTreatmentCost())) {
                        commonSenseBuffer.append("治疗费用：" + illnessDetail.getTreatmentCost() + "\n");
                    }
                    commonSenseTv.setText(commonSenseBuffer);
                    // Cleared first so the doctor rows added below are the only children.
                    docListLayout.removeAllViews();
                    // A null doctor list leaves the section empty instead of failing in the loop.
                    if (illnessDetail.getDoctors() != null) {
                        // doc is final, so each row's click listener opens that row's own doctor
                        // page.
                        for (final JibOtherInfoEntity.Doctor doc : illnessDetail.getDoctors()) {
                            View view = View.inflate(IllnessResultDetailActivity.this, R.layout.illness_doc_item, null);
                            ImageView docImage = (ImageView) view.findViewById(R.id.doc_img);
                            Glide.with(IllnessResultDetailActivity.this).load(doc.getAvatar()).into(docImage);
                            TextView docName = (TextView) view.findViewById(R.id.doc_name);
                            docName.setText(doc.getName());
                            TextView docLevel = (TextView) view.findViewById(R.id.doc_level);
                            docLevel.setText(doc.getLevel());
                            TextView docDepart = (TextView) view.findViewById(R.id.depart_tv);
                            docDepart.setText(doc.getDepartment());
                            view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DocPageActivity.start(IllnessResultDetailActivity.this, doc.getId(), "");
                                }
                            });
                            docListLayout.addView(view);
                        }
                    }
                    // These questions fill the list rows under the header.
                    illnessAdapter.setQuestions(illnessDetail.getQuestions());
                    // The links are enabled only now, so onClick never runs with a null
                    // illnessDetail.
                    moreDocTv.setOnClickListener(IllnessResultDetailActivity.this);
                    moreQaTv.setOnClickListener(IllnessResultDetailActivity.this);
                } else {
                    String msg = response.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }
                // Closes the loading dialog after either branch, whether the check succeeded or
                // failed.
                loadingDialog.dismiss();
            }

        }, "");
    }

    private void initHeaderView() {
        // The header is inflated with no parent and added to the list, so it scrolls together with
        // the questions.
        View headerView = View.inflate(IllnessResultDetailActivity.this, R.layout.illness_head_item, null);
        illnessContentTv = (TextView) headerView.findViewById(R.id.illness_content);
        loreTv = (TextView) headerView.findViewById(R.id.lore_tv);
        commonSenseTv = (TextView) headerView.findViewById(R.id.common_sense_tv);
        docListLayout = (LinearLayout) headerView.findViewById(R.id.doc_list);
        moreDocTv = (TextView) headerView.findViewById(R.id.more_doc_tv);
        moreQaTv = (TextView) headerView.findViewById(R.id.more_qa_tv);
        // The header is added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        illness_list.addHeaderView(headerView);
        illnessAdapter = new DocQuestionAdapter(IllnessResultDetailActivity.this);
        illness_list.setAdapter(illnessAdapter);
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_doc_tv:
                // Prefers the second-level department: its id and name are used when non-empty,
                // and the first-level ones otherwise.
                startActivity(new Intent(this, HotDocListActivityV3.class).
                        putExtra("major_second", TextUtils.isEmpty(illnessDetail.getSecondDepartmentId()) ? illnessDetail.getFirstDepartmentId() : illnessDetail.getSecondDepartmentId()).
                        putExtra("majorName", TextUtils.isEmpty(illnessDetail.getSecondDepartmentName()) ? illnessDetail.getFirstDepartmentName() : illnessDetail.getSecondDepartmentName()));
                break;
            // Opens HotQaActivity with no extras; unlike the doctor link, it carries nothing from
            // illnessDetail.
            case R.id.more_qa_tv:
                Intent intent = new Intent();
                intent.setClass(this, HotQaActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Callers should start the screen through this method so that the "id" extra read by
     * loadIllnessDetail is always set.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, IllnessResultDetailActivity.class);
        context.startActivity(intent);
    }
}
