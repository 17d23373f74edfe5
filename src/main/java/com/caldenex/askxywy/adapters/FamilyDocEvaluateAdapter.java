/*
 * Lists evaluation entries in a RecyclerView. Each row inflates item_family_doctor_evaluete, and
 * an inner holder fills a name text, a rating bar and a content text from one
 * FamilyDocEvaluateListBean.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.FamilyDocEvaluateListBean;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;

/**
 * 评论列表adapter
 */

public class FamilyDocEvaluateAdapter extends BaseRecyclerAdapter<FamilyDocEvaluateListBean> {

    public FamilyDocEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new EvaluateViewHolder(parent, R.layout.item_family_doctor_evaluete);
    }

    class EvaluateViewHolder extends BaseViewHolder {

        TextView patientNameView;

        RatingBar ratingView;

        TextView contentView;

        public EvaluateViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            patientNameView = (TextView) findView(R.id.tv_patient_name);
            ratingView = (RatingBar) findView(R.id.rb_patient_star);
            contentView = (TextView) findView(R.id.tv_evaluete_content);
        }

        @Override
        public void bind(Object data) {
            // Data that is not a FamilyDocEvaluateListBean throws ClassCastException here.
            bindEvaluate((FamilyDocEvaluateListBean) data);
        }

        public void bindEvaluate(FamilyDocEvaluateListBean evaluateBean) {
            // Appending an empty string turns the uid into a CharSequence, so setText is given
            // text even when the uid is numeric.
            patientNameView.setText(evaluateBean.getG_uid()+"");
            // When the value is a String, Float.valueOf throws on text that is not a number.
            ratingView.setRating(Float.valueOf(evaluateBean.getG_stat()));
            contentView.setText(evaluateBean.getG_cons());
        }
    }

}
