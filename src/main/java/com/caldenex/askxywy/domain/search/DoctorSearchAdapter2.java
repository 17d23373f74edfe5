package com.caldenex.askxywy.domain.search;

import android.content.Context;

import com.caldenex.askxywy.model.entity.DoctorBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchAdapter2 extends com.d.a.a.a_2<DoctorBean> {

    public DoctorSearchAdapter2(Context context) {
        super(context, null);
        d = new ArrayList<>();
        a(new DoctorItemDelegate());
    }

    /**
     * Replaces the contents with doctors. doctors must not be null, because addAll rejects null.
     */
    public void setDoctors(List<DoctorBean> doctors) {
        if (d != null) {
            d.clear();
            d.addAll(doctors);
        } else {
            d = new ArrayList<>();
            d.addAll(doctors);
        }
    }

    /**
     * Null or empty input is ignored, and nothing else changes.
     */
    public void addDoctors(List<DoctorBean> doctors) {
        if (doctors != null && doctors.size() > 0) {
            if (d != null) {
                d.addAll(doctors);
            }
        }
    }

}
