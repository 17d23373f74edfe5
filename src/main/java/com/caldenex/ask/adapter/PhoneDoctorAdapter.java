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
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The telephone doctors the user has bought: doctor, hospital, department and call time, with a
 * button to call the doctor.
 */
public final class PhoneDoctorAdapter extends BaseAdapter {

	/** Told that the user wants to call the doctor of a row. */
	public interface OrderActionListener {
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
		return data == null ? 0 : data.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phonedoctor_order_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getDoctorName(position));
		((TextView) convertView.findViewById(R.id.tv_hospital)).setText(data.getHospital(position));
		((TextView) convertView.findViewById(R.id.tv_department)).setText(data.getDepartment(position));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(data.getTime(position));
		ImageLoader.getInstance().displayImage(data.getAvatarUrl(position), (ImageView) convertView.findViewById(R.id.iv_head));
		convertView.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderActionListener != null) {
					orderActionListener.onOrderAction(position);
				}
			}
		});
		return convertView;
	}
}
