/*
 * Fills a row's ViewHolder from an inflated change_doc_list_item view. bind finds each of the
 * twelve widgets by id and casts it to the field's TextView or ImageView type, and unbind clears
 * all twelve. ChangeDoctorList.ViewHolder's constructor triggers this bind once per inflated row,
 * and DoctorAdapter.getView then writes doctor data straight into these fields.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class ChangeDoctorList$ViewHolder$$ViewBinder<T extends ChangeDoctorList.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup carries the field's name as its third argument, so a missing or wrongly
        // typed view is reported by field name. The order of lookups does not matter, because each
        // one targets a separate field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.name, "field \'mName\'");
        target.mName = (TextView) finder.castView(view, R.id.name, "field \'mName\'");
        view = (View) finder.findRequiredView(source, R.id.title, "field \'mTitle\'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field \'mTitle\'");
        view = (View) finder.findRequiredView(source, R.id.hosLevel, "field \'mHosLevel\'");
        target.mHosLevel = (TextView) finder.castView(view, R.id.hosLevel, "field \'mHosLevel\'");
        view = (View) finder.findRequiredView(source, R.id.docLevel, "field \'mDocLevel\'");
        target.mDocLevel = (TextView) finder.castView(view, R.id.docLevel, "field \'mDocLevel\'");
        view = (View) finder.findRequiredView(source, R.id.hospitalName, "field \'mHospitalName\'");
        target.mHospitalName = (TextView) finder.castView(view, R.id.hospitalName, "field \'mHospitalName\'");
        view = (View) finder.findRequiredView(source, R.id.departName, "field \'mDepartName\'");
        target.mDepartName = (TextView) finder.castView(view, R.id.departName, "field \'mDepartName\'");
        view = (View) finder.findRequiredView(source, R.id.goodAt, "field \'mGoodAt\'");
        target.mGoodAt = (TextView) finder.castView(view, R.id.goodAt, "field \'mGoodAt\'");
        view = (View) finder.findRequiredView(source, R.id.nowPrice, "field \'mNowPrice\'");
        target.mNowPrice = (TextView) finder.castView(view, R.id.nowPrice, "field \'mNowPrice\'");
        view = (View) finder.findRequiredView(source, R.id.Price, "field \'mPrice\'");
        target.mPrice = (TextView) finder.castView(view, R.id.Price, "field \'mPrice\'");
        view = (View) finder.findRequiredView(source, R.id.shopCount, "field \'mShopCount\'");
        target.mShopCount = (TextView) finder.castView(view, R.id.shopCount, "field \'mShopCount\'");
        view = (View) finder.findRequiredView(source, R.id.checkImg, "field \'checkImg\'");
        // checkImg and head are ImageViews, so the cast fails if the layout declares another
        // widget type under these ids.
        target.checkImg = (ImageView) finder.castView(view, R.id.checkImg, "field \'checkImg\'");
        view = (View) finder.findRequiredView(source, R.id.head, "field \'head\'");
        target.head = (ImageView) finder.castView(view, R.id.head, "field \'head\'");
    }

    @Override
    public void unbind(T target) {
        target.mName = null;
        target.mTitle = null;
        target.mHosLevel = null;
        target.mDocLevel = null;
        target.mHospitalName = null;
        target.mDepartName = null;
        target.mGoodAt = null;
        target.mNowPrice = null;
        target.mPrice = null;
        target.mShopCount = null;
        target.checkImg = null;
        target.head = null;
    }
}
