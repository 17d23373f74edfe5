/*
 * Holds a list of DoctorBean rows drawn by one DoctorItemDelegate; setDoctors replaces the list
 * contents and addDoctors appends, and neither notifies the RecyclerView, so callers must call a
 * notify method afterwards.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;

import com.caldenex.askxywy.model.entity.DoctorBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchAdapter2 extends MultiItemTypeAdapter<DoctorBean> {

    public DoctorSearchAdapter2(Context context) {
        super(context, null);
        mDatas = new ArrayList<>();
        addItemViewDelegate(new DoctorItemDelegate());
    }

    public void setDoctors(List<DoctorBean> doctors) {
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(doctors);
        } else {
            mDatas = new ArrayList<>();
            mDatas.addAll(doctors);
        }
    }

    public void addDoctors(List<DoctorBean> doctors) {
        // A null or empty batch is ignored, leaving the current list as is.
        if (doctors != null && doctors.size() > 0) {
            if (mDatas != null) {
                mDatas.addAll(doctors);
            }
        }
    }

}
