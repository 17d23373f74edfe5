/*
 * Shows DoctorBean items through DelegateListAdapter with a single HotDoctorItemDelegate, so every
 * row uses that one delegate's layout and binding.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;

import com.caldenex.askxywy.doctoritem.HotDoctorItemDelegate;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.uilibrary.adapter.base.DelegateListAdapter;

public class DoctorInfoAdapter extends DelegateListAdapter<DoctorBean> {
    public DoctorInfoAdapter(Context context) {
        super(context);
        addItemViewDelegate(new HotDoctorItemDelegate(context));
    }
}
