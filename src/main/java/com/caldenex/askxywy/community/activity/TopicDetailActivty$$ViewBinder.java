/*
 * Connects a TopicDetailActivty to its layout: bind looks up ten views by id in source, casts each
 * to the type of the matching activity field and assigns it, and unbind sets the same ten fields
 * back to null. The activity's ButterKnife.bind call in onCreate reaches bind, so the fields can
 * be used only after that call.
 */
package com.caldenex.askxywy.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

public class TopicDetailActivty$$ViewBinder<T extends TopicDetailActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with the id, naming the quoted field in its
    // message, and castView throws when the view is not of the field's type, so the layout must
    // hold all ten ids with matching widget types.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = (ImageView) finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.button_forward, "field 'buttonForward'");
    target.buttonForward = (TextView) finder.castView(view, R.id.button_forward, "field 'buttonForward'");
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = (ImageView) finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = (TextView) finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (Button) finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = (LinearLayout) finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.list_topicdetail, "field 'listTopicdetail'");
    target.listTopicdetail = (MyLoadMoreListView) finder.castView(view, R.id.list_topicdetail, "field 'listTopicdetail'");
    view = finder.findRequiredView(source, R.id.swip_index, "field 'swipIndex'");
    target.swipIndex = (PullToRefreshView) finder.castView(view, R.id.swip_index, "field 'swipIndex'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so after unbind the activity holds no reference to
    // these views and any later use of them sees null.
    target.textTitle = null;
    target.buttonBackward = null;
    target.buttonForward = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    target.tvCommit = null;
    target.listTopicdetail = null;
    target.swipIndex = null;
  }
}
