/*
 * Row delegate for DoctorBean lists that inflates the doctor search row layout and accepts every
 * item it is asked about, so in an adapter holding only this delegate all rows share that layout.
 */
package com.caldenex.askxywy.domain.search;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DoctorItemDelegate implements ItemViewDelegate<DoctorBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_doc_search_list;
    }

    @Override
    public boolean isForViewType(DoctorBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final DoctorBean doctor, int position) {


    }
}
