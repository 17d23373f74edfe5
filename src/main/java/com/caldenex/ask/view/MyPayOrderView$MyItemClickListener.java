/*
 * Opens the detail screen for a paid order when a row is tapped. It reads the order at position -
 * 1 from MyPayOrderView.orders, picks the family-doctor or phone-doctor screen by order type, and
 * passes the user id, order ids and photo URL in the extras.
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

public class MyPayOrderView$MyItemClickListener implements AdapterView.OnItemClickListener {
	final MyPayOrderView payView;
	public MyPayOrderView$MyItemClickListener(MyPayOrderView payView) {
		this.payView = payView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reports an analytics event through the Baidu StatService before opening the detail
		// screen.
		StatService.onEvent(payView.activity, "MyOrderActivity", "已付款-订单详情");
		Intent intent = new Intent();
		// Position 1 maps to the first order. Type "1" opens the family-doctor screen and type "2"
		// opens the phone-doctor screen.
		if(((OrderItem) payView.orders.get(position - 1)).getOrderType().equals("1"))
			intent.setClass(payView.activity, FamilyDoctorOrderActivity.class);
		else if(((OrderItem) payView.orders.get(position - 1)).getOrderType().equals("2"))
			intent.setClass(payView.activity, PhoneDoctorOrderActivity.class);
		// Unlike the unpaid list, no discount extras are added here.
		Bundle bundle = new Bundle();
		bundle.putString("uid", "" + UserSession.getUserId());
		bundle.putString("orderId", ((OrderItem) payView.orders.get(position - 1)).getOrderId());
		bundle.putString("photoUrl", ((OrderItem) payView.orders.get(position - 1)).getPhotoUrl());
		bundle.putString("id", ((OrderItem) payView.orders.get(position - 1)).getId());
		bundle.putString("comment", "c");
		intent.putExtras(bundle);
		payView.activity.startActivity(intent);
	}
}
