/*
 * Shows online-consultation modules as rows with an image, a main title and a subtitle, reading
 * the inherited items list and context from BaseListAdapter. It differs from SpecialDiseaseAdapter
 * only in the row layout it inflates.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.OnlineConsultationModular;

public class FamousDoctorAdapter extends BaseListAdapter<OnlineConsultationModular> {

    public FamousDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamousDoctorViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_consultation_famous_doctor, parent, false);
            holder = new FamousDoctorViewHolder();
            holder.diseaseTv = (TextView) convertView.findViewById(R.id.special_disease);
            holder.describeTv = (TextView) convertView.findViewById(R.id.special_disease_describe);
            holder.imageView = (ImageView) convertView.findViewById(R.id.special_imageview);
            convertView.setTag(holder);
        } else {
            holder = (FamousDoctorViewHolder) convertView.getTag();
        }
        // The inherited items list is indexed directly by position, so it must hold at least
        // getCount entries.
        final OnlineConsultationModular modular = items.get(position);
        // Every bind requests the image through the shared ImageDisplayHelper instance, including
        // binds of recycled rows.
        ImageDisplayHelper.getInstance().displayCornerless(modular.getImg_url(), holder.imageView);
        holder.diseaseTv.setText(modular.getMain_title());
        holder.describeTv.setText(modular.getSub_title());
        return convertView;
    }

    /**
     * Caches the three row views so that findViewById runs only on inflation.
     */
    private class FamousDoctorViewHolder {
        private ImageView imageView;
        private TextView diseaseTv;
        private TextView describeTv;
    }
}
