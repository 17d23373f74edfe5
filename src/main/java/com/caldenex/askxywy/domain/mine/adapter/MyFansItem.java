package com.caldenex.askxywy.domain.mine.adapter;

import android.widget.TextView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.c;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.MyFansBean;

/**
 * Row type for MyFansBean entries, built from item_liveshow_my_fans.
 */
public class MyFansItem implements a_2<MyFansBean> {

    @Override
    public int a() {
        return R.layout.item_liveshow_my_fans;
    }

    @Override
    public boolean a(MyFansBean item, int position) {
        return true;
    }

    @Override
    public void a(c holder, MyFansBean bean, int position) {
        // The name is set only when both the user and a non-empty name exist. Otherwise tv_name
        // keeps its earlier text.
        if (bean.getUser() != null) {
            if (bean.getUser().getName() != null && bean.getUser().getName().length() > 0) {
                TextView textView = holder.c(R.id.tv_name);
                textView.setText(bean.getUser().getName());
            }
        }
    }
}
