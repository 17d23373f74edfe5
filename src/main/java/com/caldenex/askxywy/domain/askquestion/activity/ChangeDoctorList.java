/*
 * Lets the user pick another doctor for a question and submit the change. onCreate reads the
 * question and current doctor ids from the intent, sets an adapter over an empty list and requests
 * the candidate doctors. DoctorListCallback converts the reply into DoctorBean rows, hands them to
 * DoctorAdapter and preselects one. Each selection, by tap or automatically, checks the row,
 * stores price and doctor id in the RewardModel singleton and updates doctorId. Submit sends
 * questionId and doctorId, and on success opens AskQuestionActivityNew and finishes with result
 * code 1.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.ChangeDoctorList1705Entity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.List;

public class ChangeDoctorList extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "qid" extra and sent with both the list request and the change request.
     */
    private String questionId;
    /**
     * Starts as the "did" extra and is replaced by each selection, so submitting without picking a
     * row sends the original doctor id.
     */
    private String doctorId;
    @Bind(R.id.title_bar)
    TitleViewWithBack mTitleBar;
    @Bind(R.id.docLV)
    ListView mDocLV;
    @Bind(R.id.submitBtn)
    View submitBtn;
    private DoctorAdapter doctorAdapter;
    /**
     * Accumulates every converted doctor. The adapter only holds copies of this list's contents,
     * so changes here reach the screen only through setDoctors.
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    private TextView noDataText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_doc_list_activity);
        ButterKnife.bind(this);
        noDataText = (TextView) findViewById(R.id.no_data_text);
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTitleText("选择医生");
        mTitleBar.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                AnalyticsTracker.trackEvent(ChangeDoctorList.this,"b_changedoc_back");
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                return false;
            }

            @Override
            public boolean onRightTextClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }
        });
        questionId = getIntent().getStringExtra("qid");
        doctorId = getIntent().getStringExtra("did");
        // The adapter copies doctors, which is still empty here, so the list starts blank and
        // autoSelectDoctor below selects nothing. The real preselection happens in
        // DoctorListCallback once data arrives.
        doctorAdapter = new DoctorAdapter(doctors);
        mDocLV.setAdapter(doctorAdapter);
        autoSelectDoctor();
        mDocLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectDoctor(position);
                AnalyticsTracker.trackEvent(ChangeDoctorList.this,"b_changedoc_allclick");
            }
        });

        submitBtn.setOnClickListener(this);
        // The loading dialog shown next stays up until DoctorListCallback dismisses it when the
        // reply comes back.
        XywyApi.getChangeDoctorList(questionId, new DoctorListCallback(), null);
        showDialog();
    }

    /**
     * Maps each server DataBean to a DoctorBean and appends it to the doctors field, which it also
     * returns. did and ask_amount become strings by concatenation with "", so an amount of 30
     * becomes "30". A null or empty data list appends nothing, so the caller gets the field's
     * current contents.
     */
    private List<DoctorBean> convertDoctors(ChangeDoctorList1705Entity doctorList) {
        List<ChangeDoctorList1705Entity.DataBean> docs = doctorList.getData();
        if (docs != null && docs.size() > 0) {
            for (ChangeDoctorList1705Entity.DataBean doctor : docs) {
                DoctorBean doctorBean = new DoctorBean();
                doctorBean.setName(doctor.getName());
                doctorBean.setHospital(doctor.getHsptName());
                doctorBean.setDoctor_id("" + doctor.getDid());
                doctorBean.setPhoto(doctor.getPhoto());
                doctorBean.setPrice("" + doctor.getAsk_amount());
                doctorBean.setSubject(doctor.getGood_at());
                doctorBean.setHospital_level(doctor.getHsptRage());
                doctorBean.setDepartment(doctor.getDepaPname());
                doctorBean.setJob(doctor.getJobTitleName());
                doctorBean.setServiceNum(doctor.getBuy_nums());
                doctors.add(doctorBean);

            }
        }
        return doctors;
    }

    /**
     * Picks a default row by count. With three or more doctors the second row (index 1) is
     * selected, with exactly one doctor the only row is selected, and with zero or two doctors
     * nothing is selected.
     */
    private void autoSelectDoctor() {
        if (doctors.size() > 2) {
            selectDoctor(1);
        } else if (doctors.size() == 1) {
            selectDoctor(0);
        }
    }

    /**
     * Shared selection path for taps and autoSelectDoctor. The adapter updates the check marks
     * first. Then the chosen doctor's price and id go to RewardModel with the origin "pay_ques",
     * and doctorId is updated for submit. position must be a valid adapter index, because
     * getDoctor throws otherwise.
     */
    private void selectDoctor(int position) {
        doctorAdapter.updateSelection(position);
        DoctorBean doctor = doctorAdapter.getDoctor(position);
        RewardModel.getInstance().setRewardMoney(doctor.getPrice() + "");
        RewardModel.getInstance().setDoctorId(doctor.getDoctor_id() + "");
        RewardModel.getInstance().setQues_from("pay_ques");
        doctorId = doctor.getDoctor_id();
    }

    /**
     * 设置统计用的页面名称
     */
    @Override
    public void setStatistical() {
        statistical = "p_changedoc";
    }


    /**
     * Backs docLV with its own copy of the doctors and tracks at most one selected row, through
     * selectedIndex and each bean's selected flag.
     */
    public class DoctorAdapter extends BaseAdapter {

        private ArrayList<DoctorBean> doctors = new ArrayList<>();

        /**
         * -1 means no row is selected; otherwise it is the index of the bean whose isselected flag
         * is true.
         */
        private int selectedIndex = -1;

        @Override
        public Object getItem(int position) {
            return getDoctor(position);
        }

        public DoctorAdapter(List<DoctorBean> doctors) {
            this.doctors.clear();
            this.doctors.addAll(doctors);
        }

        /**
         * Replaces the rows wholesale and redraws. selectedIndex is not reset here, so callers
         * reselect afterwards, as DoctorListCallback does through autoSelectDoctor.
         */
        public void setDoctors(List<DoctorBean> doctors) {
            this.doctors.clear();
            this.doctors.addAll(doctors);
            notifyDataSetChanged();
        }

        /**
         * 更新已选中选项
         * @param position
         */
        public void updateSelection(int position){
            //-1 表示取消选中
            if (position == -1) {
                if (selectedIndex != -1) {
                    doctors.get(selectedIndex).setIsselected(false);
                }
                //其他情况是选中
            } else {
                // Clearing the old bean first keeps only one row flagged. For example, moving from
                // row 1 to row 3 sets row 1's flag false, then row 3's true, and selectedIndex
                // becomes 3.
                if (selectedIndex != -1) {
                    doctors.get(selectedIndex).setIsselected(false);

                }
                selectedIndex = position;
                doctors.get(selectedIndex).setIsselected(true);

            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return doctors.size();
        }


        public DoctorBean getDoctor(int position) {
            return doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new view is inflated and bound to a ViewHolder only when there
            // is none to reuse; otherwise the holder stored in the tag is reused. Every widget
            // below is therefore written on each call, so a reused row never keeps the previous
            // doctor's data.
            if (convertView == null) {
                convertView = View.inflate(ChangeDoctorList.this, R.layout.change_doc_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DoctorBean doc = getDoctor(position);
            viewHolder.mName.setText(doc.getName());
            viewHolder.mTitle.setText(doc.getJob());
            viewHolder.mHospitalName.setText(doc.getHospital());
            viewHolder.mDepartName.setText(doc.getDepartment());
            viewHolder.mGoodAt.setText(doc.getSubject());
            // The hospital level badge is visible only when the level is exactly "三级甲等". Empty,
            // "无" and any other value hide it.
            if (TextUtils.isEmpty(doc.getHospital_level()) || doc.getHospital_level().equals("无")) {
                viewHolder.mHosLevel.setVisibility(View.GONE);
            } else {
                if ("三级甲等".equals(doc.getHospital_level())) {
                    viewHolder.mHosLevel.setText(doc.getHospital_level());
                    viewHolder.mHosLevel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mHosLevel.setVisibility(View.GONE);
                }
            }
            viewHolder.mNowPrice.setText(doc.getPrice() + "");
            if (doc.getIsselected()) {
                viewHolder.checkImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                viewHolder.checkImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_uncheck));
            }
            // The doctor level badge shows whenever the job title contains "主任". A title
            // containing "副主任" also contains "主任", so it shows in that case too.
            if (doc.getJob().contains("主任") || doc.getJob().contains("副主任")) {
                viewHolder.mDocLevel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDocLevel.setVisibility(View.GONE);
            }
            viewHolder.mShopCount.setText(doc.getServiceNum() + "");
            if (!TextUtils.isEmpty(doc.getPhoto())) {
                ImageDisplayHelper.getInstance().displayFamilyHeader(doc.getPhoto(), viewHolder.head);
            } else {
                // An empty address clears the image and cancels a load still pending for the
                // doctor this row showed before.
                ImageDisplayHelper.getInstance().displayFamilyHeader(null, viewHolder.head);
            }

            return convertView;
        }
    }

    /**
     * Launches the screen with the question id under "qid" and the current doctor id under "did",
     * the keys that onCreate reads back.
     */
    public static void start(Activity context, String questionId, String doctorId) {
        Intent intent = new Intent();
        intent.putExtra("qid", questionId);
        intent.putExtra("did", doctorId);
        intent.setClass(context, ChangeDoctorList.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Posts questionId with the current doctorId. The reply dismisses the loading dialog.
            // On success it opens AskQuestionActivityNew for the question, sets result code 1 and
            // closes this screen; otherwise it toasts the server message if there is one.
            case R.id.submitBtn:
                AnalyticsTracker.trackEvent(this,"b_changedoc_confirm");
                ResponseCallback changeDoctorCallback =
                        new ResponseCallback() {
                            @Override
                            public void onResponse(BaseData dataSource) {
                                if (loadingDialog != null
                                        && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                if (RequestHelper.checkResponse(
                                        ChangeDoctorList.this, dataSource, true)) {
                                    AskQuestionActivityNew.start(
                                            ChangeDoctorList.this, questionId, ""
                                            , 1);

                                    Intent intent = new Intent();
                                    setResult(1, intent);
                                    finish();
                                } else {
                                    String msg = dataSource.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showLong(ChangeDoctorList.this, msg);
                                    }
                                }
                            }
                        };
                showDialog();

                XywyApi.changeDoctor(questionId, doctorId,
                        changeDoctorCallback, "");
                break;
        }
    }

    /**
     * Holds one row's widgets; the constructor binds them from the row view through
     * ChangeDoctorList$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {

        @Bind(R.id.head)
        ImageView head;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.docLevel)
        TextView mDocLevel;
        @Bind(R.id.hosLevel)
        TextView mHosLevel;
        @Bind(R.id.hospitalName)
        TextView mHospitalName;
        @Bind(R.id.departName)
        TextView mDepartName;
        @Bind(R.id.goodAt)
        TextView mGoodAt;
        @Bind(R.id.Price)
        TextView mPrice;
        @Bind(R.id.nowPrice)
        TextView mNowPrice;
        @Bind(R.id.shopCount)
        TextView mShopCount;
        @Bind(R.id.checkImg)
        ImageView checkImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles the doctor list reply and closes the loading dialog first. On a valid response it
     * converts the data, fills the adapter and preselects a default row, or shows noDataText when
     * no doctors come back. A failed check toasts the server message when it is non-empty.
     */
    public class DoctorListCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData dataSource) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (RequestHelper.checkResponse(ChangeDoctorList.this, dataSource, true)) {
                ChangeDoctorList1705Entity result = (ChangeDoctorList1705Entity) dataSource.getData();
                List<DoctorBean> doctors = convertDoctors(result);

                if (doctors != null && doctors.size() > 0) {
                    doctorAdapter.setDoctors(doctors);
                    // Must run after setDoctors, because selection indexes into the adapter's
                    // copy, not into the doctors field.
                    autoSelectDoctor();
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }

            } else {
                String msg = dataSource.getMsg();
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(ChangeDoctorList.this, msg);
                }
            }

        }
    }

}
