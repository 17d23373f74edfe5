/*
 * Builds the footer shown under the answer list. The question id and the flag are fixed in the
 * constructor, and all of the footer's content is set when the view is created. When the flag is
 * set, the footer shows an append-question link that opens the append screen for this question and
 * records an analytics event. When the flag is not set, the link is hidden and the footer shows
 * only a no-answers message.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.activity.AppendQuestionActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;

/**
 * 回答列表的自定义尾部，定义有无回答信息的提示widget，基于{@link BaseRecyclerAdapter.ItemRenderer}
 */

public class AnswerFooterCreator implements BaseRecyclerAdapter.ItemRenderer {

    /**
     * Kept as an int and turned into a string only when the append screen is started.
     */
    private int questionId;
    private Context context;
    private boolean showAppend;

    public AnswerFooterCreator(Context context, int id, boolean showAppend) {
        this.questionId = id;
        this.context = context;
        this.showAppend = showAppend;
    }

    /**
     * Left empty because the footer's content depends only on constructor values already applied
     * in createFooterView.
     */
    @Override
    public void bindFooterView(View footerView) {
        // do nothing
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.reward_question_nodata_footer, parent, false);
        TextView tvAppend = (TextView) view.findViewById(R.id.append_question);
        TextView tvNoData = (TextView) view.findViewById(R.id.tv_nodata);

        // The text of tv_nodata is changed only in the else branch; in this branch it keeps
        // whatever text the layout gives it.
        if (showAppend) {
            tvAppend.setVisibility(View.VISIBLE);
            tvAppend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppendQuestionActivity.start(context, String.valueOf(questionId));
                    AnalyticsTracker.trackEvent(context,"b_askquestion_question_zjms");
                }
            });
        } else {
            tvAppend.setVisibility(View.GONE);
            tvNoData.setText("还没有医生回答~");
        }

        return view;
    }

}
