/*
 * Feeds hot-problem entries to a RecyclerView through BaseRecyclerAdapter. Every view type gets a
 * HotProblemViewHolder on item_hot_problem, which shows the title, sex, age and creation time.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.HotProblemEntity;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerViewHolder;

public class HotProblemAdapter extends BaseRecyclerAdapter<HotProblemEntity> {

    public HotProblemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new HotProblemViewHolder(parent, R.layout.item_hot_problem);
    }

    class HotProblemViewHolder extends BaseRecyclerViewHolder {

        private TextView titleTv;
        private TextView sexTv;
        private TextView ageTv;
        private TextView createTimeTv;

        public HotProblemViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            titleTv = (TextView) findView(R.id.title);
            sexTv = (TextView) findView(R.id.sex);
            ageTv = (TextView) findView(R.id.age);
            createTimeTv = (TextView) findView(R.id.createtime);
        }

        @Override
        public void bindData(Object o) {
            // A value that is not a HotProblemEntity throws ClassCastException here, while null
            // passes the cast and bind ignores it.
            bind((HotProblemEntity) o);
        }

        public void bind(HotProblemEntity entity) {
            // A null entry leaves the holder's previous texts in place.
            if (entity != null) {
                titleTv.setText(entity.getTitle());
                sexTv.setText(entity.getSex());
                ageTv.setText(entity.getAge());
                createTimeTv.setText(entity.getCreatetime());
            }
        }
    }
}
