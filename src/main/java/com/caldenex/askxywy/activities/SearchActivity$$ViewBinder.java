/*
 * Binds the six view fields that SearchActivity uses for its search box, clear and cancel
 * controls, hot keyword area and history list, and releases them again.
 */
package com.caldenex.askxywy.activities;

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
   * Each id is looked up in source with findRequiredView, which throws when the layout lacks it.
   * castView then casts the view to the field's declared type, putting the quoted field name into
   * the error message if the id or the cast fails. The fields are filled in their declaration
   * order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.<EditText>castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.<ImageButton>castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle'");
    target.searchCancle = finder.<TextView>castView(view, R.id.search_cancle, "field 'searchCancle'");
    view = finder.findRequiredView(source, R.id.search_auto_view, "field 'searchAutoView'");
    target.searchAutoView = finder.<AutoWrapView>castView(view, R.id.search_auto_view, "field 'searchAutoView'");
    view = finder.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear'");
    target.searchHistoryClear = finder.<ImageView>castView(view, R.id.search_history_clear, "field 'searchHistoryClear'");
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'searchHistoryList'");
    target.searchHistoryList = finder.<ListView>castView(view, R.id.search_history_list, "field 'searchHistoryList'");
  }

  /**
   * Nulls all six fields so the activity stops holding the views; any use of them after unbind
   * sees null.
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
