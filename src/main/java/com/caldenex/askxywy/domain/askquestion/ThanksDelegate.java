/*
 * Binds the thanks row, item type 4. A tap records a reward click and opens ThanksSubmitActivity
 * with the item's doc name, doc photo, qid and did.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.ThanksSubmitActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;

public class ThanksDelegate implements ItemViewDelegate<AskQuestionBean> {


    private Context context;

    public ThanksDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question_thanks;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {

        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, final AskQuestionBean bean, int position) {
        // The listener goes on thanks_layout rather than the whole row and is replaced on each
        // bind, so it uses the current item.
        holder.getView(R.id.thanks_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is recorded first, with the item's class type, and only then does the
                // submission screen start, using fields from the same item.
                AskQuestionPayUtil.recordRewardClick(context, bean.getClass_type());
                ThanksSubmitActivity.start(context, bean.getDoc_name(), bean.getDoc_photo(), bean.getQid(), bean.getDid());
            }
        });
    }
}
