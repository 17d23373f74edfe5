/*
 * Binds the signed family doctors in FamilyDoctorData.orders to rows built in code, each with a
 * photo and name beside two text buttons. getView sets the name, loads the photo through Universal
 * Image Loader and attaches fresh click handlers. Each handler passes the row's position to the
 * OrderActionListener or the OrderUpdateListener, if that listener is set. The data and both
 * listeners have separate setters and may be set in any order, because the handlers read the
 * listener fields only when tapped.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.b.FamilyDoctorData;
import com.caldenex.ask.d.DoctorItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The family doctors the user has signed: photo and name, with a button to consult the doctor and
 * one to renew the service.
 */
public final class FamilyDoctorAdapter extends BaseAdapter {

	/** Told that the user wants to consult the doctor of a row. */
	public interface OrderActionListener {
		void onOrderAction(int position);
	}

	/** Told that the user wants to renew the service of a row. */
	public interface OrderUpdateListener {
		void onOrderUpdate(int position);
	}

	private Context context;
	private FamilyDoctorData data;
	private OrderActionListener orderActionListener;
	private OrderUpdateListener orderUpdateListener;

	public FamilyDoctorAdapter(Context context) {
		this.context = context;
	}

	public final void setData(FamilyDoctorData data) {
		this.data = data;
	}

	public final void setOrderActionListener(OrderActionListener listener) {
		this.orderActionListener = listener;
	}

	public final void setOrderUpdateListener(OrderUpdateListener listener) {
		this.orderUpdateListener = listener;
	}

	@Override
	public final int getCount() {
		// Counts the orders list directly. Missing data, or data with no orders, both give zero
		// rows.
		return data == null ? 0 : data.orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return data.orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// A new row builds its own views. A recycled view hands back its Row through the tag the
		// Row constructor set.
		Row row = convertView == null ? new Row(context) : (Row) convertView.getTag();
		// Each order is cast to DoctorItem, so the orders list must hold only DoctorItem objects
		// or the cast throws.
		DoctorItem item = (DoctorItem) data.orders.get(position);
		row.nameView.setText(item.getName());
		ImageLoader.getInstance().displayImage(item.getPhotoUrl(), row.photoView);
		// Both handlers are replaced on every bind so that a recycled row reports its new
		// position, not the one it first showed.
		row.consultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderActionListener != null) {
					orderActionListener.onOrderAction(position);
				}
			}
		});
		row.renewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderUpdateListener != null) {
					orderUpdateListener.onOrderUpdate(position);
				}
			}
		});
		return row.view;
	}

	/** A row: the doctor's photo and name, then the consult and renew buttons. */
	private static final class Row {
		final LinearLayout view;
		final ImageView photoView;
		final TextView nameView;
		final TextView consultButton;
		final TextView renewButton;

		Row(Context context) {
			float density = context.getResources().getDisplayMetrics().density;
			int padding = (int) (12 * density);
			view = new LinearLayout(context);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setPadding(padding, padding, padding, padding);
			photoView = new ImageView(context);
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The photo is a fixed square of 56 dp, for example 112 px at density 2.0, cropped to
			// fill the square.
			int size = (int) (56 * density);
			view.addView(photoView, new LinearLayout.LayoutParams(size, size));
			nameView = new TextView(context);
			nameView.setTextColor(Color.parseColor("#333333"));
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			nameView.setPadding(padding, 0, padding, 0);
			// Zero width with weight 1 lets the name take all the space the photo and the two
			// buttons leave.
			view.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			consultButton = button(context, "咨询", padding);
			view.addView(consultButton);
			renewButton = button(context, "续费", padding);
			view.addView(renewButton);
			view.setTag(this);
		}

		private static TextView button(Context context, String text, int padding) {
			TextView button = new TextView(context);
			button.setText(text);
			button.setTextColor(Color.parseColor("#3dafe5"));
			// Buttons get full padding on the left and half elsewhere. With 24 px of padding that
			// is 24 px on the left and 12 px on the other sides.
			button.setPadding(padding, padding / 2, padding / 2, padding / 2);
			return button;
		}
	}
}
