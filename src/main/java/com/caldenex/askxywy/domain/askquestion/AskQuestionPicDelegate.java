/*
 * Binds picture messages of item type 3 in the ask-question list. convert loads the image and
 * opens a full-screen preview on tap. It shows a failure icon when the item is not marked
 * successful. When that icon is tapped, it hands the item and its position to the optional
 * listener.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.base.ResultListener;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.PhotoPreviewActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;

public class AskQuestionPicDelegate implements ItemViewDelegate<AskQuestionBean> {


    private Context context;
    /**
     * Null when the one-argument constructor is used, in which case tapping the failure icon does
     * nothing.
     */
    private ResultListener callback;

    public AskQuestionPicDelegate(Context context) {
        this.context = context;
    }

    public AskQuestionPicDelegate(Context context,ResultListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question_pic;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder,final AskQuestionBean bean, final int position) {
        ImageLoader.getInstance().displayImage(bean.getPicture(), (ImageView) holder.getView(R.id.ask_question_pic_img));
        holder.setOnClickListener(R.id.ask_question_pic_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picture = bean.getPicture();
                // The preview receives a one-element list holding only this picture's URL as a
                // network photo.
                ArrayList<PhotoInfo> photoList = new ArrayList<>(); 
                PhotoInfo photoInfo =new PhotoInfo(); 
                photoInfo.setNetWorkUrl(picture);
                photoList.add(photoInfo);
                PhotoPreviewActivity.start(context, photoList);
            }
        });


        // Visibility is set in both branches so a reused holder does not keep the previous item's
        // icon state.
        if (!bean.getIs_success()) {
            holder.getView(R.id.im_pic_fail_img).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.im_pic_fail_img).setVisibility(View.GONE);
        }

        holder.getView(R.id.im_pic_fail_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The bundle carries the adapter position under ACTION_DATA_POS and the bean
                    // under ACTION_DATA_ITEM, and is sent with result code 1.
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTION_DATA_POS", position);
                    bundle.putSerializable("ACTION_DATA_ITEM", bean);
                    callback.onResult(1, bundle);
                }
            }
        });
    }
}
