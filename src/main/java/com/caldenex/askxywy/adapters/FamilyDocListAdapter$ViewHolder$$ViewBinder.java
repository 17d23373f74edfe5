/*
 * Fills the view fields of a FamilyDocListAdapter.ViewHolder from a row view, and clears them
 * again on unbind. For each field, bind asks the ButterKnife.Finder for the view with a fixed
 * resource id in the source. It then casts that view to the field's declared type. The quoted
 * field name passed with each lookup is the label ButterKnife puts in its error when the id is
 * absent or the view has another type. bind has to run before any holder field is read. unbind
 * sets back to null every field that bind assigned.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FamilyDocListAdapter$ViewHolder$$ViewBinder<T extends FamilyDocListAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is a required one, so the row layout must contain every id used here. If one is
	 * missing, the bind fails at the first absent view and the holder is left partly filled.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The view found under doc_head is cast to ImageView. The layout must declare that id with
		// an ImageView, or a subclass of it, for the cast to succeed.
		target.mHeadImg = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.doc_head,
						"field 'mHeadImg'"), R.id.doc_head, "field 'mHeadImg'");
		target.mSignFamilyCount = (TextView) finder.castView(
				(View) finder
						.findRequiredView(source, R.id.signFamilyCount,
								"field 'mSignFamilyCount'"),
				R.id.signFamilyCount, "field 'mSignFamilyCount'");
		target.mDocNasme = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.docNasme,
						"field 'mDocNasme'"), R.id.docNasme, "field 'mDocNasme'");
		target.mDocTitle = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.docTitle,
						"field 'mDocTitle'"), R.id.docTitle, "field 'mDocTitle'");
		target.mDocDepartment = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.docDepartment,
						"field 'mDocDepartment'"), R.id.docDepartment,
			    "field 'mDocDepartment'");
		target.mHospitalLevel = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.hospitalLevel,
						"field 'mHospitalLevel'"), R.id.hospitalLevel,
			    "field 'mHospitalLevel'");
		target.mHospitalName = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.hospitalName,
						"field 'mHospitalName'"), R.id.hospitalName,
			    "field 'mHospitalName'");
		target.mGoodAt = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.goodAt,
						"field 'mGoodAt'"), R.id.goodAt, "field 'mGoodAt'");
		target.mZhekouImg = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.jiage_zhekou,
						"field 'mZhekouImg'"), R.id.jiage_zhekou,
			    "field 'mZhekouImg'");
		target.mZhekouBaozhou = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.jiage_txt,
						"field 'mZhekouBaozhou'"), R.id.jiage_txt,
			    "field 'mZhekouBaozhou'");
		target.mBaozhouYuanjia = (TextView) finder
				.castView(
						(View) finder
								.findRequiredView(source, R.id.jiage_yuanjia,
										"field 'mBaozhouYuanjia'"),
						R.id.jiage_yuanjia, "field 'mBaozhouYuanjia'");
		target.mXianmian = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.jiage_xianmian,
						"field 'mXianmian'"), R.id.jiage_xianmian,
			    "field 'mXianmian'");
		// online_layout is cast to LinearLayout. The adapter only toggles its visibility, but the
		// cast still demands that exact container type in the layout.
		target.mOnlineLayout = (LinearLayout) finder
				.castView(
						(View) finder.findRequiredView(
								source, R.id.online_layout,
								"field 'mOnlineLayout'"), R.id.online_layout,
			    "field 'mOnlineLayout'");
		// The view under call_now is stored in mBuyNowLayout as a TextView, despite the field's
		// name. Changing that view to another widget type in the layout would make this cast fail.
		target.mBuyNowLayout = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.call_now,
						"field 'mBuyNowLayout'"), R.id.call_now,
			    "field 'mBuyNowLayout'");
		target.mMingxing = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.doc_mingxing_img,
						"field 'mMingxing'"), R.id.doc_mingxing_img,
			    "field 'mMingxing'");
		target.mScore = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.score,
						"field 'mScore'"), R.id.score, "field 'mScore'");
		target.mScoreEnd = (TextView) finder.castView((View) finder
				.findRequiredView(source, R.id.score_end,
						"field 'mScoreEnd'"), R.id.score_end,
			    "field 'mScoreEnd'");
	}

	/**
	 * Drops each view reference that bind set, so the holder no longer keeps the row's views
	 * reachable. The order of the nulling does not matter, because no field depends on another.
	 */
	@Override
	public void unbind(T target) {
		target.mHeadImg = null;
		target.mSignFamilyCount = null;
		target.mDocNasme = null;
		target.mDocTitle = null;
		target.mDocDepartment = null;
		target.mHospitalLevel = null;
		target.mHospitalName = null;
		target.mGoodAt = null;
		target.mZhekouImg = null;
		target.mZhekouBaozhou = null;
		target.mBaozhouYuanjia = null;
		target.mXianmian = null;
		target.mOnlineLayout = null;
		target.mBuyNowLayout = null;
		target.mMingxing = null;
		target.mScore = null;
		target.mScoreEnd = null;
	}
}
