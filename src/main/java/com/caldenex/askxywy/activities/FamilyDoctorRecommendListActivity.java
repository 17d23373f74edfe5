/*
 * Shows one family doctor's profile in a header and, below it, a list of doctors loaded from the
 * server. start puts a DoctorBean into the intent, and handleIntent copies it into doctor.
 * initViews fills the header from doctor; requestLoad and the "more" button use its department
 * ids. onLoaded turns each list entity into a DoctorBean and hands the list to DoctorListAdapter,
 * which binds the rows and routes a row tap by login state and the item's status value. An empty
 * result or a load error shows the no-data layout, and the refresh and load-more hooks do nothing
 * or return null.
 */
package com.caldenex.askxywy.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.caldenex.askxywy.model.entity.FamilyDocListEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyDoctorRecommendListActivity extends BaseActivityV1 implements View.OnClickListener {
    private ImageView headImage;
    private TextView nameText;
    private TextView jobText;
    private TextView departmentText;
    private TextView levelText;
    private RelativeLayout levelLayout;
    private TextView hospitalText;
    private RatingBar starBar;
    private RecyclerView listView;
    private TextView titleText;
    private RelativeLayout backLayout, moreLayout;
    private DoctorListAdapter adapter;


    /**
     * Opens this screen for the given doctor. The "DoctorBean" key must match the one handleIntent
     * reads with getSerializableExtra, or the screen keeps its empty default doctor.
     */
    public static void start(Context context, DoctorBean doctor) {
        Intent intent = new Intent();
        intent.setClass(context, FamilyDoctorRecommendListActivity.class);
        intent.putExtra("DoctorBean", doctor);
        context.startActivity(intent);
    }

    /**
     * Starts as an empty bean so the header code can call its getters even when the intent has no
     * doctor; handleIntent replaces it only when the extra is present.
     */
    private DoctorBean doctor = new DoctorBean();
    private RelativeLayout noDataLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonedoctor_recommendlist_layout);
        initPage();
    }


    /**
     * Builds the list first, then fills the header from doctor. Each text field is cleared when
     * its value is null or empty, except the name, which keeps whatever the layout holds; a
     * missing hospital level hides the whole level layout instead. The header shows the intent's
     * doctor only if handleIntent has run before this method.
     */
    @Override
    public void initViews() {
        loadData();
        titleText = (TextView) findViewById(R.id.phone_doc_recommend_title_text);
        titleText.setText("家庭医生");
        headImage = (ImageView) findViewById(R.id.phone_doc_recommend_head_img);
        nameText = (TextView) findViewById(R.id.phone_doc_recommend_head_name);
        jobText = (TextView) findViewById(R.id.phone_doc_recommend_head_job);
        departmentText = (TextView) findViewById(R.id.phone_doc_recommend_head_department);
        levelText = (TextView) findViewById(R.id.phone_doc_recommend_head_level_text);
        hospitalText = (TextView) findViewById(R.id.phone_doc_recommend_head_hospital);
        starBar = (RatingBar) findViewById(R.id.phone_doc_recommend_head_star);
        levelLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_head_level);
        backLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_title_back);
        moreLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_list_more);
        noDataLayout = (RelativeLayout) findViewById(R.id.phone_doc_recommend_no_data);

        if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), headImage);
        }
        if (doctor.getName() != null && doctor.getName().length() > 0) {
            nameText.setText(doctor.getName());
        }
        if (doctor.getJob() != null && doctor.getJob().length() > 0) {
            jobText.setText(doctor.getJob());
        } else {
            jobText.setText("");
        }
        if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0) {
            departmentText.setText(doctor.getDepartment());
        } else {
            departmentText.setText("");
        }
        if (doctor.getHospital_level() != null && doctor.getHospital_level().length() > 0) {
            levelText.setText(doctor.getHospital_level());
        } else {
            levelLayout.setVisibility(View.GONE);
        }
        if (doctor.getHospital() != null && doctor.getHospital().length() > 0) {
            hospitalText.setText(doctor.getHospital());
        } else {
            hospitalText.setText("");
        }
        float rating = doctor.getRating();
        starBar.setRating(rating);
    }

    /**
     * Creates the adapter that onLoaded later fills; it holds no rows until then, so the list
     * stays blank while the request runs.
     */
    private void loadData() {
        listView = (RecyclerView) findViewById(R.id.phone_doc_recommend_head_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorListAdapter();
        listView.setAdapter(adapter);

    }

    /**
     * Leaves doctor unchanged when the extra is missing, so a bare intent still opens the screen,
     * with empty header values.
     */
    @Override
    public void handleIntent(Intent intent) {
        DoctorBean bean = (DoctorBean) intent.getSerializableExtra("DoctorBean");
        if (bean != null) doctor = bean;

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }


    /**
     * Dispatches on view id: the back bar closes the screen, and the "more" bar records an
     * analytics event and opens FamilyDoctorListActivity with the current doctor's two department
     * ids.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_doc_recommend_title_back) {
            finish();
        } else if (v.getId() == R.id.phone_doc_recommend_list_more) {
            AnalyticsTracker.trackEvent(this, "b_jtystjlist_more");
            FamilyDoctorListActivity.start(this, doctor.getDepartment_id_1(), doctor.getDepartment_id_2());
        }
    }

    @Override
    public String getStatisticalName() {
        return "p_jtystjlist";
    }

    /**
     * 创建加载对话框并返回
     */
    @Override
    public Dialog createLoadingDialog() {
        return DialogUtils.createUnshownLoadingDialog(this);
    }


    /**
     * Requests the first page of the family doctor list for the doctor's second department id,
     * with the other filters empty or null, and tags the request as Family_Doctor_Recommend;
     * callback is passed straight through to RequestApi.
     */
    @Override
    public void requestLoad(ResponseCallback callback) {

        Map params = new HashMap<>();
        params.put("subject1", doctor.getDepartment_id_1());
        params.put("subject2", doctor.getDepartment_id_2());

        RequestApi.getFamilyDoctorList(doctor.getDepartment_id_2(), "", "", "", 1, null, null, null, null, null, callback, DatabaseRequestType.Family_Doctor_Recommend);
    }

    /**
     * Expects data.getData() to be a FamilyDocListEntity; any other type fails the cast. Each list
     * entry becomes a DoctorBean with the fields the row binding reads. An empty list shows the
     * no-data layout and leaves the adapter's current rows in place.
     */
    @Override
    public void onLoaded(BaseData data) {

        List<FamilyDocListEntity.DataEntity.ListEntity> docs = ((FamilyDocListEntity) data.getData()).getData().getList();

        if (docs.size() > 0) {
            List<DoctorBean> beans = new ArrayList<>();
            for (FamilyDocListEntity.DataEntity.ListEntity item : docs) {
                DoctorBean bean = new DoctorBean();
                bean.setPhoto(item.getPhoto());
                bean.setName(item.getRealname());
                bean.setHospital(item.getHospital());
                bean.setDepartment(item.getDepartment());
                bean.setHospital_level(item.getHosp_level());
                bean.setServiceNum(item.getOrdernum());
                bean.setSubject(item.getSpeciality());
                bean.setDoctor_id(item.getId());
                bean.setJob(item.getJob());
                bean.setServiceNum(String.valueOf(item.getH_num()));
                // The star score arrives as text and is parsed: "4.5" gives a rating of 4.5. An
                // empty or null score leaves the bean's rating untouched, and a non-numeric score
                // throws NumberFormatException out of onLoaded.
                if (item.getStarscore() != null && item.getStarscore().length() > 0) {
                    bean.setRating(Float.parseFloat(item.getStarscore()));
                }
                beans.add(bean);
            }
            adapter.setDoctors(beans);
            adapter.notifyDataSetChanged();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load shows the same no-data layout as an empty result.
     */
    @Override
    public void onLoadError(BaseData error) {
        noDataLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Supplies no refresh view, and createContentView below supplies no content view; this screen
     * builds its own RecyclerView in loadData, and the refresh and load-more callbacks have empty
     * bodies.
     */
    @Override
    public PullToRefreshView createRefreshView() {
        return null;
    }

    @Override
    public void requestRefresh(ResponseCallback callback) {

    }

    @Override
    public void onRefreshed(BaseData refreshedData) {

    }

    @Override
    public LoadMoreAdapter createContentView() {
        return null;
    }

    @Override
    public void requestLoadMore(ResponseCallback callback) {

    }

    @Override
    public void onLoadMored(BaseData moreData) {

    }

    /**
     * Keeps its own list of the doctors shown, which setDoctors replaces. getItemCount follows
     * that list's size, so bindItem is asked only for positions that exist.
     */
    class DoctorListAdapter extends RecyclerView.Adapter {
        private List<DoctorBean> doctors = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
            bindItem((DoctorViewHolder) vh, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Inflates without a parent, so the row root's layout_width and layout_height attributes
         * are ignored and RecyclerView gives the row default layout parameters.
         */
        public DoctorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new DoctorViewHolder(View.inflate(FamilyDoctorRecommendListActivity.this, R.layout.item_phone_doc_recommend_list, null));
        }

        /**
         * Every field is set on both branches so a reused holder never keeps values from an
         * earlier row; for the same reason, the level layout is shown or hidden each time. A null
         * item leaves the holder as it was.
         */
        public void bindItem(DoctorViewHolder holder, final int position) {
            if (doctors.size() > 0) {
                final DoctorBean item = doctors.get(position);
                if (item != null) {
                    // With no photo the image view is cleared, so a reused row does not keep the
                    // image it showed before.
                    if (item.getPhoto() != null && item.getPhoto().length() > 0) {
                        ImageDisplayHelper.getInstance().displayFamilyHeader(item.getPhoto(), holder.headImage);
                    } else {
                        holder.headImage.setImageDrawable(null);
                    }
                    holder.starBar.setRating(item.getRating());
                    if (item.getName() != null) {
                        holder.nameText.setText(item.getName());
                    } else {
                        holder.nameText.setText("");
                    }
                    if (item.getServiceNum() != null && item.getServiceNum().length() > 0) {
                        holder.serviceNumText.setText(item.getServiceNum());
                    } else {
                        holder.serviceNumText.setText("");
                    }
                    if (item.getJob() != null && item.getJob().length() > 0) {
                        holder.jobText.setText(item.getJob());
                    } else {
                        holder.jobText.setText("");
                    }
                    if (item.getDepartment() != null) {
                        holder.departmentText.setText(item.getDepartment());
                    } else {
                        holder.departmentText.setText("");
                    }
                    if (item.getHospital_level() != null && item.getHospital_level().length() > 0) {
                        holder.levelText.setText(item.getHospital_level());
                        holder.levelLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.levelLayout.setVisibility(View.GONE);
                    }
                    if (item.getHospital() != null) {
                        holder.hospitalText.setText(item.getHospital());
                    } else {
                        holder.hospitalText.setText("");
                    }
                    if (item.getSubject() != null) {
                        holder.goodAtText.setText("擅长: " + item.getSubject());
                    } else {
                        holder.goodAtText.setText("");
                    }
                    // The listener captures this row's item and checks login when tapped, not when
                    // bound, so a user who logs in later gets the logged-in path without a rebind.
                    holder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsTracker.trackEvent(FamilyDoctorRecommendListActivity.this, "b_jtystjlist_alldoc");
                            if (UserManager.getInstance().getLoginModel() == null) {
                                UrlRouter.openLoginWithTarget(FamilyDoctorRecommendListActivity.this, "navigator_activity_finish");
                            } else {
                                // Routes by the item's status. 0 opens the doctor center page,
                                // built by appending the doctor id to doctorCenterUrl (id "123"
                                // gives doctorCenterUrl + "123"). 1 shows a message dialog whose
                                // button only dismisses it, and 2 shows the call dialog. Any other
                                // value does nothing.
                                if (item.getUser_jtys_status() == 0) {
                                    UrlRouter.openUrl(FamilyDoctorRecommendListActivity.this, ServerUrls.doctorCenterUrl + item.getDoctor_id());
                                } else if (item.getUser_jtys_status() == 1) {
                                    //失效
                                    DialogUtils.showMessageDialog(FamilyDoctorRecommendListActivity.this, R.string.card_not_in_time, false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else if (item.getUser_jtys_status() == 2) {
                                    DialogUtils.showCallDoctorDialog(FamilyDoctorRecommendListActivity.this, "4001234567", false);
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        /**
         * Clears before refilling and notifies in both branches, so null or empty input empties
         * the list. The beans are copied into the adapter's own list, so later changes to the
         * caller's list do not reach the rows.
         */
        public void setDoctors(List<DoctorBean> beans) {
            if (beans != null && beans.size() > 0) {
                doctors.clear();
                doctors.addAll(beans);
                notifyDataSetChanged();
            } else {
                doctors.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up each row view once per holder, so bindItem only sets values.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView headImage;
        public TextView serviceNumText;
        public TextView nameText;
        public TextView jobText;
        public TextView departmentText;
        public TextView levelText;
        public RelativeLayout levelLayout;
        public TextView hospitalText;
        public TextView goodAtText;
        public RatingBar starBar;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.item_phone_doc_recommend_head);
            serviceNumText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_service_number);
            nameText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_name);
            jobText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_job);
            departmentText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_department);
            levelText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_level_text);
            levelLayout = (RelativeLayout) itemView.findViewById(R.id.item_phone_doc_recommend_level);
            hospitalText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_hospital);
            goodAtText = (TextView) itemView.findViewById(R.id.item_phone_doc_recommend_goodat);
            starBar = (RatingBar) itemView.findViewById(R.id.item_phone_doc_recommend_star);
        }
    }
}
