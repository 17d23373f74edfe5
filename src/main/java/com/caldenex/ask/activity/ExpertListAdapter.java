/*
 * Binds RecommendExpertListActivity's expertLoader to list rows. Counts and fields are read from
 * the loader on each call, so the rows follow whatever the last load left there.
 */
package com.caldenex.ask.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;

/** The recommended experts: photo, name, title, hospital and what each is good at. */
final class ExpertListAdapter extends BaseAdapter {

    private final RecommendExpertListActivity activity;

    ExpertListAdapter(RecommendExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.expertLoader.getCount();
    }

    @Override
    public Object getItem(int position) {
        // The item is the expert's name and the id is just the position, so rows have no stable
        // ids.
        return activity.expertLoader.getName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates family_doctor_list_item
        // otherwise. Every text field and the photo are set again, so a reused row shows only the
        // current expert.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.family_doctor_list_item, parent, false);
        ((TextView) row.findViewById(R.id.docNasme)).setText(activity.expertLoader.getName(position));
        ((TextView) row.findViewById(R.id.docTitle)).setText(activity.expertLoader.getTitle(position));
        ((TextView) row.findViewById(R.id.docDepartment)).setText(activity.expertLoader.getDepartment(position));
        ((TextView) row.findViewById(R.id.hospitalName)).setText(activity.expertLoader.getHospital(position));
        ((TextView) row.findViewById(R.id.goodAt)).setText(activity.expertLoader.getGoodAt(position));
        // The photo loads through the activity's imageLoader with the activity's display options.
        activity.imageLoader.displayImage(activity.expertLoader.getPhotoUrl(position),
                (ImageView) row.findViewById(R.id.doc_head), RecommendExpertListActivity.displayOptions());
        return row;
    }
}
