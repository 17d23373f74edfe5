/*
 * Shows a doctor passed in the intent as a header card and, below it, a list of recommended
 * doctors fetched for that doctor's id. The BaseActivityV1 hooks carry the flow: handleIntent
 * stores the DoctorBean, initViews builds the list adapter and fills the header from it,
 * initListeners wires the back and more buttons, and requestLoad sends the request whose reply
 * onLoaded turns into DoctorBean rows. The refresh and load-more hooks are left empty and return
 * null. Tapping a row opens that doctor's phone card; the more button opens the phone doctor list
 * filtered by the header doctor's department ids, province and hospital.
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
import com.caldenex.askxywy.model.entity.RecommendOrderDoctorEntity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *  预约推荐医生列表页
 */
public class OrderDoctorRecommendListActivity extends BaseActivityV1 implements View.OnClickListener {

	private TextView titleText;
	private ImageView headImage;
	private TextView	headName;
	private TextView headJob;
	private TextView headDepartment;
	private TextView headLevelText;
	private TextView headHospital;
	private RatingBar headStar;
	private RelativeLayout headLevelLayout;
	private RecyclerView     headList;
	private DoctorListAdapter   headAdapter;

	/**
	 * Starts as an empty DoctorBean, and handleIntent replaces it only with a non-null extra, so
	 * the header code always has a doctor to read; the header shows the intent's doctor only if
	 * handleIntent ran before initViews.
	 */
	private DoctorBean doctor = new DoctorBean();
	private RelativeLayout titleBackButton;
	private RelativeLayout listMoreButton;
	private RelativeLayout     noDataLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonedoctor_recommendlist_layout);
		initPage();
	}



	public static void start(Context context, DoctorBean doctor) {
		Intent intent = new Intent();
		intent.setClass(context,  OrderDoctorRecommendListActivity.class);
		// The key "DoctorBean" must match the one handleIntent reads back with
		// getSerializableExtra.
		intent.putExtra("DoctorBean", doctor);
		context.startActivity(intent);
	}

	@Override
	public void initViews() {

		// Sets up the RecyclerView and its adapter and sends no request; headAdapter must exist
		// before onLoaded uses it.
		loadData();
		titleText = (TextView)findViewById(R.id.phone_doc_recommend_title_text);
		titleText.setText("预约挂号");
		headImage = (ImageView)findViewById(R.id.phone_doc_recommend_head_img);
		headName = (TextView)findViewById(R.id.phone_doc_recommend_head_name);
		headJob = (TextView)findViewById(R.id.phone_doc_recommend_head_job);
		headDepartment = (TextView)findViewById(R.id.phone_doc_recommend_head_department);
		headLevelText = (TextView)findViewById(R.id.phone_doc_recommend_head_level_text);
		headHospital = (TextView)findViewById(R.id.phone_doc_recommend_head_hospital);
		headStar = (RatingBar)findViewById(R.id.phone_doc_recommend_head_star);
		headLevelLayout =  (RelativeLayout)findViewById(R.id.phone_doc_recommend_head_level);

		titleBackButton = (RelativeLayout)findViewById(R.id.phone_doc_recommend_title_back);
		listMoreButton = (RelativeLayout)findViewById(R.id.phone_doc_recommend_list_more);

		noDataLayout = (RelativeLayout)findViewById(R.id.phone_doc_recommend_no_data);

				// A missing or empty photo leaves the image the layout provides.
				if (doctor.getPhoto()!= null && doctor.getPhoto().length() > 0){
					ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(),headImage);
				}

				// A missing or empty name leaves the layout's own text.
				if (doctor.getName()!= null && doctor.getName().length() > 0){
					headName.setText(doctor.getName());
				}
		if (doctor.getJob()!= null && doctor.getJob().length() > 0){
			headJob.setText(doctor.getJob());
		}else {
			headJob.setText("");
		}

		if (doctor.getDepartment()!= null && doctor.getDepartment().length() > 0){
			headDepartment.setText(doctor.getDepartment());
		}else{headDepartment.setText("");}

		// Without a level, the whole level badge is hidden rather than left blank.
		if (doctor.getHospital_level()!= null && doctor.getHospital_level().length() > 0){
			headLevelText.setText(doctor.getHospital_level());
		}else{headLevelLayout.setVisibility(View.GONE);}

				if (doctor.getHospital() != null && doctor.getHospital().length() > 0) {
					headHospital.setText(doctor.getHospital());
				} else {
					headHospital.setText("");
				}

		// Halves the rating for the header stars. Example: a rating of 9 shows 4.5 stars; list
		// rows in bindHolder pass the rating unhalved.
		float scores = doctor.getRating()/2.0f;

		headStar.setRating(scores);
	}

	private void loadData(){
		headList  = (RecyclerView)findViewById(R.id.phone_doc_recommend_head_list);
		headList.setLayoutManager(new LinearLayoutManager(this));
		headAdapter = new DoctorListAdapter();
		headList.setAdapter(headAdapter);
	}

	@Override
	public void handleIntent(final Intent intent) {
		// A missing extra keeps the empty default doctor.
		DoctorBean doctorBean =(DoctorBean)intent.getSerializableExtra("DoctorBean");
		if (doctorBean != null) {
			doctor = doctorBean;
		}
	}


	@Override
	public void initListeners() {
		// Needs initViews to have found these buttons first, or the calls throw
		// NullPointerException.
		titleBackButton.setOnClickListener(this);
		listMoreButton.setOnClickListener(this);

	}


	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.phone_doc_recommend_title_back) {
			finish();
		}else if (v.getId() == R.id.phone_doc_recommend_list_more){
			AnalyticsTracker.trackEvent(this,"b_yyghtjlist_more");
			// Passes the header doctor's two department ids, province and hospital as filters,
			// plus a tag naming this list as the source.
			OrderPhoneDocListActivityV1.startWithFilter(this, doctor.getDepartment_id_1(),doctor.getDepartment_id_2(),
					doctor.getProvince(),doctor.getHospital(),"TAG_FROM_RECOMMEND_LIST");
		}
	}

	@Override
	public String getStatisticalName() {
		return "p_yyghtjlist";
	}

	@Override
	public Dialog createLoadingDialog() {
		return DialogUtils.createUnshownLoadingDialog(this);
	}

	@Override
	public void requestLoad(final ResponseCallback callback) {
		// A missing or empty doctor id still sends the request, with an empty id.
		if (doctor.getDoctor_id() != null && doctor.getDoctor_id().length() > 0) {
			XywyApi.getRecommendOrderDoctor(doctor.getDoctor_id(), callback, "");
		} else {
			XywyApi.getRecommendOrderDoctor("", callback, "");
		}
	}

	@Override
	public void onLoaded(final BaseData data) {
		// The reply data is cast to RecommendOrderDoctorEntity; an empty doctor list shows the
		// no-data layout instead of rows.
		RecommendOrderDoctorEntity tempDoctorEntity = (RecommendOrderDoctorEntity)data.getData();
		List<RecommendOrderDoctorEntity.DataBean> tempDoctorList = tempDoctorEntity.getData();
		if (tempDoctorList.size() > 0) {
			List<DoctorBean>tempDoctors = new ArrayList<DoctorBean>();

			for(RecommendOrderDoctorEntity.DataBean tempDoctor : tempDoctorList){
				// Maps each server field onto DoctorBean: depart to department, level to
				// hospital_level, help_num to serviceNum, goodat to subject, id to doctor_id,
				// title to job, userid to user_id.
				DoctorBean doctor = new DoctorBean();

				doctor.setPhoto(tempDoctor.getPhoto());
				doctor.setName(tempDoctor.getName());
				doctor.setHospital(tempDoctor.getHospital());
				doctor.setDepartment(tempDoctor.getDepart());
				doctor.setHospital_level(tempDoctor.getLevel());
				doctor.setServiceNum(tempDoctor.getHelp_num());
				doctor.setSubject(tempDoctor.getGoodat());
				doctor.setDoctor_id(tempDoctor.getId());
				doctor.setJob(tempDoctor.getTitle());
				doctor.setExpert_id(tempDoctor.getExpert_id());
				doctor.setUser_id(tempDoctor.getUserid());
				// A missing or empty evaluation leaves DoctorBean's default rating; a non-numeric
				// one makes parseFloat throw NumberFormatException.
				if (tempDoctor.getEvaluation() != null && tempDoctor.getEvaluation().length()> 0){
					doctor.setRating(Float.parseFloat(tempDoctor.getEvaluation()));
				}

				tempDoctors.add(doctor);
			}

			headAdapter.setDoctors(tempDoctors);
			headAdapter.notifyDataSetChanged();
		}else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadError(final BaseData data) {
		// Any load error shows the no-data layout.
		noDataLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public PullToRefreshView createRefreshView() {
		// Supplies no pull-to-refresh view; the refresh hooks below are empty.
		return null;
	}

	@Override
	public void onRefreshed(final BaseData data) {

	}

	@Override
	public void requestRefresh(final ResponseCallback callback) {

	}

	@Override
	public LoadMoreAdapter createContentView() {
		// Supplies no LoadMoreAdapter; the list uses DoctorListAdapter, set up in loadData.
		return null;
	}

	@Override
	public void requestLoadMore(final ResponseCallback callback) {

	}

	@Override
	public void onLoadMored(final BaseData data) {

	}


	/**
	 * Caches the subviews of an item_phone_doc_recommend_list row so bindHolder does not search
	 * for them again.
	 */
	class DoctorViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Holds the same view as the inherited itemView field, which it hides.
		 */
		public View itemView;
		public ImageView headImage;
		public TextView serviceNumberText;
		public TextView nameText;
		public TextView jobText;
		public TextView departmentText;
		public TextView levelText;
		public TextView hospitalText;
		public TextView goodatText;
		public RatingBar ratingBar;

		public RelativeLayout levelLayout;


		public DoctorViewHolder(final View itemView) {
			super(itemView);
			this.itemView = itemView;
			headImage = (ImageView)itemView.findViewById(R.id.item_phone_doc_recommend_head);
			serviceNumberText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_service_number);
			nameText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_name);
			jobText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_job);
			departmentText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_department);
			levelText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_level_text);
			levelLayout  = (RelativeLayout)itemView.findViewById(R.id.item_phone_doc_recommend_level);
			hospitalText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_hospital);
			goodatText = (TextView)itemView.findViewById(R.id.item_phone_doc_recommend_goodat);
			ratingBar = (RatingBar)itemView.findViewById(R.id.item_phone_doc_recommend_star);
		}
	}


	/**
	 * Adapter over its own copy of the doctor list; setDoctors replaces the copy, and each bound
	 * row opens that doctor's card when tapped.
	 */
	class DoctorListAdapter extends RecyclerView.Adapter {


		/**
		 * A private copy: setDoctors clears it and adds the caller's items, so later changes to
		 * the caller's list do not reach it.
		 */
		private List<DoctorBean> doctors = new ArrayList<>();

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			bindHolder((DoctorViewHolder)holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			return createHolder(parent, viewType);
		}

		public DoctorViewHolder createHolder(ViewGroup parent, int viewType) {
			// With a null parent, the layout_ attributes on the row's XML root are not applied.
			return new DoctorViewHolder(View.inflate(OrderDoctorRecommendListActivity.this, R.layout
					.item_phone_doc_recommend_list, null));
		}

		public void bindHolder(final DoctorViewHolder holder, final int position) {
			DoctorBean doctorBean = null;
			// Guards the empty list; getItemCount returns the list size, so a position given by
			// RecyclerView falls within it.
			if (doctors.size() > 0) {
				doctorBean = doctors.get(position);
			}
			if (doctorBean != null) {

				if (doctorBean.getPhoto() != null && doctorBean.getPhoto().length() > 0) {
					ImageDisplayHelper.getInstance().displayFamilyHeader(doctorBean.getPhoto(),holder.headImage);
				}
				// Uses the raw rating, unlike the halved header stars.
				holder.ratingBar.setRating(doctorBean.getRating());
				if (doctorBean.getName() != null) {
					holder.nameText.setText(doctorBean.getName());
				} else {
					holder.nameText.setText("");
				}

				if (doctorBean.getServiceNum() != null && doctorBean.getServiceNum().length() > 0) {
					holder.serviceNumberText.setText(doctorBean.getServiceNum());
				} else {
					holder.serviceNumberText.setText("");
				}
				if (doctorBean.getJob() != null && doctorBean.getJob().length() > 0) {
					holder.jobText.setText(doctorBean.getJob());
				} else {
					holder.jobText.setText("");
				}

				if (doctorBean.getDepartment() != null) {
					holder.departmentText.setText(doctorBean.getDepartment());
				} else {
					holder.departmentText.setText("");
				}
				if (doctorBean.getHospital_level() != null && doctorBean.getHospital_level().length() > 0) {
					holder.levelLayout.setVisibility(View.VISIBLE);
					holder.levelText.setText(doctorBean.getHospital_level());
				} else {
					holder.levelLayout.setVisibility(View.GONE);
				}
				if (doctorBean.getHospital() != null) {
					holder.hospitalText.setText(doctorBean.getHospital());
				} else {
					holder.hospitalText.setText("");
				}
				if (doctorBean.getSubject() != null) {
					// Adds the "擅长: " prefix before the subject.
					holder.goodatText.setText("擅长: " + doctorBean.getSubject());
				} else {
					holder.goodatText.setText("");
				}
				// A new listener per bind captures position and reads the doctor at that position
				// when tapped; doctor_id must be a numeric string, or parseInt throws
				// NumberFormatException.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AnalyticsTracker.trackEvent(OrderDoctorRecommendListActivity.this,"b_yyghtjlist_alldoc");

						DoctorBean item = doctors.get(position);
						PhoneDoctorCardActivity.start(OrderDoctorRecommendListActivity.this, Integer.parseInt(item.getDoctor_id()));
					}


				});
			}

		}

		@Override
		public int getItemCount() {
			return doctors.size();
		}

		/**
		 * Both branches clear and notify, so a null or empty argument just empties the rows;
		 * onLoaded only calls it with a non-empty list.
		 */
		public void setDoctors(List<DoctorBean> doctors) {

			if (doctors != null && doctors.size() > 0) {
				this.doctors.clear();
				this.doctors.addAll(doctors);
				notifyDataSetChanged();
			} else {
				this.doctors.clear();
				notifyDataSetChanged();
			}
		}

	}
}
