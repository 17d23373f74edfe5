/*
 * Binds the four ButterKnife fields of HomeFragment_5_1_2 from a layout source, and releases them.
 * bind looks up each id as a required view and casts it to the field's type. The quoted field name
 * is used in the error message when a lookup fails. unbind nulls the same four fields.
 */
package com.caldenex.askxywy.domain.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class HomeFragment_5_1_2$$ViewBinder<T extends HomeFragment_5_1_2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
        view = (View) finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = (EditText) finder.castView(view, R.id.query, "field 'query'");
        view = (View) finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
        target.searchClear = (ImageButton) finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view = (View) finder.findRequiredView(source, R.id.capture_layout, "field 'captureLayout'");
        target.captureLayout = (LinearLayout) finder.castView(view, R.id.capture_layout, "field 'captureLayout'");
    }

    /**
     * ButterKnife.unbind in the fragment's onDestroyView reaches this method, so these four fields
     * are null once the view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.icon = null;
        target.query = null;
        target.searchClear = null;
        target.captureLayout = null;
    }
}
