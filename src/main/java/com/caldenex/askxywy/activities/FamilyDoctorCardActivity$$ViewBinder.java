/*
 * Binds the doctor card layout's views to the activity's annotated fields and sends their clicks
 * to the activity's single onClick handler. bind walks the layout once. For each id it looks the
 * view up in source, casts it to the field's declared type and stores it on target. For clickable
 * ids it also attaches a debouncing listener to that same view. unbind reverses only the field
 * assignments and leaves the listeners on the views. ButterKnife.bind on the activity runs bind,
 * so it must follow setContentView or the required lookups fail.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ListViewForScrollView;

/**
 * T is bounded by the activity type, so the binder can also serve a subclass. It writes the
 * activity's package-private fields directly, which works because both classes share a package.
 */
public class FamilyDoctorCardActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.FamilyDoctorCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. Each setOnClickListener call must therefore
    // come right after the lookup of its own view; moving it would attach the listener to a
    // different view.
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from source, so a layout missing any of these ids stops the whole bind.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    // castView turns the found view into the field's declared type. If the layout uses a widget of
    // another class for this id, the cast fails here rather than later in the activity.
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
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
    // The description names both the field and onClick because this id is also listed in the
    // activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.ll_home_doctor, "field 'llHomeDoctor' and method 'onClick'");
    target.llHomeDoctor = finder.castView(view, R.id.ll_home_doctor, "field 'llHomeDoctor'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap on this row reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener here forwards the clicked view to the same onClick, which tells them
          // apart by the view's id. The id must match a case in that switch, or the click does
          // nothing.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wenzhen, "field 'llWenzhen'");
    target.llWenzhen = finder.castView(view, R.id.ll_wenzhen, "field 'llWenzhen'");
    view = finder.findRequiredView(source, R.id.tv_doctor_time, "field 'tvDoctorTime'");
    target.tvDoctorTime = finder.castView(view, R.id.tv_doctor_time, "field 'tvDoctorTime'");
    view = finder.findRequiredView(source, R.id.tv_next_time, "field 'tvNextTime'");
    target.tvNextTime = finder.castView(view, R.id.tv_next_time, "field 'tvNextTime'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.doctor_time, "field 'doctorTime' and method 'onClick'");
    target.doctorTime = finder.castView(view, R.id.doctor_time, "field 'doctorTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field evaluteMore is tied to the doctor_evaluale id. The id decides which view it
    // receives, not the field name, so a rename must keep this id.
    view = finder.findRequiredView(source, R.id.doctor_evaluale, "field 'evaluteMore' and method 'onClick'");
    target.evaluteMore = finder.castView(view, R.id.doctor_evaluale, "field 'evaluteMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = finder.castView(view, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    view = finder.findRequiredView(source, R.id.ll_fans_count, "field 'llFansCount'");
    target.llFansCount = finder.castView(view, R.id.ll_fans_count, "field 'llFansCount'");
    view = finder.findRequiredView(source, R.id.tv_doctor_detail, "field 'tvDoctorDetail'");
    target.tvDoctorDetail = finder.castView(view, R.id.tv_doctor_detail, "field 'tvDoctorDetail'");
    // The layout must declare this id as a ListViewForScrollView or a subclass of it, or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.lv_evaluete, "field 'lvEvaluete'");
    target.lvEvaluete = finder.castView(view, R.id.lv_evaluete, "field 'lvEvaluete'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    view = finder.findRequiredView(source, R.id.ll_fast_ask, "field 'llFastAsk' and method 'onClick'");
    target.llFastAsk = finder.castView(view, R.id.ll_fast_ask, "field 'llFastAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_doctor, "field 'llOrderDoctor' and method 'onClick'");
    target.llOrderDoctor = finder.castView(view, R.id.ll_order_doctor, "field 'llOrderDoctor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // fl_fast_ask and ll_fast_ask both reach onClick, where they run the same ordering logic under
    // different tracking event names.
    view = finder.findRequiredView(source, R.id.fl_fast_ask, "field 'flFastAsk' and method 'onClick'");
    target.flFastAsk = finder.castView(view, R.id.fl_fast_ask, "field 'flFastAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // fl_home_doctor and ll_home_doctor share one branch logic in onClick and differ only in the
    // event they track.
    view = finder.findRequiredView(source, R.id.fl_home_doctor, "field 'flHomeDoctor' and method 'onClick'");
    target.flHomeDoctor = finder.castView(view, R.id.fl_home_doctor, "field 'flHomeDoctor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor, "field 'tvFamilyDoctor'");
    target.tvFamilyDoctor = finder.castView(view, R.id.tv_family_doctor, "field 'tvFamilyDoctor'");
    view = finder.findRequiredView(source, R.id.tv_family_doctor1, "field 'tvFamilyDoctor1'");
    target.tvFamilyDoctor1 = finder.castView(view, R.id.tv_family_doctor1, "field 'tvFamilyDoctor1'");
    view = finder.findRequiredView(source, R.id.tv_fast_ask, "field 'tvFastAsk'");
    target.tvFastAsk = finder.castView(view, R.id.tv_fast_ask, "field 'tvFastAsk'");
    view = finder.findRequiredView(source, R.id.tv_fast_ask1, "field 'tvFastAsk1'");
    target.tvFastAsk1 = finder.castView(view, R.id.tv_fast_ask1, "field 'tvFastAsk1'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order1, "field 'tvOrder1'");
    target.tvOrder1 = finder.castView(view, R.id.tv_order1, "field 'tvOrder1'");
    // This id gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.doctor_details, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each bound field so the activity drops its view references. The click listeners set in
   * bind stay on the views and still reference target through the captured final parameter.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them; a field added to bind needs a
    // matching line here.
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.tvDoctorName = null;
    target.tbDoctorStar = null;
    target.tvDoctorLevel = null;
    target.tvDoctorDepartment = null;
    target.tvHospitalLevel = null;
    target.tvHospitalName = null;
    target.tvWenzhen = null;
    target.tvServiceCount = null;
    target.tvFansCount = null;
    target.llHomeDoctor = null;
    target.llWenzhen = null;
    target.tvDoctorTime = null;
    target.tvNextTime = null;
    target.tvWorkTime = null;
    target.doctorTime = null;
    target.evaluteMore = null;
    target.ivDoctorHead = null;
    target.llFansCount = null;
    target.tvDoctorDetail = null;
    target.lvEvaluete = null;
    target.tvNone = null;
    target.llFastAsk = null;
    target.llOrderDoctor = null;
    target.flFastAsk = null;
    target.flHomeDoctor = null;
    target.tvFamilyDoctor = null;
    target.tvFamilyDoctor1 = null;
    target.tvFastAsk = null;
    target.tvFastAsk1 = null;
    target.ivOrder = null;
    target.tvOrder = null;
    target.tvOrder1 = null;
  }
}
