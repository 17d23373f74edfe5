/*
 * Fills the view fields of a HomeExpertAdapter.ExpertHolder by finding each required view by
 * resource id and casting it to the field's type. unbind nulls the same six fields again. The
 * quoted field name passed with each lookup is the label used in ButterKnife's error when a view
 * is absent or has the wrong type. A holder's fields are only usable after bind has run on its
 * item view.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.CircleImageView;

public class HomeExpertAdapter$ExpertHolder$$ViewBinder<T extends HomeExpertAdapter.ExpertHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    // iv_expert_head must be a CircleImageView in the layout, because the cast targets that custom
    // view type and not a plain ImageView.
    target.ivExpertHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_expert_head, "field 'ivExpertHead'"), R.id.iv_expert_head, "field 'ivExpertHead'");
    target.tvExpertName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'"), R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertLevle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_levle, "field 'tvExpertLevle'"), R.id.tv_expert_levle, "field 'tvExpertLevle'");
    target.tvExpertDepert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_depert, "field 'tvExpertDepert'"), R.id.tv_expert_depert, "field 'tvExpertDepert'");
    target.tvExpertHelp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_help, "field 'tvExpertHelp'"), R.id.tv_expert_help, "field 'tvExpertHelp'");
  }

  /**
   * Clears every reference set by bind, so the holder stops pointing at the item's views.
   */
  @Override
  public void unbind(T target) {
    target.llRoot = null;
    target.ivExpertHead = null;
    target.tvExpertName = null;
    target.tvExpertLevle = null;
    target.tvExpertDepert = null;
    target.tvExpertHelp = null;
  }
}
