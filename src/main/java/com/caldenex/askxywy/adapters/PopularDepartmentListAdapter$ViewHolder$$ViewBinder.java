/*
 * Fills and clears the @Bind fields of PopularDepartmentListAdapter.ViewHolder for ButterKnife.
 * bind looks up each view by id in the source and casts it to the field's type, and unbind sets
 * the same fields back to null. ButterKnife.bind in the holder's constructor reaches this class;
 * callNowView is not listed, so the holder looks that view up itself.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class PopularDepartmentListAdapter$ViewHolder$$ViewBinder<T extends PopularDepartmentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent, so every id
     * here must exist in layout_item_hot_doc_list, the only layout the holder is built from.
     * castView then casts to the ImageView or TextView type the field declares.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHeadImg = finder.castView((View) finder.findRequiredView(source, R.id.doc_head, "field 'mHeadImg'"), R.id.doc_head, "field 'mHeadImg'");
        target.mDocNasme = finder.castView((View) finder.findRequiredView(source, R.id.docNasme, "field 'mDocNasme'"), R.id.docNasme, "field 'mDocNasme'");
        target.mDocTitle = finder.castView((View) finder.findRequiredView(source, R.id.docTitle, "field 'mDocTitle'"), R.id.docTitle, "field 'mDocTitle'");
        target.mDocDepartment = finder.castView((View) finder.findRequiredView(source, R.id.docDepartment, "field 'mDocDepartment'"), R.id.docDepartment, "field 'mDocDepartment'");
        target.mHospitalLevel = finder.castView((View) finder.findRequiredView(source, R.id.hospitalLevel, "field 'mHospitalLevel'"), R.id.hospitalLevel, "field 'mHospitalLevel'");
        target.mHospitalName = finder.castView((View) finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'"), R.id.hospitalName, "field 'mHospitalName'");
        target.mGoodAt = finder.castView((View) finder.findRequiredView(source, R.id.goodAt, "field 'mGoodAt'"), R.id.goodAt, "field 'mGoodAt'");
        // mPrice takes jiage_txt and mPrice1 takes jiage_yuanjia; the adapter strikes through
        // mPrice1 when it shows a second price.
        target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.jiage_txt, "field 'mPrice'"), R.id.jiage_txt, "field 'mPrice'");
        target.mPrice1 = finder.castView((View) finder.findRequiredView(source, R.id.jiage_yuanjia, "field 'mPrice1'"), R.id.jiage_yuanjia, "field 'mPrice1'");
        target.mExpert = finder.castView((View) finder.findRequiredView(source, R.id.zhuanjia_txt, "field 'mExpert'"), R.id.zhuanjia_txt, "field 'mExpert'");
        target.mHelp = finder.castView((View) finder.findRequiredView(source, R.id.signFamilyCount, "field 'mHelp'"), R.id.signFamilyCount, "field 'mHelp'");
        target.mMingxing = finder.castView((View) finder.findRequiredView(source, R.id.doc_mingxing_img, "field 'mMingxing'"), R.id.doc_mingxing_img, "field 'mMingxing'");
        target.mScore = finder.castView((View) finder.findRequiredView(source, R.id.score, "field 'mScore'"), R.id.score, "field 'mScore'");
        target.mScoreEnd = finder.castView((View) finder.findRequiredView(source, R.id.score_end, "field 'mScoreEnd'"), R.id.score_end, "field 'mScoreEnd'");
    }

    /**
     * Clears all fourteen fields set in bind, so the holder no longer refers to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mHeadImg = null;
        target.mDocNasme = null;
        target.mDocTitle = null;
        target.mDocDepartment = null;
        target.mHospitalLevel = null;
        target.mHospitalName = null;
        target.mGoodAt = null;
        target.mPrice = null;
        target.mPrice1 = null;
        target.mExpert = null;
        target.mHelp = null;
        target.mMingxing = null;
        target.mScore = null;
        target.mScoreEnd = null;
    }
}
