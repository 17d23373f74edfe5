/*
 * ButterKnife binder that fills the view fields of ConditionsChoiceListView1 from its inflated
 * content and wires three click handlers to the target's back, titleBack and searchTab methods.
 * The target calls it through ButterKnife.bind, which runs bind once the layout exists; unbind
 * later clears the same fields. Each required lookup fails at bind time if its id is missing from
 * the layout, so a layout change surfaces as an error naming the field.
 */
package com.caldenex.askxywy.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.askxywy.R;

public class ConditionsChoiceListView1$$ViewBinder<T extends com.caldenex.askxywy.views.ConditionsChoiceListView1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description only feeds ButterKnife's error message; castView checks that the
    // found view matches the field's declared type.
    target.mMainLV = finder.castView((View) finder.findRequiredView(source, R.id.mainLV, "field 'mMainLV'"), R.id.mainLV, "field 'mMainLV'");
    target.mFirstLeftLV = finder.castView((View) finder.findRequiredView(source, R.id.firstLeftLV, "field 'mFirstLeftLV'"), R.id.firstLeftLV, "field 'mFirstLeftLV'");
    target.mFirstRightLV = finder.castView((View) finder.findRequiredView(source, R.id.firstRightLV, "field 'mFirstRightLV'"), R.id.firstRightLV, "field 'mFirstRightLV'");
    target.mChoicLayout = finder.castView((View) finder.findRequiredView(source, R.id.choicLayout, "field 'mChoicLayout'"), R.id.choicLayout, "field 'mChoicLayout'");
    target.mLoadFailedText = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_text, "field 'mLoadFailedText'"), R.id.load_failed_text, "field 'mLoadFailedText'");
    target.mLoadFailedTextSecond = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_text_second, "field 'mLoadFailedTextSecond'"), R.id.load_failed_text_second, "field 'mLoadFailedTextSecond'");
    target.mLoadFailedView = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_view, "field 'mLoadFailedView'"), R.id.load_failed_view, "field 'mLoadFailedView'");
    target.tabContainer = finder.castView((View) finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'"), R.id.tabContainer, "field 'tabContainer'");
    target.tab_title = finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tab_title'"), R.id.tab_title, "field 'tab_title'");
    View view;
    view = finder.findRequiredView(source, R.id.back_im, "field 'back_im' and method 'back'");
    target.back_im = finder.castView(view, R.id.back_im, "field 'back_im'");
    // Debouncing listeners share one gate, so a rapid second tap on any debounced view is dropped
    // until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    // title_back and search_tab bind only click methods, so the target has no field for them and
    // unbind leaves nothing to clear.
    view = finder.findRequiredView(source, R.id.title_back, "method 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.titleBack();
      }
    });
    view = finder.findRequiredView(source, R.id.search_tab, "method 'searchTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchTab();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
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
    target.tab_title = null;
    target.back_im = null;
  }
}
