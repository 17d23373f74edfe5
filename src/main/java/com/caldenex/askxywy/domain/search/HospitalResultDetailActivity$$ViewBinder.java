/*
 * Connects the hospital detail screen's sixteen annotated fields to views in the activity's
 * layout, and clears them again. bind looks up each view id in the source through the Finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * sixteen fields back to null. bind must run after the layout is set, because every lookup is
 * required and a missing view fails the bind rather than leaving a null field.
 */
package com.caldenex.askxywy.domain.search;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * The binder is generic over T, so it also serves subclasses of the activity. The fields it writes
 * are package-private on the activity, which is why this class sits in the same package.
 */
public class HospitalResultDetailActivity$$ViewBinder<T extends HospitalResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local View is reused for each step. findRequiredView locates the id, and its description
   * string names the field in the error raised when the view is absent. castView then converts the
   * view to the field type, so a layout whose view has a different class also fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospital_name'");
    target.hospital_name = finder.castView(view, R.id.hospital_name, "field 'hospital_name'");
    view = finder.findRequiredView(source, R.id.hospital_rank, "field 'hospital_rank'");
    target.hospital_rank = finder.castView(view, R.id.hospital_rank, "field 'hospital_rank'");
    view = finder.findRequiredView(source, R.id.hospital_nature, "field 'hospital_nature'");
    target.hospital_nature = finder.castView(view, R.id.hospital_nature, "field 'hospital_nature'");
    view = finder.findRequiredView(source, R.id.hospital_img, "field 'hospital_img'");
    target.hospital_img = finder.castView(view, R.id.hospital_img, "field 'hospital_img'");
    view = finder.findRequiredView(source, R.id.dizhi_tv, "field 'dizhi_tv'");
    target.dizhi_tv = finder.castView(view, R.id.dizhi_tv, "field 'dizhi_tv'");
    view = finder.findRequiredView(source, R.id.dianhua_tv, "field 'dianhua_tv'");
    target.dianhua_tv = finder.castView(view, R.id.dianhua_tv, "field 'dianhua_tv'");
    view = finder.findRequiredView(source, R.id.introduce_tv, "field 'introduce_tv'");
    target.introduce_tv = finder.castView(view, R.id.introduce_tv, "field 'introduce_tv'");
    view = finder.findRequiredView(source, R.id.guahao_tv, "field 'guahao_tv'");
    target.guahao_tv = finder.castView(view, R.id.guahao_tv, "field 'guahao_tv'");
    view = finder.findRequiredView(source, R.id.depart_tv, "field 'depart_tv'");
    target.depart_tv = finder.castView(view, R.id.depart_tv, "field 'depart_tv'");
    view = finder.findRequiredView(source, R.id.zhaoyisheng_txt, "field 'zhaoyisheng_txt'");
    target.zhaoyisheng_txt = finder.castView(view, R.id.zhaoyisheng_txt, "field 'zhaoyisheng_txt'");
    view = finder.findRequiredView(source, R.id.zhongdiankeshi_ll, "field 'zhongdiankeshi_ll'");
    target.zhongdiankeshi_ll = finder.castView(view, R.id.zhongdiankeshi_ll, "field 'zhongdiankeshi_ll'");
    view = finder.findRequiredView(source, R.id.zhongdiankeshi_tv, "field 'zhongdiankeshi_tv'");
    target.zhongdiankeshi_tv = finder.castView(view, R.id.zhongdiankeshi_tv, "field 'zhongdiankeshi_tv'");
    view = finder.findRequiredView(source, R.id.depart_list, "field 'depart_list'");
    target.depart_list = finder.castView(view, R.id.depart_list, "field 'depart_list'");
    view = finder.findRequiredView(source, R.id.depart_ll, "field 'depart_ll'");
    target.depart_ll = finder.castView(view, R.id.depart_ll, "field 'depart_ll'");
    view = finder.findRequiredView(source, R.id.dianhua_rl, "field 'dianhua_rl'");
    target.dianhua_rl = finder.castView(view, R.id.dianhua_rl, "field 'dianhua_rl'");
    view = finder.findRequiredView(source, R.id.guahao_rl, "field 'guahao_rl'");
    target.guahao_rl = finder.castView(view, R.id.guahao_rl, "field 'guahao_rl'");
  }

  /**
   * Drops every reference taken in bind so the views can be collected. The target must not touch
   * these fields after this call.
   */
  @Override
  public void unbind(T target) {
    target.hospital_name = null;
    target.hospital_rank = null;
    target.hospital_nature = null;
    target.hospital_img = null;
    target.dizhi_tv = null;
    target.dianhua_tv = null;
    target.introduce_tv = null;
    target.guahao_tv = null;
    target.depart_tv = null;
    target.zhaoyisheng_txt = null;
    target.zhongdiankeshi_ll = null;
    target.zhongdiankeshi_tv = null;
    target.depart_list = null;
    target.depart_ll = null;
    target.dianhua_rl = null;
    target.guahao_rl = null;
  }
}
