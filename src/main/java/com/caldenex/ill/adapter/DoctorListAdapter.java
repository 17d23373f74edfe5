/*
 * Binds DoctorSource to the family_doctor_list_item layout. It writes the name, the title, the
 * hospital and the speciality, then asks ImageLoader for the photo. The list is empty until
 * setDataSource is called.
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
import com.caldenex.doc.data.DoctorSource;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The doctors of a department's illness: photo, name, title, hospital and speciality.
 */
public final class DoctorListAdapter extends BaseAdapter {

	private Context context;
	private DoctorSource dataSource;

	public DoctorListAdapter(Context context) {
		this.context = context;
	}

	public void setDataSource(DoctorSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		// With no source the count is 0, so the getView calls, which read dataSource directly,
		// never happen.
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself; callers index the source with it.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only without a recycled view, so every field below is reset on each bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.docNasme)).setText(dataSource.getName(pos));
		((TextView) convertView.findViewById(R.id.docTitle)).setText(dataSource.getTitle(pos));
		((TextView) convertView.findViewById(R.id.hospitalName)).setText(dataSource.getHospital(pos));
		((TextView) convertView.findViewById(R.id.goodAt)).setText(dataSource.getGoodAt(pos));
		// Called on every bind, recycled or not, so the image view is pointed at this row's photo
		// URL each time.
		ImageLoader.getInstance().displayImage(dataSource.getPhotoUrl(pos), (ImageView) convertView.findViewById(R.id.doc_head));
		return convertView;
	}
}
