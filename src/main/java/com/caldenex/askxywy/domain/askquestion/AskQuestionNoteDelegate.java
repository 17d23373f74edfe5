package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.c;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;

public class AskQuestionNoteDelegate implements a_2<AskQuestionBean> {

    private Context context;

    public AskQuestionNoteDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return R.layout.item_ask_question_last_note;
    }

    @Override
    public boolean a(AskQuestionBean item, int position) {
        // Handles only items of type 6, the case note at the end.
        return item.getType() == 6;
    }

    @Override
    public void a(c holder, AskQuestionBean item, int position) {
        String content = item.getContent();

        //病例备注
        if (content != null && content.length() > 0) {
            holder.c(R.id.content).setVisibility(View.VISIBLE);

            ((TextView) holder.c(R.id.content)).setText(content);
        } else {
            holder.c(R.id.content).setVisibility(View.GONE);
        }
    }
}
