/*
 * Connects the views of the doctor-card activity's layout to its fields and click handlers when
 * ButterKnife.bind(this) runs in onCreate, and clears those fields again in unbind. bind looks up
 * each view by id in the source, casts it to the field's declared type and assigns it to the
 * activity. For seven of the views it also installs a click listener that forwards to the
 * activity's single onClick method, which then branches on the view id. unbind only drops the
 * field references and leaves the views and their listeners untouched.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.askxywy.R;

/**
 * Binder for PhoneDoctorCardActivity and its subclasses, found by ButterKnife through the class
 * name. Every field it writes must stay package-visible and non-private in the activity.
 */
public class PhoneDoctorCardActivity$$ViewBinder<T extends PhoneDoctorCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source and casts it to its field's type. findRequiredView throws
   * when an id is missing from the layout, and castView throws when the view's class does not
   * match the field. The quoted description is the text used in those errors, so a layout missing
   * any one of these ids fails at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only for the lookup, cast
    // and optional listener that follow it.
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.button_forward, "field 'buttonForward'");
    target.buttonForward = finder.castView(view, R.id.button_forward, "field 'buttonForward'");
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = finder.castView(view, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    view = finder.findRequiredView(source, R.id.fl_doctor_head, "field 'flDoctorHead'");
    target.flDoctorHead = finder.castView(view, R.id.fl_doctor_head, "field 'flDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tb_doctor_star, "field 'tbDoctorStar'");
    target.tbDoctorStar = finder.castView(view, R.id.tb_doctor_star, "field 'tbDoctorStar'");
    view = finder.findRequiredView(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
    target.tvDoctorLevel = finder.castView(view, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
    view = finder.findRequiredView(source, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    target.tvDoctorDepartment = finder.castView(view, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    view = finder.findRequiredView(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    target.tvHospitalLevel = finder.castView(view, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_wenzhen, "field 'tvWenzhen'");
    target.tvWenzhen = finder.castView(view, R.id.tv_wenzhen, "field 'tvWenzhen'");
    view = finder.findRequiredView(source, R.id.tv_service_count, "field 'tvServiceCount'");
    target.tvServiceCount = finder.castView(view, R.id.tv_service_count, "field 'tvServiceCount'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    view = finder.findRequiredView(source, R.id.ll_fans_count, "field 'llFansCount'");
    target.llFansCount = finder.castView(view, R.id.ll_fans_count, "field 'llFansCount'");
    // This view is both a field and a click source, so its description names the method too. It is
    // the first of seven views whose clicks all go to the same target.onClick. That method
    // switches on getId(), so an id wired here without a matching case there falls into the
    // default branch and does nothing.
    view = finder.findRequiredView(source, R.id.doctor_details, "field 'doctorDetails' and method 'onClick'");
    target.doctorDetails = finder.castView(view, R.id.doctor_details, "field 'doctorDetails'");
    // DebouncingOnClickListener is ButterKnife's listener that lets only one click through until
    // the main thread has run again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view itself, and its id is what the activity's switch uses to pick the
      // action.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_doctor_detail, "field 'tvDoctorDetail'");
    target.tvDoctorDetail = finder.castView(view, R.id.tv_doctor_detail, "field 'tvDoctorDetail'");
    view = finder.findRequiredView(source, R.id.tv_doctor_price, "field 'tvDoctorPrice'");
    target.tvDoctorPrice = finder.castView(view, R.id.tv_doctor_price, "field 'tvDoctorPrice'");
    view = finder.findRequiredView(source, R.id.tv_doctor_price1, "field 'tvDoctorPrice1'");
    target.tvDoctorPrice1 = finder.castView(view, R.id.tv_doctor_price1, "field 'tvDoctorPrice1'");
    // The "home doctor" row uses the same forwarding. In onClick it shares its branch logic with
    // fl_phone_doctor, but the two record different analytics events.
    view = finder.findRequiredView(source, R.id.ll_home_doctor, "field 'llHomeDoctor' and method 'onClick'");
    target.llHomeDoctor = finder.castView(view, R.id.ll_home_doctor, "field 'llHomeDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fast_ask, "field 'ivFastAsk'");
    target.ivFastAsk = finder.castView(view, R.id.iv_fast_ask, "field 'ivFastAsk'");
    view = finder.findRequiredView(source, R.id.tv_fast_ask, "field 'tvFastAsk'");
    target.tvFastAsk = finder.castView(view, R.id.tv_fast_ask, "field 'tvFastAsk'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.ll_wenzhen, "field 'llWenzhen'");
    target.llWenzhen = finder.castView(view, R.id.ll_wenzhen, "field 'llWenzhen'");
    // Clicking the reviews header opens the full review list. It shares that action with taps on
    // rows of lvEvaluete.
    view = finder.findRequiredView(source, R.id.doctor_evaluale, "field 'doctorEvaluale' and method 'onClick'");
    target.doctorEvaluale = finder.castView(view, R.id.doctor_evaluale, "field 'doctorEvaluale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_evaluete, "field 'lvEvaluete'");
    target.lvEvaluete = finder.castView(view, R.id.lv_evaluete, "field 'lvEvaluete'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    // ll_fast_ask and fl_fast_ask both reach the same ask-a-doctor logic in onClick, again with
    // different analytics events.
    view = finder.findRequiredView(source, R.id.ll_fast_ask, "field 'llFastAsk' and method 'onClick'");
    target.llFastAsk = finder.castView(view, R.id.ll_fast_ask, "field 'llFastAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The appointment row forwards to onClick. There the isPlus flag, set from the server
    // response, chooses between the time dialog and a recommendation list.
    view = finder.findRequiredView(source, R.id.ll_order_doctor, "field 'llOrderDoctor' and method 'onClick'");
    target.llOrderDoctor = finder.castView(view, R.id.ll_order_doctor, "field 'llOrderDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the second entry point for the quick-ask action, wired the same way as ll_fast_ask.
    view = finder.findRequiredView(source, R.id.fl_fast_ask, "field 'flFastAsk' and method 'onClick'");
    target.flFastAsk = finder.castView(view, R.id.fl_fast_ask, "field 'flFastAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the second entry point for the phone-doctor action, wired the same way as
    // ll_home_doctor.
    view = finder.findRequiredView(source, R.id.fl_phone_doctor, "field 'flPhoneDoctor' and method 'onClick'");
    target.flPhoneDoctor = finder.castView(view, R.id.fl_phone_doctor, "field 'flPhoneDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id id_phone_doctor does not follow the field name tvPhoneDoctor. Both names must
    // be kept in step with the layout and the activity as they are written here.
    view = finder.findRequiredView(source, R.id.id_phone_doctor, "field 'tvPhoneDoctor'");
    target.tvPhoneDoctor = finder.castView(view, R.id.id_phone_doctor, "field 'tvPhoneDoctor'");
    view = finder.findRequiredView(source, R.id.tv_fast_ask1, "field 'tvFastAsk1'");
    target.tvFastAsk1 = finder.castView(view, R.id.tv_fast_ask1, "field 'tvFastAsk1'");
    view = finder.findRequiredView(source, R.id.tv_order1, "field 'tvOrder1'");
    target.tvOrder1 = finder.castView(view, R.id.tv_order1, "field 'tvOrder1'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds references
   * to its view tree. Listeners set in bind stay on the views, so a click arriving after unbind
   * can still reach onClick, which must then cope with null view fields.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.buttonForward = null;
    target.ivDoctorHead = null;
    target.flDoctorHead = null;
    target.tvDoctorName = null;
    target.tbDoctorStar = null;
    target.tvDoctorLevel = null;
    target.tvDoctorDepartment = null;
    target.tvHospitalLevel = null;
    target.tvHospitalName = null;
    target.tvWenzhen = null;
    target.tvServiceCount = null;
    target.tvFansCount = null;
    target.llFansCount = null;
    target.doctorDetails = null;
    target.tvDoctorDetail = null;
    target.tvDoctorPrice = null;
    target.tvDoctorPrice1 = null;
    target.llHomeDoctor = null;
    target.ivFastAsk = null;
    target.tvFastAsk = null;
    target.ivOrder = null;
    target.tvOrder = null;
    target.llWenzhen = null;
    target.doctorEvaluale = null;
    target.lvEvaluete = null;
    target.tvNone = null;
    target.llFastAsk = null;
    target.llOrderDoctor = null;
    target.flFastAsk = null;
    target.flPhoneDoctor = null;
    target.tvPhoneDoctor = null;
    target.tvFastAsk1 = null;
    target.tvOrder1 = null;
  }
}
