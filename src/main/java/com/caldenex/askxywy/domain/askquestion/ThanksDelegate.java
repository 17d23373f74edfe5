package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.view.View;

import com.d.a.a.a.a_2;
import com.d.a.a.a.c;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.ThanksSubmitActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;

public class ThanksDelegate implements a_2<AskQuestionBean> {


    private Context context;

    public ThanksDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return R.layout.item_ask_question_thanks;
    }

    @Override
    public boolean a(AskQuestionBean item, int position) {

        // Handles only items of type 4, the thank-you entry.
        return item.getType() == 4;
    }

    @Override
    public void a(c holder, final AskQuestionBean bean, int position) {
        holder.c(R.id.thanks_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reward click is recorded first, with the class type, before the thank-you
                // page opens with the doctor's name, photo, question id and doctor id.
                AskQuestionPayUtil.recordRewardClick(context, bean.getClass_type());
                ThanksSubmitActivity.start(context, bean.getDoc_name(), bean.getDoc_photo(), bean.getQid(), bean.getDid());
            }
        });
    }
}
