/*
 * Supplies rows for a list of doctors that can be booked, from a private list of entries that
 * addDoctors appends to. getView inflates a row or reuses a recycled one, keeping a ViewHolder in
 * the row's tag, and fills it from the entry at that position. ViewHolder gets most of its fields
 * from Butter Knife and one from a direct lookup.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.OrderDocList1821.DataBean.ListBean;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.widget.BorderDrawable;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneDocListAdapter extends BaseAdapter {
	/**
	 * A separate list from the ones callers pass in, so later edits to a caller's list do not
	 * change the row count.
	 */
	private ArrayList<ListBean> mDoctors = new ArrayList<>();

	private Context mContext;

	/**
	 * A null list gives an empty adapter instead of failing.
	 */
	public OrderPhoneDocListAdapter(List<ListBean> doctors, Context context) {
		if (doctors != null) {
			this.mDoctors.addAll(doctors);
		}
		this.mContext = context;
	}

	/**
	 * A null list is ignored, and nothing is redrawn in that case.
	 */
	public void addDoctors(List<ListBean> list) {
		if (list != null) {
			this.mDoctors.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDoctors.size();
	}

	public ListBean getDoctor(int position) {
		return mDoctors.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getDoctor(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so an id follows the slot and not the doctor.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view = convertView;
		final ListBean doctor = mDoctors.get(position);
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_order_doctor_list, null);

			holder = new ViewHolder(view);
			// The holder stored in the tag lets a recycled row skip the view lookups on later
			// calls.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Reset to the default head first, because a recycled row still shows the previous
		// doctor's photo; the default stays when this entry has no photo.
		holder.mHeadImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fam_header));

		// Needs guahao_txt in the row layout, since guahaoTxt comes from a plain findViewById and
		// is used here without a null check.
		holder.guahaoTxt.setText("已挂号"+ CommonUtils.formatCount(doctor.getPlus_num())+"人");
		holder.mDocNasme.setText(doctor.getName());
		holder.mDocTitle.setText(doctor.getTitle());
		holder.mDocDepartment.setText(doctor.getDepart());
		// The level label is hidden instead of being left blank when the entry has no level.
		if (!TextUtils.isEmpty(doctor.getLevel())) {
			holder.mHospitalLevel.setVisibility(View.VISIBLE);
			holder.mHospitalLevel.setText(doctor.getLevel());
		} else {
			holder.mHospitalLevel.setVisibility(View.GONE);
		}
		holder.mGoodAt.setText("擅长：" + doctor.getGoodat());
		holder.mHospitalName.setText(doctor.getHospital());
		if (!TextUtils.isEmpty(doctor.getPhoto())) {
			ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), holder.mHeadImg);
		}

		// The badge shows only when is_star is exactly "1"; null or any other value hides it.
		if ("1".equals(doctor.getIs_star())) {
			holder.mMingxing.setVisibility(View.VISIBLE);
		} else {
			holder.mMingxing.setVisibility(View.GONE);
		}

		String score = doctor.getEvaluation();
		if (score != null && score.length() > 0 && !score.equals("0")) {
			// The cast binds before the division, so this is whole-number halving, e.g. "9.5" -> 9
			// -> "4" and "1" -> 0 -> "0". Text that is not a number makes parseFloat throw.
			String s = String.valueOf((int) Float.parseFloat(score) / 2);
			holder.mScore.setText(s);
			holder.mScoreEnd.setVisibility(View.VISIBLE);
		} else {
			// Null, empty or "0" clears the number and hides the suffix view. A value like "0.0"
			// passes the check above and shows "0".
			holder.mScore.setText("");
			holder.mScoreEnd.setVisibility(View.GONE);
		}

		// A new orange border, 0.5dp converted to pixels, is built on every bind and set as the
		// level label's background, even while the label is hidden.
		BorderDrawable b = new BorderDrawable(holder.mHospitalLevel);
		b.setBorderColor("#ff9900");
		b.setBorderWidth(DimensionUtils.dpToPx(0.5f));
		holder.mHospitalLevel.setBackground(b);

		return view;
	}

	static class ViewHolder {
		@Bind(R.id.doc_head)
		ImageView	mHeadImg;		// 家庭头像
		@Bind(R.id.signFamilyCount)
		TextView  mSignFamilyCount; // 签约家庭
		@Bind(R.id.docNasme)
		TextView  mDocNasme;        // 医生姓名
		@Bind(R.id.docTitle)
		TextView  mDocTitle;        // 医生的title
		@Bind(R.id.docDepartment)
		TextView  mDocDepartment;   // 所在科室
		@Bind(R.id.hospitalLevel)
		TextView  mHospitalLevel;   // 医院等级
		@Bind(R.id.hospitalName)
		TextView  mHospitalName;    // 医院名称
		@Bind(R.id.goodAt)
		TextView  mGoodAt;          // 擅长科目
		@Bind(R.id.doc_mingxing_img)
		ImageView mMingxing;        // 是否是明星医生
		@Bind(R.id.score)
		TextView  mScore;           // 医生星级
		@Bind(R.id.score_end)
		TextView  mScoreEnd;
		/**
		 * Not annotated, so Butter Knife leaves it alone and the constructor fills it.
		 */
		public TextView guahaoTxt;

		ViewHolder(View view) {
			// Must run before the lookup below; it fills every @Bind field through the matching
			// ViewBinder.
			ButterKnife.bind(this, view);
			guahaoTxt = (TextView) view.findViewById(R.id.guahao_txt);
		}
	}
}
