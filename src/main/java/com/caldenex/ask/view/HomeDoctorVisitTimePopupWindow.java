/*
 * Builds a full-screen, focusable popup from a layout. It holds a divider-less list driven by
 * VisitTimeAdapter, a confirm button with ConfirmClickListener and a touch listener on the whole
 * content, and each of these is given this popup. The items list passed to the constructor
 * replaces the field's empty default, and the package-private fields can be reached from
 * same-package helpers.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldenex.ask.R;

import java.util.ArrayList;
import java.util.List;

//	家庭医生出诊时间
public class HomeDoctorVisitTimePopupWindow extends PopupWindow {
	Context 		 context;
	View			 contentView;
	LayoutInflater 	 inflater;
	List				 items = new ArrayList();
	private Button confirmButton;
	
	public HomeDoctorVisitTimePopupWindow(Context context,List items) {
		super(context);
		this.items = items;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.home_doctor_visit_time_view,  null);
		ListView itemListView = (ListView) contentView.findViewById(R.id.item_listview);
		itemListView.setDivider(null);
		itemListView.setAdapter(new VisitTimeAdapter(this));
		confirmButton = (Button) contentView.findViewById(R.id.popup_confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);	
		setAnimationStyle(R.style.PopupAnimationTopToBottom);
		// The popup draws a translucent dark background behind its full-screen content.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new ContentTouchListener(this));
	}
}
