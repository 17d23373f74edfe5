/*
 * Shows DoctorBean rows through two registered item delegates and holds the tab type they read to
 * decide which one renders the rows.
 */
package com.caldenex.askxywy.domain.seedoc;

import android.content.Context;

import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class SeeDoctorAdapter extends BaseListAdapter<DoctorBean> {

    // 1：热门医生，2：专家医生
    private int tabType = 1;

    /**
     * Each delegate receives this adapter so it can read getTabType at bind time.
     */
    public SeeDoctorAdapter(Context context) {
        super(context);
        this.addItemViewDelegate(new HotDoctorDelegate(context, this));
        this.addItemViewDelegate(new HotDoctorItemDelegate(context,this));
    }

    /**
     * Setting the type does not refresh the list; callers set data and notify the list themselves.
     */
    public void setTabType(int type) {
        tabType = type;
    }

    public int getTabType() {
        return tabType;
    }
}
