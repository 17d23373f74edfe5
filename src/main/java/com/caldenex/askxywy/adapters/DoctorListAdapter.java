/*
 * Shows DoctorBean items through DelegateListAdapter with a single FamilyDoctorItemDelegate that
 * renders every row; it differs from DoctorInfoAdapter only in that delegate.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;

import com.caldenex.askxywy.doctoritem.FamilyDoctorItemDelegate;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.uilibrary.adapter.base.DelegateListAdapter;

public class DoctorListAdapter extends DelegateListAdapter<DoctorBean> {
    public DoctorListAdapter(Context context) {
        super(context);
        addItemViewDelegate(new FamilyDoctorItemDelegate(context));
    }
}
