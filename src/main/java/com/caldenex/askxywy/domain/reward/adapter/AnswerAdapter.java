/*
 * Shows a question's answers in a list. The base adapter receives the question's answer list as
 * its items, while the whole question record stays here and is given to every answer holder, both
 * when it is created and again on each bind, together with the listener that is told when an
 * answer has been accepted.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.PhotoCallback;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;

public class AnswerAdapter extends BaseRecyclerAdapter<QuesDetailEntity.DataBean.AnswerBean> {

    /**
     * 问题
     */
    private QuesDetailEntity.DataBean question;

    /**
     * Given to each holder at creation; the holder calls it after an accept request succeeds.
     */
    private PhotoCallback rewardListener;


    public AnswerAdapter(Context context, QuesDetailEntity.DataBean questionDetailBean,
                         PhotoCallback rewardListener) {
        // The base adapter is given the answer list from the question record, so the record must
        // not be null when this runs.
        super(context, questionDetailBean.getAnswer());
        this.question = questionDetailBean;
        this.rewardListener = rewardListener;
    }

    /**
     * Only replaces the record for later creates and binds; it neither changes the answer list nor
     * refreshes the view.
     */
    public void setQuestion(QuesDetailEntity.DataBean questionDetailBean) {
        question = questionDetailBean;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_answer_item, parent, false);
        QuesDetailHolder holder = new QuesDetailHolder(view, question);
        holder.setRewardListener(rewardListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The holder's question record is refreshed before the base adapter binds the item, so the
        // accept state shown is based on the latest record.
        if (holder instanceof QuesDetailHolder) ((QuesDetailHolder) holder).setData(question);
        super.onBindViewHolder(holder, position);
    }
}
