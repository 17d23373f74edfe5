/*
 * Binds a type 1 search result (a hospital) into the hospital row: name, optional grade,
 * introduction, and the department, doctor, registration and image-text consult counts. A tap
 * opens HospitalResultDetailActivity for that item's id.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HospitalResultDelegate implements ItemViewDelegate<SearchResultItems> {

    private Context context;

    public HospitalResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_hospital_search_list;
    }

    @Override
    public boolean isForViewType(SearchResultItems item, int position) {
        // Type 1 is the code SearchResultFragment.parseItems gives hospital items.
        return 1 == item.getType();
    }

    @Override
    public void convert(ViewHolder holder, final SearchResultItems items, int position) {
        holder.setText(R.id.hospital_tv, items.getName());
        // An empty or null rank hides the grade view instead of showing blank text.
        if (!TextUtils.isEmpty(items.getRank())) {
            holder.setText(R.id.hospital_grade_tv, items.getRank());
            holder.setVisible(R.id.hospital_grade_tv, true);
        }else{
            holder.setVisible(R.id.hospital_grade_tv, false);

        }

        // register_tv is hidden only for the exact string "0"; any other value shows it, and the
        // count must be non-null because equals is called on it.
        if (items.getImage_text_consult_count().equals("0")) {
            holder.setVisible(R.id.register_tv, false);
        }else{
            holder.setVisible(R.id.register_tv, true);
        }

        holder.setText(R.id.hospital_introduction_tv, items.getIntroduce());
        holder.setText(R.id.department_num_tv, items.getDepart_count());
        holder.setText(R.id.doc_num_tv, items.getDoctor_count());
        holder.setText(R.id.register_num_tv, items.getRegistor_count());


        holder.setText(R.id.text_pic_num_tv, items.getImage_text_consult_count());

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hospital id is passed under the "id" extra key.
                context.startActivity(new Intent(context,
                        HospitalResultDetailActivity.class)
                        .putExtra("id", items.getId()));
            }
        });
    }
}
