/*
 * Binds ExpertList to the same family_doctor_list_item layout the doctor list uses. It writes the
 * name, the title and the hospital, then asks ImageLoader for the photo. The list is empty until
 * setExpertList is called.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.doc.data.ExpertList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The experts for an illness: photo, name, title and hospital.
 */
public final class ExpertAdapter extends BaseAdapter {

	private Context context;
	private ExpertList expertList;

	public ExpertAdapter(Context context) {
		this.context = context;
	}

	public void setExpertList(ExpertList expertList) {
		this.expertList = expertList;
	}

	@Override
	public int getCount() {
		// A zero count without a list keeps getView from reading a null expertList.
		return expertList == null ? 0 : expertList.getCount();
	}

	@Override
	public Object getItem(int pos) {
		// The position stands in for the item.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This layout also has a speciality field, and nothing here writes it, so that field
			// keeps the layout's own text.
			convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.docNasme)).setText(expertList.getName(pos));
		((TextView) convertView.findViewById(R.id.docTitle)).setText(expertList.getTitle(pos));
		((TextView) convertView.findViewById(R.id.hospitalName)).setText(expertList.getHospital(pos));
		// Requested on every bind, so a recycled row's image view is pointed at this expert's
		// photo URL.
		ImageLoader.getInstance().displayImage(expertList.getPhotoUrl(pos), (ImageView) convertView.findViewById(R.id.doc_head));
		return convertView;
	}
}
