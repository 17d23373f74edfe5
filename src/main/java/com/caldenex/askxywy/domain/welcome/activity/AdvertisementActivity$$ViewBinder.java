/*
 * Looks up the two advertisement views by resource id in the source and stores them on the
 * activity's fields, failing with the quoted field description if a view is missing. unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.caldenex.askxywy.domain.welcome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advertisement_imageview, "field 'advertisementImageview'");
    target.advertisementImageview = finder.castView(view, R.id.advertisement_imageview, "field 'advertisementImageview'");
    view = finder.findRequiredView(source, R.id.advertisement_skip, "field 'advertisementSkip'");
    target.advertisementSkip = finder.castView(view, R.id.advertisement_skip, "field 'advertisementSkip'");
  }

  @Override public void unbind(T target) {
    target.advertisementImageview = null;
    target.advertisementSkip = null;
  }
}
