/*
 * Binds the booking-result screen's views into BookingResultActivity. bind looks up each of eleven
 * ids in the given source, casts each view to the type of its matching field and stores it on the
 * target. unbind clears those same fields. ButterKnife.bind(this) in the activity's onCreate runs
 * bind and ButterKnife.unbind(this) in its onDestroy runs unbind, so the fields hold views only
 * between those two calls.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.TitleBar;

/**
 * The bound T extends BookingResultActivity, so the binder can assign the activity's
 * package-private fields directly; that works only because the binder sits in the same package as
 * the activity.
 */
public class BookingResultActivity$$ViewBinder<T extends BookingResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every field follows the same two steps. findRequiredView throws an exception naming the
        // quoted field when the id is not found in source, and castView does the same when the
        // view is not of the field's type. A missing or retyped view in the layout therefore stops
        // binding at that field.
        target.titleBar = finder.castView((View) finder
                .findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.bookingResultTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.booking_result_title, "field 'bookingResultTitle'"),
                R.id.booking_result_title, "field 'bookingResultTitle'");
        target.bookingResultDocName = finder.castView((View) finder.findRequiredView(source, R.id
                .booking_result_doc_name, "field 'bookingResultDocName'"), R.id.booking_result_doc_name, "field" +
                " 'bookingResultDocName'");
        target.bookingResultName = finder.castView(
                (View) finder.findRequiredView(source, R.id.booking_result_name, "field 'bookingResultName'"),
                R.id.booking_result_name, "field 'bookingResultName'");
        target.bookingResultBookingNumber = finder.castView((View) finder.findRequiredView(source, R.id
                .booking_result_booking_number, "field 'bookingResultBookingNumber'"), R.id
                .booking_result_booking_number, "field 'bookingResultBookingNumber'");
        target.bookingResultTime = finder.castView(
                (View) finder.findRequiredView(source, R.id.booking_result_time, "field 'bookingResultTime'"),
                R.id.booking_result_time, "field 'bookingResultTime'");
        target.bookingResultType = finder.castView(
                (View) finder.findRequiredView(source, R.id.booking_result_type, "field 'bookingResultType'"),
                R.id.booking_result_type, "field 'bookingResultType'");
        target.bookingResultGetAddress = finder.castView((View) finder.findRequiredView(source, R.id
                .booking_result_get_address, "field 'bookingResultGetAddress'"), R.id.booking_result_get_address,
                "field 'bookingResultGetAddress'");
        target.bookingResultHosptil = finder.castView(
                (View) finder.findRequiredView(source, R.id.booking_result_hosptil, "field 'bookingResultHosptil'"),
                R.id.booking_result_hosptil, "field 'bookingResultHosptil'");
        target.questionResultBackHome = finder.castView((View) finder.findRequiredView(source, R.id
                .question_result_back_home, "field 'questionResultBackHome'"), R.id.question_result_back_home, "field " +
                "'questionResultBackHome'");
        target.questionResultBackPersonalCenter = finder.castView((View) finder.findRequiredView(source, R.id
                .question_result_back_personal_center, "field 'questionResultBackPersonalCenter'"), R.id
                .question_result_back_personal_center, "field 'questionResultBackPersonalCenter'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its view tree. Any code that reads
        // these fields after unbind sees null, so every field bound above must also be cleared
        // here.
        target.titleBar = null;
        target.bookingResultTitle = null;
        target.bookingResultDocName = null;
        target.bookingResultName = null;
        target.bookingResultBookingNumber = null;
        target.bookingResultTime = null;
        target.bookingResultType = null;
        target.bookingResultGetAddress = null;
        target.bookingResultHosptil = null;
        target.questionResultBackHome = null;
        target.questionResultBackPersonalCenter = null;
    }
}
