/*
 * Binds each order in a PhoneDoctorData, set after construction, to a row of the phone-doctor
 * layout. Title, status and pay amount are shown as text, and the photo comes through the shared
 * Universal Image Loader instance. Each row's call button reports its position to the
 * OrderActionListener. Without data the list is empty.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.b.PhoneDoctorData;
import com.caldenex.ask.d.OrderItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The telephone doctor orders of the user (OrderItem): photo, what was bought, its state and the
 * amount paid, with a button to call the doctor.
 */
public final class PhoneDoctorAdapter extends BaseAdapter {

	/** Told that the user wants to call the doctor of a row. */
	public interface OrderActionListener {
		/**
		 * Receives the list position, not the order; the order is data.orders at that position.
		 */
		void onOrderAction(int position);
	}

	private Context context;
	private PhoneDoctorData data;
	private OrderActionListener orderActionListener;

	public PhoneDoctorAdapter(Context context) {
		this.context = context;
	}

	public final void setData(PhoneDoctorData data) {
		this.data = data;
	}

	public final void setOrderActionListener(OrderActionListener listener) {
		this.orderActionListener = listener;
	}

	@Override
	public final int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_doctor_list_item, parent, false);
		}
		OrderItem order = (OrderItem) data.orders.get(position);
		((TextView) convertView.findViewById(R.id.docNasme)).setText(order.getTitle());
		((TextView) convertView.findViewById(R.id.docTitle)).setText(order.getStatus());
		((TextView) convertView.findViewById(R.id.money_txt)).setText(order.getPayAmount());
		// The image is requested on every bind, recycled rows included, so the view is pointed at
		// this order's photo.
		ImageLoader.getInstance().displayImage(order.getPhotoUrl(), (ImageView) convertView.findViewById(R.id.doc_head));
		// A new listener is set on each bind, so a recycled row's button reports its current
		// position rather than the one it was first built for.
		convertView.findViewById(R.id.call_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after the rows were drawn still
				// receives taps.
				if (orderActionListener != null) {
					orderActionListener.onOrderAction(position);
				}
			}
		});
		return convertView;
	}
}
