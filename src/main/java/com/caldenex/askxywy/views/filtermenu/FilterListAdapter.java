package com.caldenex.askxywy.views.filtermenu;

import android.content.Context;

import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;

import java.util.List;

/** Second column of an area or department filter menu: the sub-entries of the chosen top-level entry. */
public class FilterListAdapter extends FilterTextListAdapter<PromotionsMenuEntity.SubEntity> {

    public FilterListAdapter(Context context, List<PromotionsMenuEntity.SubEntity> items) {
        super(context, items);
    }

    @Override
    protected String textOf(PromotionsMenuEntity.SubEntity item) {
        return item.getName();
    }
}
