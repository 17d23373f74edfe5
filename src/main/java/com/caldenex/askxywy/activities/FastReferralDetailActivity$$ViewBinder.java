/*
 * Wires the views of FastReferralDetailActivity's layout into its fields: bind looks up each view
 * by resource id in the source, casts it to the field's declared type and assigns it, and unbind
 * sets the same fields back to null. ButterKnife.bind(this) in the activity's onCreate reaches
 * this class and calls bind, so it must run after setContentView and before any code reads these
 * fields. This binder and the activity's @Bind annotations cover the same 24 fields, and the two
 * lists must be kept in step when a view is added or removed.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.NewOverScrollView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * Typed on T extends FastReferralDetailActivity, so the same binder also serves subclasses. It
 * assigns the fields directly, so they must stay non-private and in this package.
 */
public class FastReferralDetailActivity$$ViewBinder<T extends FastReferralDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds a required view and then casts it. The quoted field text goes into
   * the exception message when the id is missing from the source or the view has another type. A
   * layout change that drops or retypes any of these ids therefore fails here, when the activity
   * is created, rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No view here is optional; findRequiredView is used for every id. showErrorView later looks
    // this image and the text below up again through loadFailedView.
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    // The cast target comes from the field's type, ImageView here, so a layout that changes this
    // view's class fails at this step.
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.detail_state_img, "field 'mDetailStateImg'");
    target.mDetailStateImg = finder.castView(view, R.id.detail_state_img, "field 'mDetailStateImg'");
    view = finder.findRequiredView(source, R.id.detail_state_tv, "field 'mDetailStateTv'");
    target.mDetailStateTv = finder.castView(view, R.id.detail_state_tv, "field 'mDetailStateTv'");
    view = finder.findRequiredView(source, R.id.ll_imgContent, "field 'llImgContent'");
    target.llImgContent = finder.castView(view, R.id.ll_imgContent, "field 'llImgContent'");
    view = finder.findRequiredView(source, R.id.detail_order_usernbame, "field 'mDetailOrderUsernbame'");
    target.mDetailOrderUsernbame = finder.castView(view, R.id.detail_order_usernbame, "field 'mDetailOrderUsernbame'");
    view = finder.findRequiredView(source, R.id.detail_order_phone, "field 'mDetailOrderPhone'");
    target.mDetailOrderPhone = finder.castView(view, R.id.detail_order_phone, "field 'mDetailOrderPhone'");
    view = finder.findRequiredView(source, R.id.detail_order_Idcard, "field 'mDetailOrderIdcard'");
    target.mDetailOrderIdcard = finder.castView(view, R.id.detail_order_Idcard, "field 'mDetailOrderIdcard'");
    view = finder.findRequiredView(source, R.id.detail_doctor_time, "field 'mDetailDoctorTime'");
    target.mDetailDoctorTime = finder.castView(view, R.id.detail_doctor_time, "field 'mDetailDoctorTime'");
    view = finder.findRequiredView(source, R.id.detail_doctor_orderId, "field 'mDetailDoctorOrderId'");
    target.mDetailDoctorOrderId = finder.castView(view, R.id.detail_doctor_orderId, "field 'mDetailDoctorOrderId'");
    // The field name starts with a capital letter and must be kept exactly as written, because the
    // assignment targets the field by that name.
    view = finder.findRequiredView(source, R.id.MsgContent, "field 'MsgContent'");
    target.MsgContent = finder.castView(view, R.id.MsgContent, "field 'MsgContent'");
    view = finder.findRequiredView(source, R.id.detail_order_remind, "field 'mDetailOrderRemind'");
    target.mDetailOrderRemind = finder.castView(view, R.id.detail_order_remind, "field 'mDetailOrderRemind'");
    view = finder.findRequiredView(source, R.id.detail_order_voucher, "field 'mDetailOrderVoucher'");
    target.mDetailOrderVoucher = finder.castView(view, R.id.detail_order_voucher, "field 'mDetailOrderVoucher'");
    // mDetailTitle is a TitleViewWithBack. initData configures it right after binding, so this
    // lookup must succeed before initData runs.
    view = finder.findRequiredView(source, R.id.detail_title, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.detail_title, "field 'mDetailTitle'");
    // llContnet is the NewOverScrollView holding the order content, which the loading, success and
    // error views show or hide.
    view = finder.findRequiredView(source, R.id.ll_Contnet, "field 'llContnet'");
    target.llContnet = finder.castView(view, R.id.ll_Contnet, "field 'llContnet'");
    view = finder.findRequiredView(source, R.id.ll_booking_numbers, "field 'llBookingNumbers'");
    target.llBookingNumbers = finder.castView(view, R.id.ll_booking_numbers, "field 'llBookingNumbers'");
    view = finder.findRequiredView(source, R.id.detail_treatment_area, "field 'detailTreatmentArea'");
    target.detailTreatmentArea = finder.castView(view, R.id.detail_treatment_area, "field 'detailTreatmentArea'");
    view = finder.findRequiredView(source, R.id.ll_treatment_area, "field 'llTreatmentArea'");
    target.llTreatmentArea = finder.castView(view, R.id.ll_treatment_area, "field 'llTreatmentArea'");
    view = finder.findRequiredView(source, R.id.ll_booking_time, "field 'llBookingTime'");
    target.llBookingTime = finder.castView(view, R.id.ll_booking_time, "field 'llBookingTime'");
    view = finder.findRequiredView(source, R.id.detail_depart, "field 'detailDepart'");
    target.detailDepart = finder.castView(view, R.id.detail_depart, "field 'detailDepart'");
    view = finder.findRequiredView(source, R.id.detail_ill, "field 'detailIll'");
    target.detailIll = finder.castView(view, R.id.detail_ill, "field 'detailIll'");
    view = finder.findRequiredView(source, R.id.detail_hint, "field 'detailHint'");
    target.detailHint = finder.castView(view, R.id.detail_hint, "field 'detailHint'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views.
   * Any read of these fields after this returns null.
   */
  @Override public void unbind(T target) {
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    target.mDetailStateImg = null;
    target.mDetailStateTv = null;
    target.llImgContent = null;
    target.mDetailOrderUsernbame = null;
    target.mDetailOrderPhone = null;
    target.mDetailOrderIdcard = null;
    target.mDetailDoctorTime = null;
    target.mDetailDoctorOrderId = null;
    target.MsgContent = null;
    target.mDetailOrderRemind = null;
    target.mDetailOrderVoucher = null;
    target.mDetailTitle = null;
    target.llContnet = null;
    target.llBookingNumbers = null;
    target.detailTreatmentArea = null;
    target.llTreatmentArea = null;
    target.llBookingTime = null;
    target.detailDepart = null;
    target.detailIll = null;
    target.detailHint = null;
  }
}
