package com.caldenex.askxywy.views.recyclerView;

import android.view.View;
import android.view.ViewGroup;

/** The row holder under the name the hot-problem list uses; the same as {@link BaseViewHolder}. */
public class BaseRecyclerViewHolder extends BaseViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
