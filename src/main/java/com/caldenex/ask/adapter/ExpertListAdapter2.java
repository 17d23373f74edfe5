/*
 * Binds the ExpertListData given at construction to family_doctor_list_item rows through
 * DoctorAdapter's shared row holder. Each bind sets name, title, department, hospital and
 * speciality by position and loads the photo with Universal Image Loader.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.R;
import com.caldenex.doc.data.ExpertListData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Experts of the find-expert screen, filtered by city, department and sort order: photo, name, title, department, hospital and speciality.
 */
public final class ExpertListAdapter2 extends BaseAdapter {

	private Context context;
	private ExpertListData data;

	public ExpertListAdapter2(Context context, ExpertListData data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public final int getCount() {
		// A null data object counts as an empty list.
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		DoctorAdapter.DoctorRowHolder holder;
		// A new row has its views looked up once and stored as its tag. A recycled row hands that
		// holder back, so binding it needs no further lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, parent, false);
			holder = new DoctorAdapter.DoctorRowHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorAdapter.DoctorRowHolder) convertView.getTag();
		}
		holder.nameView.setText(data.getName(position));
		holder.titleView.setText(data.getTitle(position));
		holder.departmentView.setText(data.getDepartment(position));
		holder.hospitalView.setText(data.getHospital(position));
		holder.goodAtView.setText(data.getGoodAt(position));
		// Running this on every bind lets the loader point a recycled ImageView at this row's
		// photo URL.
		ImageLoader.getInstance().displayImage(data.getPhotoUrl(position), holder.photoView);
		return convertView;
	}
}
