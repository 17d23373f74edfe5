/*
 * Binds a fan entry to the item_liveshow_my_fans row for a com.zhy multi-type adapter; it claims
 * every MyFansBean and fills in only the name.
 */
package com.caldenex.askxywy.domain.mine.adapter;

import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.MyFansBean;

public class MyFansItem implements ItemViewDelegate<MyFansBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_liveshow_my_fans;
    }

    @Override
    public boolean isForViewType(MyFansBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, MyFansBean bean, int position) {
        // A null user, a null name or an empty name leaves tv_name untouched, so a recycled row
        // keeps its earlier name.
        if (bean.getUser() != null) {
            if (bean.getUser().getName() != null && bean.getUser().getName().length() > 0) {
                TextView textView = holder.getView(R.id.tv_name);
                textView.setText(bean.getUser().getName());
            }
        }
    }
}
