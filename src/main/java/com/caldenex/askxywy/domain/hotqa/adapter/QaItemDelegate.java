package com.caldenex.askxywy.domain.hotqa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.model.entity.QAItem;

/**
 * Fills each QAItem row and, on tap, opens a detail screen chosen by the adapter's view type.
 */
class QaItemDelegate implements com.d.a.a.a.a_2<QAItem> {

    private Context context;
    private QaListAdapter adapter;

    public QaItemDelegate(Context context, QaListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int a() {
        return R.layout.qa_item_layout;
    }

    @Override
    public boolean a(QAItem item, int position) {
        // Accepts every item, so this is the list's only row layout.
        return true;
    }

    @Override
    public void a(com.d.a.a.a.c holder, final QAItem item, int position) {

        // Content takes precedence over replies. When both are null, the answer text is left as
        // the recycled row had it.
        if (item.getContent() != null) {
            holder.a(R.id.a_tv, item.getContent());
        } else if (item.getReplies() != null) {
            holder.a(R.id.a_tv, item.getReplies());
        }
        holder.a(R.id.q_tv, item.getTitle());
        holder.a(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view type is read at click time. A value of 1 opens the post detail, 0 opens
                // the IM detail, and any other value does nothing.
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
