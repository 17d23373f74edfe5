/*
 * Holds the views of one familydoctor_item row, each looked up by id once in the constructor.
 * Clicks on its layout view go to the adapter's ItemClickListener with the current adapter
 * position, while the other views get their content and handlers from FamilyDoctorAdapter's bind.
 */
package com.caldenex.askxywy.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;

class FamilyDoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView expertText,moreText,nameText,teachText,hospitalDepartText,goodJobText,weekText,yueText,serviceNumText;
    ImageView headerImage;
    LinearLayout layout;
    RatingBar starRating;
    private FamilyDoctorAdapter.ItemClickListener clickListener;

    public FamilyDoctorViewHolder(View itemView,FamilyDoctorAdapter.ItemClickListener listener) {
        super(itemView);
        clickListener = listener;

        expertText = (TextView)itemView.findViewById(R.id.expert_tv);
        moreText = (TextView) itemView.findViewById(R.id.more_tv);
        headerImage = (ImageView) itemView.findViewById(R.id.header_image);
        nameText = (TextView) itemView.findViewById(R.id.name_tv);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        starRating  = (RatingBar) itemView.findViewById(R.id.star_view);
        teachText = (TextView) itemView.findViewById(R.id.teach_tv);
        hospitalDepartText = (TextView)itemView.findViewById(R.id.hospitalanddepart);
        goodJobText = (TextView) itemView.findViewById(R.id.goodjob);
        weekText = (TextView) itemView.findViewById(R.id.week_tv);
        yueText = (TextView) itemView.findViewById(R.id.yue_tv);
        serviceNumText = (TextView) itemView.findViewById(R.id.service_num);

        // Only the layout view triggers onItemClick; this holder wires no click handling for the
        // row root or its other children.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // bound position, and that value is passed on unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
