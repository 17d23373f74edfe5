/*
 * Binds discounted family-doctor offers into item_timed_promotions rows for a BaseRecyclerAdapter.
 * The base adapter gets a DiscountDocViewHolder from createItemViewHolder. That holder looks up
 * its views once, then takes each entity through bindData, which casts it and calls
 * bindDiscountDoc. Binding fills the discount badge and promotion price from the free flag and the
 * discount, and fills the doctor's details and prices from the entity. It also sets a sign-up
 * click that logs an event and opens the doctor's URL.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DiscountFamilyDocEntity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.views.SlantedTextView;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;

public class DiscountFamilyDocAdapter extends BaseRecyclerAdapter<DiscountFamilyDocEntity> {

    public DiscountFamilyDocAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DiscountDocViewHolder(parent, R.layout.item_timed_promotions);
    }

    class DiscountDocViewHolder extends BaseViewHolder {

        private SlantedTextView discountView;
        private ImageView photoView;
        private TextView doctorNameView;
        private RatingBar ratingBar;
        private TextView appraiseView;
        private TextView titleView;
        private TextView departmentView;
        private TextView serviceCountView;
        private TextView hospitalView;
        private TextView promotionPriceView;
        private TextView originPriceView;
        private TextView timeView;
        private TextView remainView;
        private TextView signedView;

        public DiscountDocViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            discountView = (SlantedTextView) findView(R.id.tv_discount);
            photoView = (ImageView) findView(R.id.doctor_photo);
            doctorNameView = (TextView) findView(R.id.tv_doctor_name);
            ratingBar = (RatingBar) findView(R.id.rb_appraise);
            appraiseView = (TextView) findView(R.id.tv_apprise);
            titleView = (TextView) findView(R.id.tv_doctor_title);
            departmentView = (TextView) findView(R.id.tv_doctor_department);
            hospitalView = (TextView) findView(R.id.tv_doctor_hospital);
            promotionPriceView = (TextView) findView(R.id.tv_price_promitions);
            originPriceView = (TextView) findView(R.id.tv_price_origin);
            // setFlags replaces the paint's whole flag set, so the original price is drawn struck
            // through and anti-aliased, with no other paint flags kept.
            originPriceView.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            serviceCountView = (TextView) findView(R.id.tv_service_count);
            timeView = (TextView) findView(R.id.tv_time);
            remainView = (TextView) findView(R.id.tv_remain);
            signedView = (TextView) findView(R.id.tv_signed);
        }

        public void bindDiscountDoc(final DiscountFamilyDocEntity entity) {
            // The free flag arrives as a numeric string and is truncated to an int, so "1" and
            // "1.0" both mean free while "0.9" becomes 0; a non-numeric value throws
            // NumberFormatException.
            String free = entity.getTimelistfree();
            // When the flag is null or empty, neither the badge nor the promotion price is
            // written, so a recycled row keeps what it showed for an earlier entity.
            if (!TextUtils.isEmpty(free)) {
                int freeInt = (int) Float.parseFloat(free);
                switch (freeInt) {
                    case 1://免费
                        discountView.setVisibility(View.VISIBLE);
                        discountView.setTextResource(R.string.free);
                        promotionPriceView.setText(R.string.free);
                        break;
                    default:
                        // A discount of 0 hides the badge; any other value is shown followed by "
                        // 折", so 8 becomes "8 折".
                        if (entity.getDiscount() == 0)
                            discountView.setVisibility(View.GONE);
                        else {
                            discountView.setVisibility(View.VISIBLE);
                            discountView.setText(entity.getDiscount() + " 折");
                        }
                        // With a week price of 20 and a month price of 60 this reads "限促：¥20/周
                        // ¥60/月 ", with a trailing space.
                        promotionPriceView.setText("限促：¥" + entity.getZheweekprice() + "/周" + " ¥" + entity.getZhemonprice() + "/月" + " ");
                        break;
                }
            }

            ImageDisplayHelper.getInstance()
                    .displayWithResId(entity.getPhoto(), photoView, R.drawable.home_family_doctor);
            doctorNameView.setText(entity.getRealname());
            // The score is trimmed before parsing, so " 4.5" gives 4.5 stars and the text "4.5分";
            // a non-numeric score throws NumberFormatException.
            String score = entity.getScore().trim();
            ratingBar.setRating(Float.valueOf(score));
            appraiseView.setText(score + "分");
            departmentView.setText(entity.getDepart());
            titleView.setText(entity.getJob());
            serviceCountView.setText("已帮助：" + entity.getOrdernum() + "人");
            hospitalView.setText(entity.getHospital());
            originPriceView.setText("原价：¥" + entity.getWeekprice() + "/周" + " ¥" + entity.getMonprice() + "/月" + " ");
            // Full-width commas are stripped from the remaining-time text before it is shown.
            timeView.setText(entity.getLasttime().replace("，", ""));
            remainView.setText("剩余" + entity.getLastnum() + "人");

            signedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged before the doctor's URL is routed, so it is recorded
                    // even if routing fails.
                    AnalyticsTracker.trackEvent(context, "b_promotion_ljqy");
                    UrlRouter.openUrl(context, entity.getDoctor_url());
                    TimedPromotionsActivity activity = context instanceof TimedPromotionsActivity ? (TimedPromotionsActivity)context : null;
                    switch (activity.pageSize){
                        default:
                            break;
                    }

                }
            });
        }

        @Override
        public void bindData(Object data) {
            // data must be a DiscountFamilyDocEntity, or the cast throws ClassCastException.
            bindDiscountDoc((DiscountFamilyDocEntity) data);
        }
    }
}
