/*
 * Shows questions with their answers in a list, and tapping a row opens
 * DocQuestionDetailIMActivity for that question. setQuestions replaces the backing list and
 * refreshes it, and getView reads the text and id straight from it by position.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.model.qa.QaItem;

import java.util.ArrayList;

public class DocQuestionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QaItem> questions = new ArrayList<QaItem>();

    public DocQuestionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        QuestionViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it yet.
            view = LayoutInflater.from(context).inflate(R.layout.qa_item_layout, viewGroup, false);
            holder = new QuestionViewHolder();
            holder.questionTv = (TextView) view.findViewById(R.id.q_tv);
            holder.answerTv = (TextView) view.findViewById(R.id.a_tv);
            holder.rootView = view.findViewById(R.id.root);
            view.setTag(holder);
        } else {
            holder = (QuestionViewHolder) view.getTag();
        }
        holder.questionTv.setText(questions.get(position).getQuestion());
        holder.answerTv.setText(questions.get(position).getAnswer());
        //跳转至问题详情界面
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, but the list is read at click time, so
                // the id comes from whatever list setQuestions installed last.
                context.startActivity(new Intent(context, DocQuestionDetailIMActivity.class).putExtra("id", questions.get(position).getId()));
            }
        });
        return view;
    }

    private class QuestionViewHolder {
        private TextView questionTv;
        private TextView answerTv;
        private View rootView;
    }

    public void setQuestions(ArrayList<QaItem> questions) {
        // Kept by reference and not copied, so later changes to the caller's list show up after
        // the next refresh.
        this.questions = questions;
        notifyDataSetChanged();
    }
}
