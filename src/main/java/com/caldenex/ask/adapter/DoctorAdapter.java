/*
 * Binds telephone-doctor rows from the phone_doctor_list_item layout to the DoctorDataSource set
 * through setDataSource. DoctorRowHolder finds each row's views once and is kept in the row's tag.
 * Each bind sets the texts by position and hands the photo URL to Universal Image Loader, which
 * loads the image into the row's ImageView. DoctorRowHolder is package-visible so the other doctor
 * and expert adapters can reuse it with their own layouts.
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
import com.caldenex.ask.data.DoctorDataSource;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The telephone doctors on sale: photo, name, title, department, hospital, speciality and price.
 */
public final class DoctorAdapter extends BaseAdapter {

	private Context context;
	private DoctorDataSource dataSource;

	public DoctorAdapter(Context context) {
		this.context = context;
	}

	public final void setDataSource(DoctorDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public final int getCount() {
		// Reports no rows until a data source is set.
		return dataSource == null ? 0 : dataSource.getCount();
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		DoctorRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phone_doctor_list_item, parent, false);
			holder = new DoctorRowHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorRowHolder) convertView.getTag();
		}
		holder.nameView.setText(dataSource.getName(position));
		holder.titleView.setText(dataSource.getTitle(position));
		holder.departmentView.setText(dataSource.getDepartment(position));
		holder.hospitalView.setText(dataSource.getHospital(position));
		holder.goodAtView.setText(dataSource.getGoodAt(position));
		holder.priceView.setText(dataSource.getPrice(position));
		// Running this on every bind, recycled rows included, lets the image loader point the
		// reused ImageView at this row's photo URL.
		ImageLoader.getInstance().displayImage(dataSource.getPhotoUrl(position), holder.photoView);
		return convertView;
	}

	/** The views of one doctor row, shared by the doctor lists of this package. */
	static final class DoctorRowHolder {
		final ImageView photoView;
		final TextView nameView;
		final TextView titleView;
		final TextView departmentView;
		final TextView hospitalView;
		final TextView goodAtView;
		final TextView priceView;

		/**
		 * The holder takes whatever row it is given. A layout that lacks one of these ids leaves
		 * that field null, which only works if the adapter never writes to that view.
		 */
		DoctorRowHolder(View row) {
			photoView = (ImageView) row.findViewById(R.id.doc_head);
			nameView = (TextView) row.findViewById(R.id.docNasme);
			titleView = (TextView) row.findViewById(R.id.docTitle);
			departmentView = (TextView) row.findViewById(R.id.docDepartment);
			hospitalView = (TextView) row.findViewById(R.id.hospitalName);
			goodAtView = (TextView) row.findViewById(R.id.goodAt);
			priceView = (TextView) row.findViewById(R.id.money_txt);
		}
	}
}
