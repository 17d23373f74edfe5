/*
 * Shows online-consultation modules as rows with an image, a main title and a subtitle, reading
 * the inherited items list and context from BaseListAdapter. It matches FamousDoctorAdapter except
 * for the item_online_consultation_special layout.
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

public class SpecialDiseaseAdapter extends BaseListAdapter<OnlineConsultationModular> {

    public SpecialDiseaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpecialViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_consultation_special, parent, false);
            holder = new SpecialViewHolder();
            holder.diseaseTv = (TextView) convertView.findViewById(R.id.special_disease);
            holder.describeTv = (TextView) convertView.findViewById(R.id.special_disease_describe);
            holder.imageView = (ImageView) convertView.findViewById(R.id.special_imageview);
            convertView.setTag(holder);
        } else {
            holder = (SpecialViewHolder) convertView.getTag();
        }
        // The inherited items list is indexed directly by position, so it must hold at least
        // getCount entries.
        final OnlineConsultationModular modular = items.get(position);
        // The image is requested through the shared ImageDisplayHelper instance on every bind,
        // including binds of recycled rows.
        ImageDisplayHelper.getInstance().displayCornerless(modular.getImg_url(), holder.imageView);
        holder.diseaseTv.setText(modular.getMain_title());
        holder.describeTv.setText(modular.getSub_title());
        return convertView;
    }

    /**
     * Caches the three row views so that lookups happen only on inflation.
     */
    private class SpecialViewHolder {
        private ImageView imageView;
        private TextView diseaseTv;
        private TextView describeTv;
    }
}
