/*
 * Connects the activity's eight view fields to the views in its layout and releases them again.
 * bind looks up each required view by id through the ButterKnife Finder and casts it to the
 * field's declared type. unbind sets each of those same fields back to null. The activity calls
 * ButterKnife.bind(this) right after setContentView, so the fields are filled before any of its
 * other code reads them.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.MyLoadMoreListView;

public class HotDocListActivityV3$$ViewBinder<T extends com.caldenex.askxywy.activities.HotDocListActivityV3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only a label for the error ButterKnife raises when no view with
    // this id exists in source.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    // castView checks the found view against the field's declared type, so a layout that changes
    // this id to another widget type fails here at bind time instead of later in the activity.
    target.search = (FrameLayout) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = (LinearLayout) finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.mainLV, "field 'mainLV'");
    target.mainLV = (MyLoadMoreListView) finder.castView(view, R.id.mainLV, "field 'mainLV'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'load_failed_view'");
    target.load_failed_view = (LinearLayout) finder.castView(view, R.id.load_failed_view, "field 'load_failed_view'");
    view = finder.findRequiredView(source, R.id.choicLayout, "field 'choicLayout'");
    target.choicLayout = (FrameLayout) finder.castView(view, R.id.choicLayout, "field 'choicLayout'");
    view = finder.findRequiredView(source, R.id.firstLeftLV, "field 'firstLeftLV'");
    target.firstLeftLV = (ListView) finder.castView(view, R.id.firstLeftLV, "field 'firstLeftLV'");
    view = finder.findRequiredView(source, R.id.firstRightLV, "field 'firstRightLV'");
    target.firstRightLV = (ListView) finder.castView(view, R.id.firstRightLV, "field 'firstRightLV'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = (TextView) finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views. Code that reads these
    // fields after unbind gets null.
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
