/*
 * Shows the outcome of a booking. onCreate binds the views, reads a ResultData from the intent
 * extra "booking", copies its fields into the text views through fillViews and wires two buttons.
 * One button opens MainActivity with the argument 0. The other calls finishToMainActivity, opens
 * MyBookingReferralActivity and closes this screen.
 */
package com.caldenex.askxywy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.mine.activity.MyBookingReferralActivity;
import com.caldenex.askxywy.presenter.model.ResultData;
import com.caldenex.askxywy.views.TitleBar;

public class BookingResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.booking_result_title)
    TextView bookingResultTitle;
    @Bind(R.id.booking_result_doc_name)
    TextView bookingResultDocName;
    @Bind(R.id.booking_result_name)
    TextView bookingResultName;
    @Bind(R.id.booking_result_booking_number)
    TextView bookingResultBookingNumber;
    @Bind(R.id.booking_result_time)
    TextView bookingResultTime;
    @Bind(R.id.booking_result_type)
    TextView bookingResultType;
    @Bind(R.id.booking_result_get_address)
    TextView bookingResultGetAddress;
    @Bind(R.id.booking_result_hosptil)
    TextView bookingResultHosptil;
    @Bind(R.id.question_result_back_home)
    TextView questionResultBackHome;
    @Bind(R.id.question_result_back_personal_center)
    TextView questionResultBackPersonalCenter;
    private ResultData resultData;

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_result);
        // Binding must come after setContentView, because the binder looks the views up in the
        // content just set. fillViews and the listener setup below rely on these fields being
        // non-null.
        ButterKnife.bind(this);

        // Without a "booking" extra, resultData stays null and fillViews leaves every text view
        // with its layout text. If the extra is present, it must be a ResultData for the cast to
        // succeed.
        Intent intent = getIntent();
        if (intent != null) {
            resultData = (ResultData) getIntent().getSerializableExtra("booking");
        }
        fillViews();
        titleBar.init();
        questionResultBackHome.setOnClickListener(this);
        questionResultBackPersonalCenter.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base teardown, so no code may touch the views once
        // onDestroy has run.
        ButterKnife.unbind(this);
    }

    public void fillViews() {
        if (resultData != null) {
            // Hospital and department share the title line, joined by three spaces; for example,
            // hospital "A" and department "B" give "A   B".
            bookingResultTitle.setText(resultData.getHospital() + "   " + resultData.getDepartments());
            bookingResultDocName.setText(resultData.getDoctor_name());
            bookingResultName.setText(resultData.getName());
            bookingResultBookingNumber.setText(resultData.getBooking_number());
            bookingResultTime.setText(resultData.getBooking_time());
            bookingResultType.setText(resultData.getBooking_type());
            bookingResultGetAddress.setText(resultData.getGet_address_prove());
            bookingResultHosptil.setText(resultData.getHospital_address());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Only the two views registered in onCreate reach this
        // method, and any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.question_result_back_home: {
                MainActivity.startActivity(BookingResultActivity.this, 0);
                break;
            }
            case R.id.question_result_back_personal_center: {
                // The order is finishToMainActivity, then starting the referral list with the
                // "type" extra set to the string "1", then finish, so Back does not return to this
                // result screen.
                finishToMainActivity();
                Intent intent = new Intent(BookingResultActivity.this, MyBookingReferralActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}
