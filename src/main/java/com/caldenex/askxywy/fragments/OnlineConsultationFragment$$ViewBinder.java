/*
 * Binds the view fields of OnlineConsultationFragment to views in a layout, and releases them
 * again, for ButterKnife. bind looks up each id in source through the Finder, which reports the
 * quoted field description if a required view is missing. It then casts each view and stores it on
 * target. unbind sets the same twenty fields back to null, so they are usable only between the two
 * calls.
 */
package com.caldenex.askxywy.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.GridViewForScrollView;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

/**
 * The type bound lets the binder serve OnlineConsultationFragment or any subclass of it, since
 * only the fields listed here are touched.
 */
public class OnlineConsultationFragment$$ViewBinder<T extends com.caldenex.askxywy.fragments.OnlineConsultationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is needed only until it is cast and
    // assigned on the following line.
    View view;
    // The header views come first: the fragment sets the title text and hides refresh and Lback.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.Lback, "field 'Lback'");
    target.Lback = finder.castView(view, R.id.Lback, "field 'Lback'");
    // The four views of the ask entry: icon, label, hint, and the container that the fragment
    // gives its click listener.
    view = finder.findRequiredView(source, R.id.online_consultation_ask_iv, "field 'onlineConsultationAskIv'");
    target.onlineConsultationAskIv = finder.castView(view, R.id.online_consultation_ask_iv, "field 'onlineConsultationAskIv'");
    view = finder.findRequiredView(source, R.id.online_consultation_ask_tv, "field 'onlineConsultationAskTv'");
    target.onlineConsultationAskTv = finder.castView(view, R.id.online_consultation_ask_tv, "field 'onlineConsultationAskTv'");
    view = finder.findRequiredView(source, R.id.online_consultation_ask_hint, "field 'onlineConsultationAskHint'");
    target.onlineConsultationAskHint = finder.castView(view, R.id.online_consultation_ask_hint, "field 'onlineConsultationAskHint'");
    view = finder.findRequiredView(source, R.id.online_consultation_ask, "field 'onlineConsultationAsk'");
    target.onlineConsultationAsk = finder.castView(view, R.id.online_consultation_ask, "field 'onlineConsultationAsk'");
    // The same four views for the telephone-doctor entry, whose container is also a click target
    // in the fragment.
    view = finder.findRequiredView(source, R.id.online_consultation_telephone_doctor_iv, "field 'onlineConsultationTelephoneDoctorIv'");
    target.onlineConsultationTelephoneDoctorIv = finder.castView(view, R.id.online_consultation_telephone_doctor_iv, "field 'onlineConsultationTelephoneDoctorIv'");
    view = finder.findRequiredView(source, R.id.online_consultation_telephone_doctor_tv, "field 'onlineConsultationTelephoneDoctorTv'");
    target.onlineConsultationTelephoneDoctorTv = finder.castView(view, R.id.online_consultation_telephone_doctor_tv, "field 'onlineConsultationTelephoneDoctorTv'");
    view = finder.findRequiredView(source, R.id.online_consultation_telephone_doctor_hint, "field 'onlineConsultationTelephoneDoctorHint'");
    target.onlineConsultationTelephoneDoctorHint = finder.castView(view, R.id.online_consultation_telephone_doctor_hint, "field 'onlineConsultationTelephoneDoctorHint'");
    view = finder.findRequiredView(source, R.id.online_consultation_telephone_doctor, "field 'onlineConsultationTelephoneDoctor'");
    target.onlineConsultationTelephoneDoctor = finder.castView(view, R.id.online_consultation_telephone_doctor, "field 'onlineConsultationTelephoneDoctor'");
    // Special-disease section: title, hint, and the layout and grid whose visibility the fragment
    // switches on the section's status.
    view = finder.findRequiredView(source, R.id.online_consultation_special, "field 'onlineConsultationSpecial'");
    target.onlineConsultationSpecial = finder.castView(view, R.id.online_consultation_special, "field 'onlineConsultationSpecial'");
    view = finder.findRequiredView(source, R.id.online_consultation_special_hint, "field 'onlineConsultationSpecialHint'");
    target.onlineConsultationSpecialHint = finder.castView(view, R.id.online_consultation_special_hint, "field 'onlineConsultationSpecialHint'");
    view = finder.findRequiredView(source, R.id.online_consultation_special_layout, "field 'onlineConsultationSpecialLayout'");
    target.onlineConsultationSpecialLayout = finder.castView(view, R.id.online_consultation_special_layout, "field 'onlineConsultationSpecialLayout'");
    view = finder.findRequiredView(source, R.id.online_consultation_special_gridview, "field 'onlineConsultationSpecialGridview'");
    target.onlineConsultationSpecialGridview = finder.castView(view, R.id.online_consultation_special_gridview, "field 'onlineConsultationSpecialGridview'");
    // Famous-doctor section, bound the same way: title, hint, and the layout and list whose
    // visibility follows the consultation status.
    view = finder.findRequiredView(source, R.id.online_consultation_famous_doctor, "field 'onlineConsultationFamousDoctor'");
    target.onlineConsultationFamousDoctor = finder.castView(view, R.id.online_consultation_famous_doctor, "field 'onlineConsultationFamousDoctor'");
    view = finder.findRequiredView(source, R.id.online_consultation_famous_doctor_hint, "field 'onlineConsultationFamousDoctorHint'");
    target.onlineConsultationFamousDoctorHint = finder.castView(view, R.id.online_consultation_famous_doctor_hint, "field 'onlineConsultationFamousDoctorHint'");
    view = finder.findRequiredView(source, R.id.online_consultation_famous_doctor_layout, "field 'onlineConsultationFamousDoctorLayout'");
    target.onlineConsultationFamousDoctorLayout = finder.castView(view, R.id.online_consultation_famous_doctor_layout, "field 'onlineConsultationFamousDoctorLayout'");
    view = finder.findRequiredView(source, R.id.online_consultation_famous_doctor_listview, "field 'onlineConsultationFamousDoctorListview'");
    target.onlineConsultationFamousDoctorListview = finder.castView(view, R.id.online_consultation_famous_doctor_listview, "field 'onlineConsultationFamousDoctorListview'");
    // The pull-to-refresh container is bound last. The fragment attaches its refresh listener to
    // it, and its response callback checks it for null to tell whether the views are still bound.
    view = finder.findRequiredView(source, R.id.online_consultation_swipe_refresh_layout, "field 'onlineConsultationSwipeRefreshLayout'");
    target.onlineConsultationSwipeRefreshLayout = finder.castView(view, R.id.online_consultation_swipe_refresh_layout, "field 'onlineConsultationSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.refresh = null;
    target.Lback = null;
    target.onlineConsultationAskIv = null;
    target.onlineConsultationAskTv = null;
    target.onlineConsultationAskHint = null;
    target.onlineConsultationAsk = null;
    target.onlineConsultationTelephoneDoctorIv = null;
    target.onlineConsultationTelephoneDoctorTv = null;
    target.onlineConsultationTelephoneDoctorHint = null;
    target.onlineConsultationTelephoneDoctor = null;
    target.onlineConsultationSpecial = null;
    target.onlineConsultationSpecialHint = null;
    target.onlineConsultationSpecialLayout = null;
    target.onlineConsultationSpecialGridview = null;
    target.onlineConsultationFamousDoctor = null;
    target.onlineConsultationFamousDoctorHint = null;
    target.onlineConsultationFamousDoctorLayout = null;
    target.onlineConsultationFamousDoctorListview = null;
    target.onlineConsultationSwipeRefreshLayout = null;
  }
}
