/*
 * Binds text messages, item type 1, in the ask-question list. It sets the content text and shows a
 * failure icon for items not marked successful. When that icon is tapped, it passes the item and
 * its position to the optional listener.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.base.ResultListener;

public class AskQuestionTextDelegate implements ItemViewDelegate<AskQuestionBean> {

    /**
     * Stays null with the single-argument constructor, which makes a tap on the failure icon do
     * nothing.
     */
    private ResultListener callback;
    private Context context;

    public AskQuestionTextDelegate(Context context, ResultListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public AskQuestionTextDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final AskQuestionBean bean, final int position) {
        String content = bean.getContent();
        ((TextView) holder.getView(R.id.item_ask_question_text)).setText(content);
        // Set in both branches so a reused holder does not keep a previous item's icon state.
        if (!bean.getIs_success()) {
            holder.getView(R.id.im_fail_img).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.im_fail_img).setVisibility(View.GONE);
        }

        holder.getView(R.id.im_fail_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Same contract as the picture row: position under ACTION_DATA_POS, the bean
                    // under ACTION_DATA_ITEM, result code 1.
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTION_DATA_POS", position);
                    bundle.putSerializable("ACTION_DATA_ITEM", bean);
                    callback.onResult(1, bundle);
                }
            }
        });
    }
}
