/*
 * Renders the question card at the top of the answer list. The activity stores each response with
 * setEntity, and the adapter calls createView to inflate the layout and bind the views. bindView
 * then fills them from the stored entity, so a new entity appears only after the next bindView.
 * Nothing is filled while entity is still null. Tapping the picture area opens a preview of every
 * picture URL.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.domain.reward.widget.TagHorizontalScrollView;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.PhotoPreviewActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class QuesDetailHeader implements BaseRecyclerAdapter.ItemRenderer {
    /**
     * Used to inflate the layout, resolve colors and start the photo preview.
     */
    private Context context;

    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @Bind(R.id.tag_container)
    TagHorizontalScrollView tagContainer;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @Bind(R.id.tv_question_content)
    TextView tvQuestionContent;
    @Bind(R.id.iv_question)
    ImageView ivQuestion;
    @Bind(R.id.tv_pic_num)
    TextView tvPicNum;
    @Bind(R.id.picture_num)
    FrameLayout pictureNum;
    @Bind(R.id.picture_container)
    FrameLayout pictureContainer;
    @Bind(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @Bind(R.id.tv_question_time)
    TextView tvQuestionTime;
    @Bind(R.id.fl_money)
    FrameLayout flMoney;
    @Bind(R.id.tv_question_add)
    TextView tvQuestionAdd;

    private QuesDetailEntity entity;

    public QuesDetailHeader(Context context) {
        this.context = context;
    }

    public void setEntity(QuesDetailEntity entity) {
        this.entity = entity;
    }


    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.reward_question_head, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindView(View view) {
        if (entity != null) {
            QuesDetailEntity.DataBean.QuestionBean question = entity.getData().getQuestion();
            //快速提问不显示金额
            if ("1".equals(question.getQ_type())) {
                // Type "1" hides the money frame; any other type shows the amount prefixed with ¥,
                // so a give of "20" shows "¥20".
                flMoney.setVisibility(View.GONE);
            } else {
                flMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("¥" + question.getGive());
            }

            // TextUtils.isEmpty treats null and "" alike, so either one hides the supplementary
            // line.
            if (!TextUtils.isEmpty(question.getSupply())) {
                tvQuestionAdd.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssb = new SpannableStringBuilder("追加描述:" + question.getSupply());
                // The prefix "追加描述:" has five characters. The first span covers indices 0 to 4,
                // the four characters before the colon, in c_333; the second covers the colon and
                // the supplied text in c_666.
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_333)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_666)), 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvQuestionAdd.setText(ssb);
            }else {
                tvQuestionAdd.setVisibility(View.GONE);
            }

            tvQuestionTitle.setText(question.getTitle());
            tvQuestionContent.setText(question.getDetail());
            bindPictures(question);

            List<QuesDetailEntity.DataBean.AnswerBean> answer = entity.getData().getAnswer();
            // A null or empty answer list shows "0人回答"; three answers show "3人回答".
            if (answer == null || answer.isEmpty()) {
                tvAnswerCount.setText("0人回答");
            } else {
                tvAnswerCount.setText(answer.size() + "人回答");
            }
            tvQuestionTime.setText(question.getNntime());
        }
    }

    /**
     * 绑定图片
     */
    private void bindPictures(QuesDetailEntity.DataBean.QuestionBean questionBean) {
        final List<String> pictureUrls = questionBean.getPicture();
        if (pictureUrls != null && !pictureUrls.isEmpty()) {
            pictureContainer.setVisibility(View.VISIBLE);
            // With more than one URL the count badge shows the total, so three URLs show "3"; a
            // single URL hides it. Only the first URL is loaded into ivQuestion.
            if (pictureUrls.size() > 1) {
                pictureNum.setVisibility(View.VISIBLE);
                tvPicNum.setText(pictureUrls.size() + "");
            } else {
                pictureNum.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().display(pictureUrls.get(0), ivQuestion);
            // Every URL becomes a PhotoInfo, not just the first, so the preview started on tap
            // receives all of them.
            final ArrayList<PhotoInfo> photos = new ArrayList<>();
            for (String url : pictureUrls) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setNetWorkUrl(url);
                photos.add(photoInfo);
            }
            // The listener is replaced on each bind and captures that bind's photo list.
            pictureContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPreviewActivity.start(context, photos);
                    AnalyticsTracker.trackEvent(context,"b_askquestion_question_zp");
                }
            });
        } else {
            // The hidden container keeps any listener set by an earlier bind.
            pictureContainer.setVisibility(View.GONE);
        }
    }
}
