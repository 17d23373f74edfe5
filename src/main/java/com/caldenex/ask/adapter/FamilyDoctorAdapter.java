package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.b.FamilyDoctorData;
import com.caldenex.ask.d.DoctorItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The family doctors the user has bought: doctor, hospital, department and service end, with a
 * button to consult the doctor and one to renew the service.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.familydoctor_order_item, parent, false);
		}
		DoctorItem item = (DoctorItem) data.orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getDoctorName());
		((TextView) convertView.findViewById(R.id.tv_hospital)).setText(item.getHospital());
		((TextView) convertView.findViewById(R.id.tv_department)).setText(item.getDepartment());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getEndTime());
		ImageLoader.getInstance().displayImage(item.getAvatarUrl(), (ImageView) convertView.findViewById(R.id.iv_head));
		convertView.findViewById(R.id.tv_ask_question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderActionListener != null) {
					orderActionListener.onOrderAction(position);
				}
			}
		});
		convertView.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderUpdateListener != null) {
					orderUpdateListener.onOrderUpdate(position);
				}
			}
		});
		return convertView;
	}
}
