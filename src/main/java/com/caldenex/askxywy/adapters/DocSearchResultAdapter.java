/*
 * Renders doctor search results. Each row shows a photo, a star mark, the name, expert and
 * register badges, the clinic, department, rank and hospital, a rating, and online and phone
 * prices. The list given to the constructor is kept and grown by appendItems, which refreshes the
 * view for paging. getView fills a recycled holder. Each condition picks between showing and
 * hiding a view, or between a price and the 未开通 label.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.SearchResultItems;

import java.util.ArrayList;

public class DocSearchResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and extended in place by appendItems, so it must be non-null; getCount
     * reads its size.
     */
    private ArrayList<SearchResultItems> items;

    public DocSearchResultAdapter(ArrayList<SearchResultItems> items, Context context) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Final so that the click listener can read the same item later.
        final SearchResultItems item = items.get(i);
        DocSearchViewHolder holder;
        if (null == view){
            view = View.inflate(context, R.layout.layout_item_doc_search_list, null);
            holder = new DocSearchViewHolder();
            holder.rootView = view.findViewById(R.id.root_view);
            holder.headImg = (ImageView) view.findViewById(R.id.head_img);
            holder.starImg = (ImageView) view.findViewById(R.id.head2);
            holder.docNameTv = (TextView) view.findViewById(R.id.doc_name);
            holder.expertTv = (TextView) view.findViewById(R.id.expert_tv);
            holder.registerTv = (TextView) view.findViewById(R.id.register_tv);
            holder.jobTitleTv = (TextView) view.findViewById(R.id.job_title_tv);
            holder.departTv = (TextView) view.findViewById(R.id.depart_tv);
            holder.rankTv = (TextView) view.findViewById(R.id.rank_tv);
            holder.hospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
            holder.evaluationTv = (TextView) view.findViewById(R.id.stat_evaluation_tv);
            holder.helpsTv = (TextView) view.findViewById(R.id.stat_helps_tv);
            holder.goodAtTv = (TextView) view.findViewById(R.id.goodat_tv);
            holder.onlinePriceTv = (TextView) view.findViewById(R.id.odl_price_tv);
            holder.telPriceTv = (TextView) view.findViewById(R.id.tel_price_tv);
            holder.imgTxtTv = (TextView) view.findViewById(R.id.img_txt_tv);
            holder.telTv = (TextView) view.findViewById(R.id.tel_tv);
            // The layout's original labels are saved once per inflated row, so a recycled row that
            // showed 未开通 can have its heading restored.
            holder.imgTxtLabel = holder.imgTxtTv.getText();
            holder.telLabel = holder.telTv.getText();
            view.setTag(holder);
        }else {
            holder = (DocSearchViewHolder) view.getTag();
        }
        if (!TextUtils.isEmpty(item.getPhoto())){
            ImageDisplayHelper.getInstance().displayFamilyHeader(item.getPhoto(), holder.headImg);
        }else {
            // Clearing the drawable keeps a recycled row from showing the previous doctor's photo.
            holder.headImg.setImageDrawable(null);
        }
        // Any non-empty is_star value shows the star; its content is not checked.
        if (!TextUtils.isEmpty(item.getIs_star())){
            holder.starImg.setVisibility(View.VISIBLE);
        }else {
            holder.starImg.setVisibility(View.GONE);
        }

        holder.docNameTv.setText(item.getName());
        // Only doctor_type "1" shows the expert badge; any other value or an empty one hides it.
        if (!TextUtils.isEmpty(item.getDoctor_type()) && item.getDoctor_type().equals("1")){
            holder.expertTv.setVisibility(View.VISIBLE);
        }else {
            holder.expertTv.setVisibility(View.GONE);
        }

        // rank_id is parsed as an int. Above 4 hides registerTv, 4 or below shows it, and an empty
        // value hides it. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getRank_id()) && Integer.parseInt(item.getRank_id()) > 4){
            holder.registerTv.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(item.getRank_id()) && Integer.parseInt(item.getRank_id()) <= 4){
            holder.registerTv.setVisibility(View.VISIBLE);
        }else {
            holder.registerTv.setVisibility(View.GONE);
        }
        holder.jobTitleTv.setText(item.getClinic());
        holder.departTv.setText(item.getFirst_depart());
        holder.rankTv.setText(item.getRank());
        holder.hospitalTv.setText(item.getHopsital());
        // The rating, helps count, specialty, click listener and online price are set only when
        // stat_evaluation is non-null; otherwise only the click listener is cleared.
        if (item.getStat_evaluation() != null){
            // The value is parsed as a float, so "4" displays as "4.0", and a non-numeric string
            // throws NumberFormatException.
            holder.evaluationTv.setText("综合评分:" + Float.parseFloat(item.getStat_evaluation()));
            holder.helpsTv.setText("帮助人数:" + item.getStat_helps());
            holder.goodAtTv.setText(item.getGoodat());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the doctor page by user_id, with an empty string as the second
                    // argument.
                    DocPageActivity.start(context, item.getUser_id(), "");
                }
            });
            if (item.getDoc_im_price_json() != null){
                // Shows ask_amount followed by 元 and restores the saved label in case the row last
                // said 未开通.
                holder.onlinePriceTv.setText(item.getDoc_im_price_json().getAsk_amount() + "元");
                holder.imgTxtTv.setText(holder.imgTxtLabel);
            }else{
                holder.onlinePriceTv.setText("");
                holder.imgTxtTv.setText("未开通");
            }
        }else {
            holder.rootView.setOnClickListener(null);
        }
        if (item.getDoc_tel_fee_json() != null){
            // 电话咨询取最低价格
            double price = 0;
            for(int j = 0; j < item.getDoc_tel_fee_json().size(); j++){
                if (j == 0){
                    price = item.getDoc_tel_fee_json().get(j).getPrice();
                }else {
                    if (price > item.getDoc_tel_fee_json().get(j).getPrice()){
                        price = item.getDoc_tel_fee_json().get(j).getPrice();
                    }
                }
            }
            holder.telPriceTv.setText(price + "");
            holder.telTv.setText(holder.telLabel);
        }else {
            holder.telPriceTv.setText("");
            holder.telTv.setText("未开通");
        }

        return view;
    }

    /**
     * Appends to the end of the shared list and refreshes; newItems must be non-null.
     */
    public void appendItems(ArrayList<SearchResultItems> newItems){
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views plus the two labels read from the layout at inflation.
     */
    static class DocSearchViewHolder{
        View rootView;
        ImageView headImg;
        ImageView starImg;
        TextView docNameTv;
        TextView expertTv;
        TextView registerTv;
        TextView jobTitleTv;
        TextView departTv;
        TextView rankTv;
        TextView hospitalTv;
        TextView evaluationTv;
        TextView helpsTv;
        TextView goodAtTv;
        TextView onlinePriceTv;
        TextView imgTxtTv;
        TextView telPriceTv;
        TextView telTv;
        CharSequence imgTxtLabel;
        CharSequence telLabel;
    }
}
