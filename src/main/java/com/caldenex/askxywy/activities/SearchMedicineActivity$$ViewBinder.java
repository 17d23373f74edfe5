/*
 * Connects the search screen's views to its fields. bind looks up each required view by its
 * resource id in source through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null, so bind must run before the
 * fields are used, and nothing may touch them after unbind. The quoted field string passed with
 * each id is the description the finder reports when the view is absent or has another type.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

/**
 * T is bounded by SearchMedicineActivity so that bind and unbind can write the activity's fields
 * directly, which requires those fields to be non-private and visible from this package.
 */
public class SearchMedicineActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.SearchMedicineActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run one after another. If a required view is missing, the finder throws at that
     * point, and the fields assigned before it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id is passed twice: findRequiredView uses it to find the view, and castView uses it
        // to describe the view if the cast to EditText fails.
        target.searchMedicineEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_edit, "field 'searchMedicineEdit'"), R.id.search_medicine_edit, "field 'searchMedicineEdit'");
        target.searchClear = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'"), R.id.search_clear, "field 'searchClear'");
        target.searchMedicineCancle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_cancle, "field 'searchMedicineCancle'"), R.id.search_medicine_cancle, "field 'searchMedicineCancle'");
        target.searchMedicineSuccessText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_success_text, "field 'searchMedicineSuccessText'"), R.id.search_medicine_success_text, "field 'searchMedicineSuccessText'");
        target.searchMedicineSuccessLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_success_ll, "field 'searchMedicineSuccessLl'"), R.id.search_medicine_success_ll, "field 'searchMedicineSuccessLl'");
        // The layout must declare these two views with the app's own MyLoadMoreListView and
        // PullToRefreshView classes, or castView fails for them.
        target.searchMedicineListview = (MyLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_listview, "field 'searchMedicineListview'"), R.id.search_medicine_listview, "field 'searchMedicineListview'");
        target.searchMedicineIndex = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_index, "field 'searchMedicineIndex'"), R.id.search_medicine_index, "field 'searchMedicineIndex'");
        target.searchMedicineErrmsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_errmsg, "field 'searchMedicineErrmsg'"), R.id.search_medicine_errmsg, "field 'searchMedicineErrmsg'");
        target.searchMedicineSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_submit, "field 'searchMedicineSubmit'"), R.id.search_medicine_submit, "field 'searchMedicineSubmit'");
        target.searchMedicineAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_add, "field 'searchMedicineAdd'"), R.id.search_medicine_add, "field 'searchMedicineAdd'");
        target.searchMedicineBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_back, "field 'searchMedicineBack'"), R.id.search_medicine_back, "field 'searchMedicineBack'");
        target.searchMedicineNodataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_nodata_tv, "field 'searchMedicineNodataTv'"), R.id.search_medicine_nodata_tv, "field 'searchMedicineNodataTv'");
        target.searchMedicineNodataBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_nodata_btn, "field 'searchMedicineNodataBtn'"), R.id.search_medicine_nodata_btn, "field 'searchMedicineNodataBtn'");
        target.searchMedicineNodataLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_medicine_nodata_ll, "field 'searchMedicineNodataLl'"), R.id.search_medicine_nodata_ll, "field 'searchMedicineNodataLl'");
        target.searchLvRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_lv_rl, "field 'searchLvRl'"), R.id.search_lv_rl, "field 'searchLvRl'");
    }

    /**
     * Clears exactly the fifteen fields that bind assigns, in the same order, so the activity
     * stops holding references to the destroyed view tree.
     */
    @Override
    public void unbind(T target) {
        target.searchMedicineEdit = null;
        target.searchClear = null;
        target.searchMedicineCancle = null;
        target.searchMedicineSuccessText = null;
        target.searchMedicineSuccessLl = null;
        target.searchMedicineListview = null;
        target.searchMedicineIndex = null;
        target.searchMedicineErrmsg = null;
        target.searchMedicineSubmit = null;
        target.searchMedicineAdd = null;
        target.searchMedicineBack = null;
        target.searchMedicineNodataTv = null;
        target.searchMedicineNodataBtn = null;
        target.searchMedicineNodataLl = null;
        target.searchLvRl = null;
    }
}
