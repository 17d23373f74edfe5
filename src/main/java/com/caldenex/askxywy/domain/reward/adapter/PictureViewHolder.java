/*
 * Holds the image view and the delete button of one photo tile, looked up once per holder so that
 * binding does not repeat the view search.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;

class PictureViewHolder extends RecyclerView.ViewHolder {

    ImageView pictureView;
    ImageView deleteView;

    public PictureViewHolder(View itemView) {
        super(itemView);
        pictureView = (ImageView) itemView.findViewById(R.id.question_picture_imageview);
        deleteView = (ImageView) itemView.findViewById(R.id.question_picture_delete);
    }

}
