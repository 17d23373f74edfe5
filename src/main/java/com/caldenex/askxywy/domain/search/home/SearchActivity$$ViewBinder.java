/*
 * Connects the six view fields of a SearchActivity to views found in the given source, and clears
 * them again. bind looks up each field's view by its id as a required view and casts it to the
 * field's declared type. unbind sets the same six fields back to null. bind has to run before the
 * activity touches any of these fields, and after unbind they read as null.
 */
package com.caldenex.askxywy.domain.search.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.AutoWrapView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description of the field for the finder to report. A missing id or a
   * view of the wrong type therefore fails here during binding, not later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.searchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    target.searchClear = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'"), R.id.search_clear, "field 'searchClear'");
    target.searchCancle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle'"), R.id.search_cancle, "field 'searchCancle'");
    target.searchAutoView = (AutoWrapView) finder.castView((View) finder.findRequiredView(source, R.id.search_auto_view, "field 'searchAutoView'"), R.id.search_auto_view, "field 'searchAutoView'");
    target.searchHistoryClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear'"), R.id.search_history_clear, "field 'searchHistoryClear'");
    target.searchHistoryList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.search_history_list, "field 'searchHistoryList'"), R.id.search_history_list, "field 'searchHistoryList'");
  }

  /**
   * Dropping the references stops the target from holding the views once it is done with them.
   */
  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.searchClear = null;
    target.searchCancle = null;
    target.searchAutoView = null;
    target.searchHistoryClear = null;
    target.searchHistoryList = null;
  }
}
