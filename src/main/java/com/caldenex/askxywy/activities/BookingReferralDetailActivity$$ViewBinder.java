/*
 * Connects each view field of BookingReferralDetailActivity to the matching view in an inflated
 * layout, and later clears those fields again. bind receives a finder and a source, looks up every
 * id, and casts each found view to the field's declared type. unbind sets the same fields back to
 * null. The two methods must stay in step: each field assigned in bind is cleared in unbind, so a
 * field added to one needs the same line in the other. This object holds no state of its own;
 * every reference lives on the target activity.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Typed on T so the plain assignments below can reach the package-private fields of the activity,
 * or a subclass of it, directly from the same package.
 */
public class BookingReferralDetailActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.BookingReferralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view, then casts and stores
    // it, before the next id is tried.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // quoted text only names the field in that failure message. The layout set in onCreate must
    // therefore contain all 29 ids listed here, or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.detail_state_img, "field 'detailStateImg'");
    // castView casts to the field's type, ImageView here; if the view under this id is of another
    // class, the cast fails and its message carries the same description.
    target.detailStateImg = finder.castView(view, R.id.detail_state_img, "field 'detailStateImg'");
    view = finder.findRequiredView(source, R.id.detail_state_tv, "field 'detailStateTv'");
    target.detailStateTv = finder.castView(view, R.id.detail_state_tv, "field 'detailStateTv'");
    view = finder.findRequiredView(source, R.id.detail_order_num, "field 'detailOrderNum'");
    target.detailOrderNum = finder.castView(view, R.id.detail_order_num, "field 'detailOrderNum'");
    view = finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
    target.detailTime = finder.castView(view, R.id.detail_time, "field 'detailTime'");
    view = finder.findRequiredView(source, R.id.detail_hospital, "field 'detailHospital'");
    target.detailHospital = finder.castView(view, R.id.detail_hospital, "field 'detailHospital'");
    view = finder.findRequiredView(source, R.id.detail_departments, "field 'detailDepartments'");
    target.detailDepartments = finder.castView(view, R.id.detail_departments, "field 'detailDepartments'");
    view = finder.findRequiredView(source, R.id.detail_type, "field 'detailType'");
    target.detailType = finder.castView(view, R.id.detail_type, "field 'detailType'");
    view = finder.findRequiredView(source, R.id.detail_position, "field 'detailPosition'");
    target.detailPosition = finder.castView(view, R.id.detail_position, "field 'detailPosition'");
    view = finder.findRequiredView(source, R.id.detail_pingzheng, "field 'detailPingzheng'");
    target.detailPingzheng = finder.castView(view, R.id.detail_pingzheng, "field 'detailPingzheng'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
    target.detailAddress = finder.castView(view, R.id.detail_address, "field 'detailAddress'");
    view = finder.findRequiredView(source, R.id.detail_card_header, "field 'detailCardHeader'");
    target.detailCardHeader = finder.castView(view, R.id.detail_card_header, "field 'detailCardHeader'");
    view = finder.findRequiredView(source, R.id.detail_card_name, "field 'detailCardName'");
    target.detailCardName = finder.castView(view, R.id.detail_card_name, "field 'detailCardName'");
    view = finder.findRequiredView(source, R.id.detail_card_position, "field 'detailCardPosition'");
    target.detailCardPosition = finder.castView(view, R.id.detail_card_position, "field 'detailCardPosition'");
    view = finder.findRequiredView(source, R.id.detail_card_hospital, "field 'detailCardHospital'");
    target.detailCardHospital = finder.castView(view, R.id.detail_card_hospital, "field 'detailCardHospital'");
    view = finder.findRequiredView(source, R.id.detail_card_department, "field 'detailCardDepartment'");
    target.detailCardDepartment = finder.castView(view, R.id.detail_card_department, "field 'detailCardDepartment'");
    view = finder.findRequiredView(source, R.id.detail_card_speciality, "field 'detailCardSpeciality'");
    target.detailCardSpeciality = finder.castView(view, R.id.detail_card_speciality, "field 'detailCardSpeciality'");
    view = finder.findRequiredView(source, R.id.detail_card_uname, "field 'detailCardUname'");
    target.detailCardUname = finder.castView(view, R.id.detail_card_uname, "field 'detailCardUname'");
    view = finder.findRequiredView(source, R.id.detail_card_phone, "field 'detailCardPhone'");
    target.detailCardPhone = finder.castView(view, R.id.detail_card_phone, "field 'detailCardPhone'");
    view = finder.findRequiredView(source, R.id.detail_card_id, "field 'detailCardId'");
    target.detailCardId = finder.castView(view, R.id.detail_card_id, "field 'detailCardId'");
    // This field name keeps its underscore, and the description string repeats it exactly so a
    // failure message points at the right field.
    view = finder.findRequiredView(source, R.id.colortv_detail, "field 'colortv_detail'");
    target.colortv_detail = finder.castView(view, R.id.colortv_detail, "field 'colortv_detail'");
    view = finder.findRequiredView(source, R.id.booking_pz_get, "field 'bookingPzGet'");
    target.bookingPzGet = finder.castView(view, R.id.booking_pz_get, "field 'bookingPzGet'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.cancel_booking_btn, "field 'cancelBookingBtn'");
    target.cancelBookingBtn = finder.castView(view, R.id.cancel_booking_btn, "field 'cancelBookingBtn'");
    // The four load-failure views and the scroll view below are bound last; each lookup is
    // independent, so their order here does not matter.
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.detail_scrollview, "field 'detailScrollview'");
    target.detailScrollview = finder.castView(view, R.id.detail_scrollview, "field 'detailScrollview'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; after it runs, any handler
   * that still reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    // Only the references are dropped; the views themselves and the listeners set on them are left
    // untouched.
    target.detailStateImg = null;
    target.detailStateTv = null;
    target.detailOrderNum = null;
    target.detailTime = null;
    target.detailHospital = null;
    target.detailDepartments = null;
    target.detailType = null;
    target.detailPosition = null;
    target.detailPingzheng = null;
    target.detailAddress = null;
    target.detailCardHeader = null;
    target.detailCardName = null;
    target.detailCardPosition = null;
    target.detailCardHospital = null;
    target.detailCardDepartment = null;
    target.detailCardSpeciality = null;
    target.detailCardUname = null;
    target.detailCardPhone = null;
    target.detailCardId = null;
    target.colortv_detail = null;
    target.bookingPzGet = null;
    target.titleBack = null;
    target.titleName = null;
    target.cancelBookingBtn = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    // The last of the 29 fields, matching the last assignment in bind.
    target.detailScrollview = null;
  }
}
