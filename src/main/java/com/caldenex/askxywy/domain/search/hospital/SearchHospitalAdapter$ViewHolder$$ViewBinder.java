/*
 * Fills a list row holder's six text fields when `ButterKnife.bind` runs on the holder. Each view
 * is found by id in the inflated row and cast to `TextView`. `unbind` sets all six references back
 * to null. The adapter calls `bind` once per newly inflated row, in the holder constructor, and
 * reused rows keep their existing holder.
 */
package com.caldenex.askxywy.domain.search.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class SearchHospitalAdapter$ViewHolder$$ViewBinder<T extends SearchHospitalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with a message naming the field if the row layout lacks that id, so
        // the layout must provide all six.
        target.mHosName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hosName, "field 'mHosName'"), R.id.hosName, "field 'mHosName'");
        target.mHosLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hosLevel, "field 'mHosLevel'"), R.id.hosLevel, "field 'mHosLevel'");
        target.mHosType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hosType, "field 'mHosType'"), R.id.hosType, "field 'mHosType'");
        target.mHosIsyibao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hosIsyibao, "field 'mHosIsyibao'"), R.id.hosIsyibao, "field 'mHosIsyibao'");
        target.mHosAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hosAddress, "field 'mHosAddress'"), R.id.hosAddress, "field 'mHosAddress'");
        target.mDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.distance, "field 'mDistance'"), R.id.distance, "field 'mDistance'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the row views be released once the holder no longer needs
        // them.
        target.mHosName = null;
        target.mHosLevel = null;
        target.mHosType = null;
        target.mHosIsyibao = null;
        target.mHosAddress = null;
        target.mDistance = null;
    }
}
