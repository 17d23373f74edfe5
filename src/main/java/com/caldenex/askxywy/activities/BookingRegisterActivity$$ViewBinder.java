/*
 * Looks up each view that the booking screen's @Bind fields name, by id, in the source passed in.
 * It casts each view to its field's type and stores it on the activity, and unbind sets the same
 * fields back to null. ButterKnife.bind(this) in the activity's onCreate reaches bind, and
 * ButterKnife.unbind(this) in its onDestroy reaches unbind, so the fields hold views only between
 * those two calls. Both methods must name the same fields: a field set in bind but missing from
 * unbind keeps its view referenced after the screen is destroyed.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * T is bounded to the activity so its fields, which have no access modifier there, can be assigned
 * directly; this class has to stay in the same package for that access to compile.
 */
public class BookingRegisterActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.BookingRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find-and-cast pair stands alone, and the first id
    // that fails stops the fields after it from being bound.
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text is what names
    // the field in that error; castView throws in the same way when the found view is not an
    // ImageView, the field's declared type.
    view = finder.findRequiredView(source, R.id.booking_header, "field 'bookingHeader'");
    target.bookingHeader = finder.castView(view, R.id.booking_header, "field 'bookingHeader'");
    view = finder.findRequiredView(source, R.id.booking_name, "field 'bookingName'");
    target.bookingName = finder.castView(view, R.id.booking_name, "field 'bookingName'");
    view = finder.findRequiredView(source, R.id.booking_position, "field 'bookingPosition'");
    target.bookingPosition = finder.castView(view, R.id.booking_position, "field 'bookingPosition'");
    view = finder.findRequiredView(source, R.id.booking_title, "field 'bookingTitle'");
    target.bookingTitle = finder.castView(view, R.id.booking_title, "field 'bookingTitle'");
    view = finder.findRequiredView(source, R.id.booking_hospital, "field 'bookingHospital'");
    target.bookingHospital = finder.castView(view, R.id.booking_hospital, "field 'bookingHospital'");
    view = finder.findRequiredView(source, R.id.booking_departments, "field 'bookingDepartments'");
    target.bookingDepartments = finder.castView(view, R.id.booking_departments, "field 'bookingDepartments'");
    view = finder.findRequiredView(source, R.id.booking_time, "field 'bookingTime'");
    target.bookingTime = finder.castView(view, R.id.booking_time, "field 'bookingTime'");
    // editTime is declared as a TextView, so any TextView subclass in the layout passes the cast.
    view = finder.findRequiredView(source, R.id.edit_time, "field 'editTime'");
    target.editTime = finder.castView(view, R.id.edit_time, "field 'editTime'");
    view = finder.findRequiredView(source, R.id.booking_type, "field 'bookingType'");
    target.bookingType = finder.castView(view, R.id.booking_type, "field 'bookingType'");
    view = finder.findRequiredView(source, R.id.edit_type, "field 'editType'");
    target.editType = finder.castView(view, R.id.edit_type, "field 'editType'");
    view = finder.findRequiredView(source, R.id.booking_get_ill, "field 'bookingGetIll'");
    target.bookingGetIll = finder.castView(view, R.id.booking_get_ill, "field 'bookingGetIll'");
    // editIll and editDescription are EditText fields, so the layout must supply EditText views
    // (or subclasses) for these two ids or castView throws.
    view = finder.findRequiredView(source, R.id.edit_ill, "field 'editIll'");
    target.editIll = finder.castView(view, R.id.edit_ill, "field 'editIll'");
    view = finder.findRequiredView(source, R.id.booking_ill_description, "field 'bookingIllDescription'");
    target.bookingIllDescription = finder.castView(view, R.id.booking_ill_description, "field 'bookingIllDescription'");
    view = finder.findRequiredView(source, R.id.edit_description, "field 'editDescription'");
    target.editDescription = finder.castView(view, R.id.edit_description, "field 'editDescription'");
    view = finder.findRequiredView(source, R.id.booking_purpose, "field 'bookingPurpose'");
    target.bookingPurpose = finder.castView(view, R.id.booking_purpose, "field 'bookingPurpose'");
    // The three purpose checkboxes are bound here before the activity attaches its shared change
    // listener to them.
    view = finder.findRequiredView(source, R.id.checkbox_diagnose, "field 'checkboxDiagnose'");
    target.checkboxDiagnose = finder.castView(view, R.id.checkbox_diagnose, "field 'checkboxDiagnose'");
    view = finder.findRequiredView(source, R.id.checkbox_treat, "field 'checkboxTreat'");
    target.checkboxTreat = finder.castView(view, R.id.checkbox_treat, "field 'checkboxTreat'");
    view = finder.findRequiredView(source, R.id.checkbox_zhenduan, "field 'checkboxZhenduan'");
    target.checkboxZhenduan = finder.castView(view, R.id.checkbox_zhenduan, "field 'checkboxZhenduan'");
    view = finder.findRequiredView(source, R.id.booking_commit, "field 'bookingCommit'");
    target.bookingCommit = finder.castView(view, R.id.booking_commit, "field 'bookingCommit'");
    view = finder.findRequiredView(source, R.id.dialog_time_select_re, "field 'dialogTimeSelectRe'");
    target.dialogTimeSelectRe = finder.castView(view, R.id.dialog_time_select_re, "field 'dialogTimeSelectRe'");
    // The description strings only label errors; binding depends on the id and the field
    // assignment, not on the quoted name.
    view = finder.findRequiredView(source, R.id.a_doctor_layout, "field 'A_Doctor_Layout'");
    target.A_Doctor_Layout = finder.castView(view, R.id.a_doctor_layout, "field 'A_Doctor_Layout'");
    view = finder.findRequiredView(source, R.id.b_doctor_layout, "field 'B_Doctor_Layout'");
    target.B_Doctor_Layout = finder.castView(view, R.id.b_doctor_layout, "field 'B_Doctor_Layout'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.booking_register_scrollview, "field 'bookingRegisterScrollview'");
    target.bookingRegisterScrollview = finder.castView(view, R.id.booking_register_scrollview, "field 'bookingRegisterScrollview'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    // Both VIP inputs are the custom EditTextCanClear class, so the layout views for these ids
    // must be of that class.
    view = finder.findRequiredView(source, R.id.vip_account, "field 'vipAccount'");
    target.vipAccount = finder.castView(view, R.id.vip_account, "field 'vipAccount'");
    view = finder.findRequiredView(source, R.id.vip_password, "field 'vipPassword'");
    target.vipPassword = finder.castView(view, R.id.vip_password, "field 'vipPassword'");
    view = finder.findRequiredView(source, R.id.user_info_view, "field 'userInfoView'");
    target.userInfoView = finder.castView(view, R.id.user_info_view, "field 'userInfoView'");
  }

  @Override
  public void unbind(T target) {
    target.bookingHeader = null;
    target.bookingName = null;
    target.bookingPosition = null;
    target.bookingTitle = null;
    target.bookingHospital = null;
    target.bookingDepartments = null;
    target.bookingTime = null;
    target.editTime = null;
    target.bookingType = null;
    target.editType = null;
    target.bookingGetIll = null;
    target.editIll = null;
    target.bookingIllDescription = null;
    target.editDescription = null;
    target.bookingPurpose = null;
    target.checkboxDiagnose = null;
    target.checkboxTreat = null;
    target.checkboxZhenduan = null;
    target.bookingCommit = null;
    target.dialogTimeSelectRe = null;
    target.A_Doctor_Layout = null;
    target.B_Doctor_Layout = null;
    target.loadFailedView = null;
    target.bookingRegisterScrollview = null;
    target.titleBack = null;
    target.reload = null;
    target.vipAccount = null;
    target.vipPassword = null;
    target.userInfoView = null;
  }
}
