/*
 * Renders every QA list row with one layout and opens a question detail screen on tap, picking the
 * screen from the owning QaListAdapter's view type.
 */
package com.caldenex.askxywy.domain.hotqa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.model.entity.QAItem;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class QaItemDelegate implements ItemViewDelegate<QAItem> {

    private Context context;
    private QaListAdapter adapter;

    public QaItemDelegate(Context context, QaListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.qa_item_layout;
    }

    @Override
    public boolean isForViewType(QAItem item, int position) {
        // Always true, so this delegate handles every row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final QAItem item, int position) {

        // The answer line prefers content and falls back to replies; when both are null, a_tv is
        // left as it is.
        if (item.getContent() != null) {
            holder.setText(R.id.a_tv, item.getContent());
        } else if (item.getReplies() != null) {
            holder.setText(R.id.a_tv, item.getReplies());
        }
        holder.setText(R.id.q_tv, item.getTitle());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read at tap time, not bind time; 1 opens the post detail, 0 the IM
                // detail, and any other value does nothing. Both screens receive the item's id as
                // the "id" extra.
                if (adapter.getViewType() == 1){
                    context.startActivity(new Intent(context,DocQuestionDetailPostActivity.class)
                    .putExtra("id",item.getId()));
                }else if (adapter.getViewType() == 0){
                    context.startActivity(new Intent(context,DocQuestionDetailIMActivity.class)
                    .putExtra("id",item.getId()));
                }
            }
        });
    }
}
