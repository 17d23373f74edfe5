/*
 * Opens the detail screen for an unpaid order when a row is tapped. It reads the order at position
 * - 1 from MyNoPayOrderView.orders, picks the family-doctor or phone-doctor screen by order type,
 * and passes ids, photo URL and discount data in the extras.
 */
package com.caldenex.ask.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.activity.FamilyDoctorOrderActivity;
import com.caldenex.ask.activity.PhoneDoctorOrderActivity;
import com.caldenex.ask.d.OrderItem;
import com.caldenex.common.util.UserSession;

public class MyNoPayOrderView$MyItemClickListener implements AdapterView.OnItemClickListener {
	final MyNoPayOrderView noPayView;
	public MyNoPayOrderView$MyItemClickListener(MyNoPayOrderView noPayView) {
		this.noPayView = noPayView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reports an analytics event through the Baidu StatService before opening the detail
		// screen.
		StatService.onEvent(noPayView.activity, "MyOrderActivity", "待付款-订单详情");
		Intent intent = new Intent();
		// Every lookup uses position - 1, so list position 1 maps to the first order. Type "1"
		// opens the family-doctor screen and type "2" opens the phone-doctor screen.
		if(((OrderItem) noPayView.orders.get(position - 1)).getOrderType().equals("1"))
			intent.setClass(noPayView.activity, FamilyDoctorOrderActivity.class);
		else if(((OrderItem) noPayView.orders.get(position - 1)).getOrderType().equals("2"))
			intent.setClass(noPayView.activity, PhoneDoctorOrderActivity.class);
		Bundle bundle = new Bundle();
		// A discount of exactly "0.00" or "0" is treated as no discount, and "discount" is stored
		// as a boolean false. Any other text, such as "0.0", goes down the discount branch.
		if(((OrderItem) noPayView.orders.get(position - 1)).getDiscountAmount().equals("0.00") || ((OrderItem) noPayView.orders.get(position - 1)).getDiscountAmount().equals("0"))
			bundle.putBoolean("discount", false);
		else{
			bundle.putBoolean("isDiscount", true);
			// The "discount" extra becomes the pay amount plus the discount, as text, for example
			// "30.00" and "20.00" give "50.0". It is a String here but a boolean in the
			// no-discount case.
			bundle.putString("discount", "" + MyNoPayOrderView.addPrices(((OrderItem) noPayView.orders.get(position - 1)).getPayAmount(), ((OrderItem) noPayView.orders.get(position - 1)).getDiscountAmount()));
		}
		bundle.putString("uid", "" + UserSession.getUserId());
		bundle.putString("orderId", ((OrderItem) noPayView.orders.get(position - 1)).getOrderId());
		bundle.putString("photoUrl", ((OrderItem) noPayView.orders.get(position - 1)).getPhotoUrl());
		bundle.putString("id", ((OrderItem) noPayView.orders.get(position - 1)).getId());
		bundle.putString("comment", "c");
		intent.putExtras(bundle);
		noPayView.activity.startActivity(intent);
	}
}
