/*
 * Binds picture messages of item type AskQuestionBean.TYPE_5, loading the image and opening a
 * one-image preview on tap. Through isReplied it also reports whether it has bound any such row.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.PhotoPreviewActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;

public class AskQuestionPicDocDelegate implements ItemViewDelegate<AskQuestionBean> {


    private Context context;
    /**
     * Set to true on the first convert call and never reset. isReplied therefore tells whether
     * this instance has bound at least one TYPE_5 row, not whether one is in the current data.
     */
    private boolean replied = false;

    public AskQuestionPicDocDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question_pic_doc;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {
        return item.getType() == AskQuestionBean.TYPE_5;
    }

    @Override
    public void convert(ViewHolder holder,final AskQuestionBean bean, final int position) {
        replied = true;
        
        ImageLoader.getInstance().displayImage(bean.getPicture(), (ImageView) holder.getView(R.id.ask_question_pic_img_doc));
        holder.setOnClickListener(R.id.ask_question_pic_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picture = bean.getPicture();
                // Unlike the type-3 picture row, this row has no failure icon; a tap only previews
                // this single picture by its URL.
                ArrayList<PhotoInfo> photoList = new ArrayList<>();
                PhotoInfo photoInfo =new PhotoInfo();
                photoInfo.setNetWorkUrl(picture);
                photoList.add(photoInfo);
                PhotoPreviewActivity.start(context, photoList);
            }
        });
    }

    public boolean isReplied() {
        return replied;
    }
}
