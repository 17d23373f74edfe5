package com.caldenex.askxywy.views.filtermenu;

import android.content.Context;

import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;

import java.util.List;

/** First column of an area or department filter menu: the top-level entries by name. */
public class FilterDefaultAdapter extends FilterTextListAdapter<PromotionsMenuEntity.SubsEntity> {

    public FilterDefaultAdapter(Context context, List<PromotionsMenuEntity.SubsEntity> items) {
        super(context, items);
    }

    @Override
    protected String textOf(PromotionsMenuEntity.SubsEntity item) {
        return item.getName();
    }
}
