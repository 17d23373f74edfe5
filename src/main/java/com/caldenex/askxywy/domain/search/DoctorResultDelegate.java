/*
 * Binds a type 2 search result (a doctor) into the doctor search row. It loads or clears the
 * avatar, toggles badges from string flags, fills the name, department, hospital, rating and help
 * count, shows the image-text price and the cheapest phone price, and opens the doctor page on
 * tap.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DoctorResultDelegate implements ItemViewDelegate<SearchResultItems> {

    private Context context;

    public DoctorResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_doc_search_list;
    }

    @Override
    public boolean isForViewType(SearchResultItems item, int position) {
        // Type 2 is the code SearchResultFragment.parseItems stamps on doctor items.
        return 2 == item.getType();
    }

    @Override
    public void convert(ViewHolder holder, final SearchResultItems item, int position) {
        // With no photo the drawable is cleared, so a recycled row does not keep the previous
        // doctor's avatar.
        if (!TextUtils.isEmpty(item.getPhoto())) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(item.getPhoto(),
                    (ImageView) holder.getView(R.id.head_img));
        } else {
            ((ImageView) holder.getView(R.id.head_img)).setImageDrawable(null);
        }
        // Presence alone decides: any non-empty is_star, even "0", shows head2.
        if (!TextUtils.isEmpty(item.getIs_star())){
            holder.setVisible(R.id.head2, true);
        }else{
            holder.setVisible(R.id.head2, false);
        }
        holder.setText(R.id.doc_name, item.getName());

        // Only the exact string "1" shows expert_tv; the isEmpty check runs first, so a null
        // doctor_type never reaches equals.
        if(!TextUtils.isEmpty(item.getDoctor_type()) && item.getDoctor_type().equals("1")){
            holder.setVisible(R.id.expert_tv, true);
        }else{
            holder.setVisible(R.id.expert_tv, false);
        }
        // A non-empty rank_id must be numeric, or parseInt throws NumberFormatException. An empty
        // rank_id hides register_tv.
        if(!TextUtils.isEmpty(item.getRank_id()) &&Integer.parseInt(item.getRank_id())>4){
            // For example, rank_id "5" hides register_tv, while "4" or "1" shows it.
            holder.setVisible(R.id.register_tv, false);
        }else if(!TextUtils.isEmpty(item.getRank_id()) &&Integer.parseInt(item.getRank_id())<=4){
            holder.setVisible(R.id.register_tv, true);
        }else{
            holder.setVisible(R.id.register_tv, false);
        }
        holder.setText(R.id.job_title_tv, item.getClinic());
        holder.setText(R.id.depart_tv, item.getFirst_depart());
        holder.setText(R.id.rank_tv, item.getRank());
        holder.setText(R.id.hospital_tv, item.getHopsital());
        // The value is parsed to float before display, so "4.50" shows as 4.5 and a non-numeric
        // string throws NumberFormatException; a null value leaves the view's text untouched.
        if (item.getStat_evaluation() != null) {
            holder.setText(R.id.stat_evaluation_tv, "综合评分:" +
                    Float.parseFloat(item.getStat_evaluation()));
        }
        holder.setText(R.id.stat_helps_tv, "帮助人数:" + item.getStat_helps());

        holder.setText(R.id.goodat_tv, item.getGoodat());

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener captures its own final item, so a tap opens the page for
                // that row's user_id, with an empty string as the second argument.
                DocPageActivity.start(context, item.getUser_id(), "");


            }
        });

        //价格
        if(item.getDoc_im_price_json()!=null){
            // When the IM price object exists, its ask_amount is shown with a "元" suffix;
            // otherwise "未开通" is written to img_txt_tv.
            holder.setText(R.id.odl_price_tv, item.getDoc_im_price_json().getAsk_amount() +
                    "元");
        }else{
            holder.setText(R.id.img_txt_tv, "未开通");
        }
        if(item.getDoc_tel_fee_json()!=null){
            // Finds the lowest phone fee: for prices 30, 20, 50, tmp goes 30, then 20, then stays
            // 20, so "20.0" is shown; an empty list leaves tmp at 0 and shows "0.0".
            double tmp = 0;
            for (int i = 0; i < item.getDoc_tel_fee_json().size(); i++) {
                if (i == 0) {
                    tmp = item.getDoc_tel_fee_json().get(i).getPrice();
                }else if(tmp > item.getDoc_tel_fee_json().get(i).getPrice()){
                    tmp = item.getDoc_tel_fee_json().get(i).getPrice();
                }
            }
            holder.setText(R.id.tel_price_tv, tmp+"");
        }else{
            holder.setText(R.id.tel_tv, "未开通");
        }

    }
}
