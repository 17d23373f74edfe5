/*
 * Shows patient reviews of a phone doctor in item_phone_doctor_evaluete rows. The base adapter
 * creates an EvaluateViewHolder per row and passes each item to bindData. bindData casts the item
 * and fills the disease name, two star ratings, the review text and the reviewer's name. When the
 * review has no user name, the masked user id is shown instead.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.PhoneDocEvaluateListBean;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;

public class DoctorEvaluateAdapter extends BaseRecyclerAdapter<PhoneDocEvaluateListBean> {

    public DoctorEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateViewHolder(parent, R.layout.item_phone_doctor_evaluete);
    }

    class EvaluateViewHolder extends BaseViewHolder {

        TextView diseaseNameView;
        RatingBar effectStarBar;
        RatingBar attitudeStarBar;
        TextView contentView;
        TextView patientNameView;

        public EvaluateViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            diseaseNameView = (TextView) findView(R.id.tv_disease_name);
            effectStarBar = (RatingBar) findView(R.id.tb_effect_star);
            attitudeStarBar = (RatingBar) findView(R.id.tb_attitude_star);
            contentView = (TextView) findView(R.id.tv_evaluete_content);
            patientNameView = (TextView) findView(R.id.tv_patient_name);
        }

        public void bindEvaluate(PhoneDocEvaluateListBean bean) {
            diseaseNameView.setText(bean.getIllname());
            // Effect and attitude arrive as strings and are parsed as floats for the star bars; a
            // non-numeric value throws NumberFormatException.
            effectStarBar.setRating(Float.valueOf(bean.getEffect()));
            attitudeStarBar.setRating(Float.valueOf(bean.getAttitude()));
            contentView.setText(bean.getContent());
            patientNameView.setText(TextUtils.isEmpty(bean.getUsername()) ? maskUserName(bean.getUserid()) : bean.getUsername());
        }

        /**
         * Keeps the first two characters, replaces each later one with '*', then prefixes "会员";
         * "1234567" becomes "会员12*****", and an id of two characters or fewer only gains the
         * prefix.
         */
        private String maskUserName(String name) {
            StringBuilder nameBuilder = new StringBuilder(name);

            for (int i = 0; i < nameBuilder.length(); i++)
                if (i >= 2)
                    nameBuilder.setCharAt(i, '*');

            nameBuilder.insert(0, "会员");
            return nameBuilder.toString();
        }

        @Override
        public void bindData(Object data) {
            // data must be a PhoneDocEvaluateListBean, or the cast throws ClassCastException.
            bindEvaluate((PhoneDocEvaluateListBean) data);
        }
    }
}
