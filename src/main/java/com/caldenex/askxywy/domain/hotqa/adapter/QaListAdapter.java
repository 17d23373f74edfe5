/*
 * A list adapter whose rows all come from QaItemDelegate; viewType only chooses which detail
 * screen a tapped row opens.
 */
package com.caldenex.askxywy.domain.hotqa.adapter;

import android.content.Context;

import com.caldenex.askxywy.model.entity.QAItem;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class QaListAdapter extends BaseListAdapter<QAItem> {

    /**
     * Defaults to 0, the IM detail.
     */
    private int viewType;

    public QaListAdapter(Context context) {
        super(context);
        addItemViewDelegate(new QaItemDelegate(context,this));
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
