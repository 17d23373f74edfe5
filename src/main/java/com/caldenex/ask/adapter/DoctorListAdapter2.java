/*
 * Binds family-doctor rows from the family_doctor_list_item layout to the DoctorDataManager given
 * at construction, reading every field by position. It reuses DoctorAdapter's row holder for the
 * shared views and loads the photo through Universal Image Loader.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.DoctorDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The family doctors on sale: photo, name, title, department, hospital, speciality and monthly price.
 */
public final class DoctorListAdapter2 extends BaseAdapter {

	private Context context;
	private DoctorDataManager dataManager;

	public DoctorListAdapter2(Context context, DoctorDataManager dataManager) {
		this.context = context;
		this.dataManager = dataManager;
	}

	@Override
	public final int getCount() {
		return dataManager.getCount();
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
		// A new row is inflated and gets a holder stored as its tag. A recycled row hands that
		// holder back, so the cast relies on the row having been made by this adapter.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, parent, false);
			holder = new DoctorAdapter.DoctorRowHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DoctorAdapter.DoctorRowHolder) convertView.getTag();
		}
		// The price goes to jiage_txt below, found again on every bind, because the shared
		// holder's price view is bound to money_txt.
		holder.nameView.setText(dataManager.getName(position));
		holder.titleView.setText(dataManager.getTitle(position));
		holder.departmentView.setText(dataManager.getDepartment(position));
		holder.hospitalView.setText(dataManager.getHospital(position));
		holder.goodAtView.setText(dataManager.getGoodAt(position));
		((TextView) convertView.findViewById(R.id.jiage_txt)).setText(dataManager.getPrice(position));
		ImageLoader.getInstance().displayImage(dataManager.getPhotoUrl(position), holder.photoView);
		return convertView;
	}
}
