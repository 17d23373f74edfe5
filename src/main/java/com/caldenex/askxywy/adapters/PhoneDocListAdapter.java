/*
 * Supplies rows for a list of phone-consult doctors from a private list of entries; addDoctors
 * appends to it and setDoctors replaces it, and both trigger a redraw. getView reuses rows through
 * a ViewHolder kept in the row's tag and fills it with the price, help count, names, hospital,
 * photo, badges, score and online flag. Which price is shown depends on the optional priceFilter.
 * A visible call button opens the doctor's detail page through UrlRouter.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.PhoneDocListEntity.DataEntity.ListEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneDocListAdapter extends BaseAdapter {

	private ArrayList<ListEntity> mDoctors = new ArrayList<>();
	private Context               mContext;
	/**
	 * When null, the first fee that has a price is shown; otherwise only a fee whose price string
	 * equals this value is shown.
	 */
	private String priceFilter = null;

	/**
	 * Does not call notifyDataSetChanged, so visible rows keep their old price until they are next
	 * bound.
	 */
	public void setPriceFilter(String priceFilter){
		this.priceFilter = priceFilter;
	}

	public PhoneDocListAdapter(List<ListEntity> doctors, Context context) {
		super();
		if (doctors != null) {
			this.mDoctors.addAll(doctors);
		}

		this.mContext = context;
	}

	public void addDoctors(List<ListEntity> list) {
		if (list != null) {
			this.mDoctors.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * A null list is ignored and the current rows stay, while an empty list clears them.
	 */
	public void setDoctors(List<ListEntity> list) {
		if (list != null) {
			this.mDoctors.clear();
			this.mDoctors.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDoctors.size();
	}

	public ListEntity getDoctor(int position) {
		return mDoctors.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getDoctor(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is the id, so ids are not kept across setDoctors.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		final ListEntity doctor = mDoctors.get(position);
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.phone_doctor_list_item,
					null);

			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Both strings stay empty when there are no fees or none qualifies, leaving the money text
		// blank.
		String moneyStr = "";
		String timeStr = "";

		List<ListEntity.FeeEntity> fees = doctor.getFee();
		if (fees != null && fees.size() > 0){
			if (priceFilter == null) {
				// Use the first fee that has a price.
				for (ListEntity.FeeEntity fee : fees) {
					if (fee.getPrice() != null) {
						moneyStr = "¥" + fee.getPrice();
						timeStr = fee.getTime() == null ? "" : "/" + fee.getTime() + "分钟";
						break;
					}
					// Runs only for fees without a price, so the strings stay empty until a priced
					// fee hits the break; e.g. [no price, {30, 15}] gives "¥30" and "/15分钟".
					moneyStr = "";
					timeStr = "";
				}
			} else {
				// There is no break, so when several fees match the filter the last one wins.
				for (ListEntity.FeeEntity fee : fees) {
					if (fee.getPrice() != null && fee.getPrice().equals(priceFilter)) {
						moneyStr = "¥" + fee.getPrice();
						timeStr = fee.getTime() == null ? "" : "/" + fee.getTime() + "分钟";
					}
				}
			}
		}

		// Colour and 14sp size cover only the money part, e.g. the first three characters of
		// "¥30/15分钟"; the time keeps the view's style, and an empty money part gives zero-length
		// spans.
		Spannable str = new SpannableString(moneyStr + timeStr);
		str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9900")), 0,
				moneyStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14.0f)),
				0,
				moneyStr.length(), Spannable
						.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.mMoneyText.setText(str);

		// Reset to the default head, because a recycled row still shows the previous doctor's
		// photo.
		holder.mHeadImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fam_header));

		String help=doctor.getHelp();
		// An empty or null help value clears the text so a recycled row loses its old count.
		if(help!=null && help.length()>0){
			holder.mSignFamilyCount.setText("已帮助: " + help+ "人");
		}
		else{
			holder.mSignFamilyCount.setText("");
		}
		holder.mDocNasme.setText(doctor.getName());
		float score = TextUtils.isEmpty(doctor.getScore_rate()) ? 0f : Float.valueOf(doctor.getScore_rate());
		float star = score /2 + score%2;
		holder.mDocTitle.setText(doctor.getTitle());
		holder.mDocDepartment.setText(doctor.getDepart());

		// The level label is hidden when the entry has no short level text.
		if (!TextUtils.isEmpty(doctor.getLevel_small())) {
			holder.mHospitalLevel.setVisibility(View.VISIBLE);
			holder.mHospitalLevel.setText(doctor.getLevel_small());
		} else {
			holder.mHospitalLevel.setVisibility(View.GONE);
		}
		holder.mGoodAt.setText("擅长：" + doctor.getGoodat());
		holder.mHospitalName.setText(doctor.getHospital());
		if (!TextUtils.isEmpty(doctor.getDocimage())) {
			ImageDisplayHelper.getInstance()
					.displayFamilyHeader(doctor.getDocimage(), holder.mHeadImg);
		}

		// The listener is set again on every bind, so a recycled row opens the current doctor; the
		// page is dhysxqUrl + id + ".htm?fromurl=wys_app".
		if (doctor.getIs_telask() != null && doctor.getIs_telask().equals("1")) {
			holder.mCallNowLayout.setVisibility(View.VISIBLE);
			holder.mCallNowLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsTracker.trackEvent(mContext, "b_dhyslist_ljth");
					UrlRouter.openUrl(mContext, ServerUrls.dhysxqUrl + doctor.getId() + ".htm?fromurl=wys_app");
				}
			});
		} else {
			// Hidden for any value other than "1", including null.
			holder.mCallNowLayout.setVisibility(View.GONE);
		}

		if ("1".equals(doctor.getIs_star())) {
			holder.mMingxing.setVisibility(View.VISIBLE);
		} else {
			holder.mMingxing.setVisibility(View.GONE);
		}

		String score_rate = doctor.getScore_rate();
		if (score_rate != null && score_rate.length() > 0 && !score_rate.equals("0")) {
			// Whole-number halving after the cast, e.g. "8.6" -> 8 -> "4". Text that is not a
			// number makes parseFloat throw.
			String s = String.valueOf((int) Float.parseFloat(score_rate) / 2);
			holder.mScore.setText(s);
			holder.mScoreEnd.setVisibility(View.VISIBLE);
		} else {
			// Null, empty or "0" clears the number and hides the suffix view.
			holder.mScore.setText("");
			holder.mScoreEnd.setVisibility(View.GONE);
		}

		// The online marker shows only when is_online is exactly "1".
		if ("1".equals(doctor.getIs_online())){
			holder.mOnlineLayout.setVisibility(View.VISIBLE);
		}else {
			holder.mOnlineLayout.setVisibility(View.GONE);
		}

		return view;
	}

	static class ViewHolder {

		@Bind(R.id.online_layout)
		LinearLayout mOnlineLayout;
		@Bind(R.id.online_txt)
		TextView	mOnlineTxt;
		@Bind(R.id.doc_head)
		ImageView mHeadImg;
		@Bind(R.id.signFamilyCount)
		TextView  mSignFamilyCount;
		@Bind(R.id.docNasme)
		TextView  mDocNasme;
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

		@Bind(R.id.money_txt)
		TextView mMoneyText;
		@Bind(R.id.call_now)
		TextView mCallNowLayout;

		@Bind(R.id.doc_mingxing_img)
		ImageView mMingxing;        // 是否是明星医生
		@Bind(R.id.score)
		TextView  mScore;           // 医生星级
		@Bind(R.id.score_end)
		TextView  mScoreEnd;

		ViewHolder(View view) {
			// Fills every @Bind field through the matching ViewBinder. This holder has no
			// unannotated view fields.
			ButterKnife.bind(this, view);
		}
	}

}
