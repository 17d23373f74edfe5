/*
 * Lists collected articles and picks a row layout for each item through two delegates: one for
 * items with photos and one for items without.
 */
package com.caldenex.askxywy.collection;

import android.content.Context;

import com.caldenex.askxywy.model.entity.MyCollectionEntity;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

public class MyCollectionAdapter extends BaseListAdapter<MyCollectionEntity.DataEntity> {
    public MyCollectionAdapter(Context context) {
        super(context);
        addItemViewDelegate(new NewsImageItemDelegate());
        addItemViewDelegate(new NewsTextItemDelegate());
    }
}
