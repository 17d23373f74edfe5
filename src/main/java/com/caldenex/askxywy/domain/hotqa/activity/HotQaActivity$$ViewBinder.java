/*
 * Wires HotQaActivity to its layout: bind looks up each required view in the source, casts it into
 * the matching field of the target, and attaches click listeners that call goneChannel,
 * selectChannel and back; unbind later nulls the six view fields.
 */
package com.caldenex.askxywy.domain.hotqa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.askxywy.R;

public class HotQaActivity$$ViewBinder<T extends HotQaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted text names the field
    // or method in that error message.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // The same view both fills channel_ll and receives the goneChannel click, so a tap on the
    // panel itself closes it.
    view = finder.findRequiredView(source, R.id.channel_ll, "field 'channel_ll' and method 'goneChannel'");
    target.channel_ll = finder.castView(view, R.id.channel_ll, "field 'channel_ll'");
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a quick
    // double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goneChannel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_channel_arrow, "field 'iv_channel_arrow'");
    target.iv_channel_arrow = finder.castView(view, R.id.iv_channel_arrow, "field 'iv_channel_arrow'");
    view = finder.findRequiredView(source, R.id.channel_gv, "field 'channel_gv'");
    target.channel_gv = finder.castView(view, R.id.channel_gv, "field 'channel_gv'");
    view = finder.findRequiredView(source, R.id.btn_channel, "method 'selectChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannel();
      }
    });
    view = finder.findRequiredView(source, R.id.button_backward, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain set on the views.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.viewpager = null;
    target.text_title = null;
    target.channel_ll = null;
    target.iv_channel_arrow = null;
    target.channel_gv = null;
  }
}
