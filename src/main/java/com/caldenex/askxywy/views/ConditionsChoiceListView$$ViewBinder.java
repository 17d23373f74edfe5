/*
 * Copies eight views from an inflated conditions layout into the matching fields of
 * ConditionsChoiceListView, and nulls those fields again on unbind.
 */
package com.caldenex.askxywy.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class ConditionsChoiceListView$$ViewBinder<T extends ConditionsChoiceListView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * field. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description strings are used only to build error messages; they do not affect
    // which view is found.
    view = finder.findRequiredView(source, R.id.mainLV, "field 'mMainLV'");
    target.mMainLV = finder.castView(view, R.id.mainLV, "field 'mMainLV'");
    view = finder.findRequiredView(source, R.id.firstLeftLV, "field 'mFirstLeftLV'");
    target.mFirstLeftLV = finder.castView(view, R.id.firstLeftLV, "field 'mFirstLeftLV'");
    view = finder.findRequiredView(source, R.id.firstRightLV, "field 'mFirstRightLV'");
    target.mFirstRightLV = finder.castView(view, R.id.firstRightLV, "field 'mFirstRightLV'");
    view = finder.findRequiredView(source, R.id.choicLayout, "field 'mChoicLayout'");
    target.mChoicLayout = finder.castView(view, R.id.choicLayout, "field 'mChoicLayout'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'mLoadFailedText'");
    target.mLoadFailedText = finder.castView(view, R.id.load_failed_text, "field 'mLoadFailedText'");
    view = finder.findRequiredView(source, R.id.load_failed_text_second, "field 'mLoadFailedTextSecond'");
    target.mLoadFailedTextSecond = finder.castView(view, R.id.load_failed_text_second, "field 'mLoadFailedTextSecond'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'mLoadFailedView'");
    target.mLoadFailedView = finder.castView(view, R.id.load_failed_view, "field 'mLoadFailedView'");
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
  }

  /**
   * Clears exactly the eight fields that bind set, so the host view no longer holds references to
   * the layout's children.
   */
  @Override public void unbind(T target) {
    target.mMainLV = null;
    target.mFirstLeftLV = null;
    target.mFirstRightLV = null;
    target.mChoicLayout = null;
    target.mLoadFailedText = null;
    target.mLoadFailedTextSecond = null;
    target.mLoadFailedView = null;
    target.tabContainer = null;
  }
}
