package com.caldenex.askxywy.domain.search;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.DoctorBean;

public class DoctorItemDelegate implements com.d.a.a.a.a_2<DoctorBean> {

    @Override
    public int a() {
        return R.layout.layout_item_doc_search_list;
    }

    /**
     * Returns true for every item, so it claims each DoctorBean at any position.
     */
    @Override
    public boolean a(DoctorBean item, int position) {
        return true;
    }

    @Override
    public void a(com.d.a.a.a.c holder, final DoctorBean doctor, int position) {


    }
}
