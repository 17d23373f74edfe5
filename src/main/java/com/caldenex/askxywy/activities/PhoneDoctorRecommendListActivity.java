/*
 * Shows one doctor's card in a header and a list of recommended phone doctors below it. The doctor
 * arrives as a Serializable extra and handleIntent stores it. initViews builds the list adapter
 * and fills the header from that doctor, and requestLoad asks XywyApi for recommendations by the
 * doctor's id. onLoaded maps each returned DataBean into a DoctorBean for DoctorListAdapter or
 * shows the no-data layout when the list is empty, and onLoadError shows that layout too. Tapping
 * a row opens that doctor's detail page through UrlRouter; the more button opens the full doctor
 * list for the same departments.
 */
package com.caldenex.askxywy.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivityV1;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.RecommendPhoneDoctorEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class PhoneDoctorRecommendListActivity extends BaseActivityV1 implements View.OnClickListener {

    private RelativeLayout titleBackLayout;
    private RelativeLayout listMoreLayout;
    private RelativeLayout headLevelLayout;
    private RecyclerView doctorHeadList;
    private RelativeLayout noDataLayout;

    private ImageView headImage;
    private TextView headName;
    private TextView headJob;
    private TextView headDepartment;
    private TextView headLevelText;
    private TextView headHospital;
    private RatingBar headRatingBar;
    private DoctorListAdapter headAdapter;

    /**
     * Starts as an empty bean, so the header fields and the request id fall back to their empty
     * branches when no doctor extra is supplied.
     */
    private DoctorBean doctor = new DoctorBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonedoctor_recommendlist_layout);
        initPage();
    }

    @Override
    public void initViews() {
        // Sets up the RecyclerView and its empty adapter before the header is filled, so onLoaded
        // has an adapter to feed once initViews has run.
        loadData();
        headImage = (ImageView) findViewById(R.id.phone_doc_recommend_head_img);
        headName = (TextView) findViewById(R.id.phone_doc_recommend_head_name);
        headJob = (TextView) findViewById(R.id.phone_doc_recommend_head_job);
        headDepartment = (TextView) findViewById(R.id.phone_doc_recommend_head_department);
        headLevelText = (TextView) findViewById(R.id.phone_doc_recommend_head_level_text);
        headHospital = (TextView) findViewById(R.id.phone_doc_recommend_head_hospital);
        headRatingBar = (RatingBar) findViewById(R.id.phone_doc_recommend_head_star);

        headLevelLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_head_level);
        titleBackLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_title_back);
        listMoreLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_list_more);
        noDataLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_no_data);

        // These header fields read doctor, so they reflect the intent's doctor only if
        // handleIntent has already stored it by the time initViews runs.
        if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), headImage);
        }
        // An empty name or photo leaves the layout's existing content, while job, department and
        // hospital below are set to blank instead.
        if (doctor.getName() != null && doctor.getName().length() > 0) {
            headName.setText(doctor.getName());
        }
        if (doctor.getJob() != null && doctor.getJob().length() > 0) {
            headJob.setText(doctor.getJob());
        } else {
            headJob.setText("");
        }
        if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0) {
            headDepartment.setText(doctor.getDepartment());
        } else {
            headDepartment.setText("");
        }
        // A missing hospital level hides the whole level layout instead of clearing its text.
        if (doctor.getHospital_level() != null && doctor.getHospital_level().length() > 0) {
            headLevelText.setText(doctor.getHospital_level());
        } else {
            headLevelLayout.setVisibility(View.GONE);
        }
        if (doctor.getHospital() != null && doctor.getHospital().length() > 0) {
            headHospital.setText(doctor.getHospital());
        } else {
            headHospital.setText("");
        }
        // The stored rating is halved for the header's star bar; for example, 9 gives 4.5 stars.
        float rating = doctor.getRating() / 2f;
        headRatingBar.setRating(rating);

    }

    private void loadData() {
        doctorHeadList = (RecyclerView) findViewById(R.id.phone_doc_recommend_head_list);
        doctorHeadList.setLayoutManager(new LinearLayoutManager(this));
        headAdapter = new DoctorListAdapter();
        doctorHeadList.setAdapter(headAdapter);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The key must match the one written by start; a missing extra keeps the empty default
        // bean.
        DoctorBean bean = (DoctorBean) intent.getSerializableExtra("DoctorBean");
        if (bean != null) {
            doctor = bean;
        }
    }

    @Override
    public void initListeners() {
        // Uses layouts found in initViews, so initViews must run first or these calls hit null.
        titleBackLayout.setOnClickListener(this);
        listMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clickable layouts share this activity as their listener, so they are told apart by
        // view id.
        if (v.getId() == R.id.phone_doc_recommend_title_back) {
            finish();
        } else if (v.getId() == R.id.phone_doc_recommend_list_more) {
            AnalyticsTracker.trackEvent(this, "b_dhystjlist_more");
            // Opens the full list filtered by the current doctor's two department levels.
            PhoneDocListActivity.startWithLevels(this, doctor.getDepartment_id_1(), doctor.getDepartment_id_2());
        }
    }

    @Override
    public String getStatisticalName() {
        return "p_dhystjlist";
    }

    @Override
    public Dialog createLoadingDialog() {
        return DialogUtils.createUnshownLoadingDialog(this);
    }

    @Override
    public PullToRefreshView createRefreshView() {
        // No pull-to-refresh view is supplied to the base activity.
        return null;
    }

    @Override
    public void onRefreshed(BaseData baseData) {

    }

    @Override
    public void requestLoad(ResponseCallback callback) {
        // A null or empty doctor id is sent as an empty string rather than null.
        if (doctor.getDoctor_id() != null && doctor.getDoctor_id().length() > 0) {
            XywyApi.getRecommendPhoneDoctor(doctor.getDoctor_id(), callback, "");
        } else {
            XywyApi.getRecommendPhoneDoctor("", callback, "");
        }
    }

    @Override
    public void requestRefresh(ResponseCallback callback) {

    }

    @Override
    public LoadMoreAdapter createContentView() {
        return null;
    }

    @Override
    public void requestLoadMore(ResponseCallback callback) {

    }

    @Override
    public void onLoadMored(BaseData baseData) {

    }

    @Override
    public void onLoaded(BaseData data) {
        // The response payload is cast to RecommendPhoneDoctorEntity. A DataBean list with any
        // entries replaces the adapter's rows, and an empty one reveals the no-data layout.
        RecommendPhoneDoctorEntity entity = (RecommendPhoneDoctorEntity) data.getData();
        List<RecommendPhoneDoctorEntity.DataBean> lists = entity.getData();
        List<DoctorBean> doctors;
        if (lists.size() > 0) {
            // A new list is built for each load, with one DoctorBean per DataBean in the same
            // order.
            doctors = new ArrayList<DoctorBean>();
            for (RecommendPhoneDoctorEntity.DataBean dataBean : lists) {
                // This local doctor shadows the field, so the header doctor is left untouched.
                DoctorBean doctor = new DoctorBean();
                doctor.setPhoto(dataBean.getPhoto());
                doctor.setName(dataBean.getName());
                doctor.setHospital(dataBean.getHospital());
                doctor.setDepartment(dataBean.getDepart());
                doctor.setHospital_level(dataBean.getLevel());
                doctor.setServiceNum(dataBean.getHelp_num());
                doctor.setSubject(dataBean.getGoodat());
                doctor.setDoctor_id(dataBean.getId());
                doctor.setJob(dataBean.getTitle());
                doctor.setExpert_id(dataBean.getExpert_id());
                // The evaluation string is parsed only when it is non-empty, so "4.5" becomes
                // 4.5f; otherwise the bean keeps its own default rating. Float.parseFloat throws
                // NumberFormatException on text that is not a number.
                if (dataBean.getEvaluation() != null && dataBean.getEvaluation().length() > 0) {
                    doctor.setRating(Float.parseFloat(dataBean.getEvaluation()));
                }
                doctors.add(doctor);
            }
            // setData replaces any rows from a previous load rather than appending to them.
            headAdapter.setData(doctors);
            headAdapter.notifyDataSetChanged();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadError(BaseData data) {
        // Any load error just shows the no-data layout, and the list keeps whatever rows it showed
        // before.
        noDataLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Passes the doctor under the "DoctorBean" key that handleIntent reads.
     */
    public static void start(Context context, DoctorBean doctor) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneDoctorRecommendListActivity.class);
        intent.putExtra("DoctorBean", doctor);
        context.startActivity(intent);
    }

    /**
     * Holds its own copy of the rows in doctorList, which changes only through setData, and builds
     * each row with DoctorViewHolder.
     */
    class DoctorListAdapter extends RecyclerView.Adapter {

        private List<DoctorBean> doctorList;

        public DoctorListAdapter() {
            doctorList = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createItemViewHolder only returns DoctorViewHolder instances.
            bindItem((DoctorViewHolder) viewHolder, position);
        }

        public DoctorViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            return new DoctorViewHolder(View.inflate(PhoneDoctorRecommendListActivity.this, R.layout.item_phone_doc_recommend_list, null));
        }

        public void bindItem(DoctorViewHolder holder, final int position) {
            // bean stays null when the list is empty, leaving the row's views as they were.
            DoctorBean bean = null;
            if (doctorList.size() > 0) {
                bean = doctorList.get(position);
            }
            if (bean != null) {
                if (bean.getPhoto() != null && bean.getPhoto().length() > 0) {
                    ImageDisplayHelper.getInstance().displayFamilyHeader(bean.getPhoto(), holder.headImage);
                }
                holder.ratingBar.setRating(bean.getRating());
                if (bean.getName() != null) {
                    holder.nameText.setText(bean.getName());
                } else {
                    holder.nameText.setText("");
                }
                // Service number and job need text that is both non-null and non-empty, while
                // name, department and hospital only need to be non-null.
                if (bean.getServiceNum() != null && bean.getServiceNum().length() > 0) {
                    holder.serviceNumText.setText(bean.getServiceNum());
                } else {
                    holder.serviceNumText.setText("");
                }
                if (bean.getJob() != null && bean.getJob().length() > 0) {
                    holder.jobText.setText(bean.getJob());
                } else {
                    holder.jobText.setText("");
                }
                if (bean.getDepartment() != null) {
                    holder.departmentText.setText(bean.getDepartment());
                } else {
                    holder.departmentText.setText("");
                }
                // The level row is shown again explicitly because a recycled row may have had it
                // hidden for an earlier doctor.
                if (bean.getHospital_level() != null && bean.getHospital_level().length() > 0) {
                    holder.levelText.setText(bean.getHospital_level());
                    holder.levelLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.levelLayout.setVisibility(View.GONE);
                }
                if (bean.getHospital() != null) {
                    holder.hospitalText.setText(bean.getHospital());
                } else {
                    holder.hospitalText.setText("");
                }
                if (bean.getSubject() != null) {
                    // The good-at text gets a fixed prefix ahead of the subject.
                    holder.goodAtText.setText("擅长: " + bean.getSubject());
                } else {
                    holder.goodAtText.setText("");
                }
                // When tapped, the handler rereads doctorList at the captured position and opens
                // dhysxqUrl + expert id + ".htm?fromurl=wys_app"; for example, expert id 123 opens
                // dhysxqUrl followed by 123.htm?fromurl=wys_app.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackEvent(PhoneDoctorRecommendListActivity.this, "b_dhystjlist_alldoc");
                        DoctorBean bean = doctorList.get(position);
                        UrlRouter.openUrl((Context) PhoneDoctorRecommendListActivity.this,
                                ServerUrls.dhysxqUrl + bean.getExpert_id() + ".htm" + "?fromurl=wys_app");
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows doctorList, which only setData changes.
            return doctorList.size();
        }

        /**
         * Both branches clear the old rows first, so a null or empty list empties the adapter
         * instead of keeping earlier doctors, and each branch ends with a full refresh.
         */
        public void setData(List<DoctorBean> data) {
            if (data != null && data.size() > 0) {
                doctorList.clear();
                doctorList.addAll(data);
                notifyDataSetChanged();
            } else {
                doctorList.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up every row view once per inflated item, so bindItem can set them without further
     * searches.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set to the same view that the superclass keeps as itemView.
         */
        public View itemView;
        public ImageView headImage;
        public TextView serviceNumText;
        public TextView nameText;
        public TextView jobText;
        public TextView departmentText;
        public TextView levelText;
        public RelativeLayout levelLayout;
        public TextView hospitalText;
        public TextView goodAtText;
        public RatingBar ratingBar;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.item_phone_doc_recommend_head);
            serviceNumText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_service_number);
            nameText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_name);
            jobText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_job);
            departmentText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_department);
            levelText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_level_text);
            levelLayout = (RelativeLayout) itemView.findViewById(R.id.item_phone_doc_recommend_level);
            hospitalText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_hospital);
            goodAtText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_goodat);
            ratingBar = (RatingBar) itemView.findViewById(R.id.item_phone_doc_recommend_star);
        }
    }
}
