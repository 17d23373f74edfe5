/*
 * Builds a small card that previews up to five question-and-answer pairs for a doctor and routes
 * taps on it to other screens. The constructor inflates the card at once, so getView is usable
 * right away, and bindItems then fills its content area from a list of QaItem values. Tapping a
 * row opens that question's detail screen using the qid stored on the row. Tapping the "more" text
 * or its image asks the DoctorProvider for the current doctor and opens the full question list.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.doctor.presenter.DocQuestionListPresenter;
import com.caldenex.askxywy.model.entity.DoctorBean;

import java.util.Iterator;
import java.util.List;

public class DocQaView implements View.OnClickListener {
    private Context context;
    private View rootView;
    private LinearLayout contentLayout;
    private TextView moreButton;
    private DoctorProvider provider;
    /**
     * Upper bound on the rows bindItems adds; items after the fifth are ignored.
     */
    private final int maxItems = 5;

    /**
     * Asked for the doctor only when "more" is tapped, so the card can be built before the doctor
     * is known.
     */
    public static interface DoctorProvider {
        public DoctorBean getDoctor();
    }

    /**
     * One preview row; qid is what a tap on the row uses to open the detail screen, so a row
     * without it does nothing when tapped.
     */
    public static class QaItem {
        private String question;
        private String answer;
        private String qid;

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getQid() {
            return qid;
        }
    }

    public DocQaView(Context context, DoctorProvider provider) {
        this.context = context;
        this.provider = provider;
        initView();
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        // Inflated without a parent; the caller attaches the view returned by getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_view_doc_page_qa, null, false);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.qa_content);
        moreButton = (TextView)rootView.findViewById(R.id.qa_more);
        moreButton.setOnClickListener(this);
        // The text and the arrow image share this listener, and onClick tells them apart by id.
        rootView.findViewById(R.id.more_img_qa).setOnClickListener(this);
    }

    public void bindItems(List<QaItem> items) {
        // A null or empty list hides the whole card rather than leaving an empty frame.
        if(items != null && items.size() > 0) {
            int count = 0;
            // The counter is checked before each next(), so a list of 8 items yields rows for
            // items 0 through 4 and stops, while a list of 3 yields 3 rows.
            for(Iterator<QaItem> i = items.iterator(); i.hasNext()&&count<maxItems; ) {
                ++count;
                QaItem item = i.next();
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_view_qa_item, null, false);
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                contentLayout.addView(itemView);
                // Null question or answer text is shown as an empty string.
                if(item.getQuestion()!=null) {
                    ((TextView)itemView.findViewById(R.id.q_content)).setText(item.getQuestion());
                } else {
                    ((TextView)itemView.findViewById(R.id.q_content)).setText("");
                }

                if(item.getAnswer()!=null) {
                    ((TextView)itemView.findViewById(R.id.a_content)).setText(item.getAnswer());
                } else {
                    ((TextView)itemView.findViewById(R.id.a_content)).setText("");
                }

                if(item.getQid()!=null) {
                    // The qid travels on the view's tag, so the click logic reads it from
                    // whichever row was clicked.
                    itemView.setTag(new String(item.getQid()));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String qid = (String)v.getTag();
                        // Rows built from items with a null qid have no tag and so ignore taps.
                        if(qid!=null) {
                            DocQuestionDetailPostActivity.startFromDocPage(context, qid, DocQuestionDetailIMActivity.FROM.FROM_DOC_PAGE.ordinal());
                        }
                    }
                });
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.qa_more || v.getId() == R.id.more_img_qa) {
            // Without a provider there is no doctor to pass, so the tap is ignored.
            if(provider!=null) {
                DocQuestionListPresenter.start(context, provider.getDoctor());
            }
        }
    }
}
