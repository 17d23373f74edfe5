/*
 * Binds the case-note row of the ask-question list, item type 6, by showing its content text.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;

public class AskQuestionNoteDelegate implements ItemViewDelegate<AskQuestionBean> {

    private Context context;

    public AskQuestionNoteDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question_last_note;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, AskQuestionBean item, int position) {
        String content = item.getContent();

        //病例备注
        if (content != null && content.length() > 0) {
            // Visibility is set in both branches because the holder is reused. A row that earlier
            // showed a note hides the view when this item's content is null or empty.
            holder.getView(R.id.content).setVisibility(View.VISIBLE);

            ((TextView) holder.getView(R.id.content)).setText(content);
        } else {
            holder.getView(R.id.content).setVisibility(View.GONE);
        }
    }
}
