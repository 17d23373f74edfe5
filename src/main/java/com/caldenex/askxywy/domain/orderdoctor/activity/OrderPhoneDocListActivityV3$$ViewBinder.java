/*
 * Connects the doctor-list activity's fields to its layout views through ButterKnife. bind looks
 * up each view by resource id in the source, casts it to the field's type and stores it on the
 * target. unbind clears the same eight fields. ButterKnife.bind(this) in the activity runs bind,
 * so the fields are only usable after that call.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.MyLoadMoreListView;

/**
 * The type parameter lets the binder serve the activity or any subclass, writing straight into its
 * package-visible fields.
 */
public class OrderPhoneDocListActivityV3$$ViewBinder<T extends OrderPhoneDocListActivityV3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the "field '...'" description when the id is absent from the
        // layout, so a renamed id shows up at bind time rather than as a later null.
        target.search = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
        target.tabContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'"), R.id.tabContainer, "field 'tabContainer'");
        target.mainLV = (MyLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.mainLV, "field 'mainLV'"), R.id.mainLV, "field 'mainLV'");
        target.load_failed_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.load_failed_view, "field 'load_failed_view'"), R.id.load_failed_view, "field 'load_failed_view'");
        target.choicLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.choicLayout, "field 'choicLayout'"), R.id.choicLayout, "field 'choicLayout'");
        target.firstLeftLV = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.firstLeftLV, "field 'firstLeftLV'"), R.id.firstLeftLV, "field 'firstLeftLV'");
        target.firstRightLV = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.firstRightLV, "field 'firstRightLV'"), R.id.firstRightLV, "field 'firstRightLV'");
        target.title_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the view references are released once the target is
        // unbound.
        target.search = null;
        target.tabContainer = null;
        target.mainLV = null;
        target.load_failed_view = null;
        target.choicLayout = null;
        target.firstLeftLV = null;
        target.firstRightLV = null;
        target.title_text = null;
    }
}
