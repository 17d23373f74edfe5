/*
 * Binds one answer row and runs the reward-acceptance flow for it. bind casts the item to an
 * answer and fills in the doctor photo, name, title, answer text, counts and time. It then decides
 * whether a follow-up tip and an accept button are shown, using both the answer's flags and the
 * question record held in data. Tapping accept opens a dialog that sends the reward request. When
 * that request succeeds, a toast is shown and rewardListener is notified. The view's context is
 * cast to Activity for the dialog and for starting the append screen, so the holder must belong to
 * an Activity.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.reward.PhotoCallback;
import com.caldenex.askxywy.domain.reward.activity.AppendAskActivity;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.CircleImageView;
import com.caldenex.askxywy.views.recyclerView.BaseViewHolder;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class QuesDetailHolder extends BaseViewHolder {

    @Bind(R.id.doctor_head)
    CircleImageView doctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_level)
    TextView tvDoctorLevel;
    @Bind(R.id.tv_question_suggest)
    TextView tvQuestionSuggest;
    @Bind(R.id.tv_useful)
    TextView tvUseful;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_ask_num)
    TextView tvAskNum;
    @Bind(R.id.tv_ask_time)
    TextView tvAskTime;
    @Bind(R.id.tv_ask_tip)
    TextView tvAskTip;
    @Bind(R.id.fl_ask_tip)
    FrameLayout flAskTip;
    @Bind(R.id.fl_accept)
    FrameLayout flAccept;
    @Bind(R.id.iv_acquire_money)
    ImageView ivAcquire;
    @Bind(R.id.ll_root)
    LinearLayout root;

    /**
     * Created on the first dialog and then reused by every later request made from this holder.
     */
    private ResponseCallback responseCallback;
    private String questionId;
    private Context context;

    private QuesDetailEntity.DataBean data;

    private PhotoCallback rewardListener;

    /**
     * Both the question id and the initial record come from bean; bean.getQuestion() is
     * dereferenced here, so it must not be null.
     */
    public QuesDetailHolder(View view, QuesDetailEntity.DataBean bean) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        questionId = bean.getQuestion().getId() + "";
        data = bean;
    }

    @Override
    public void bind(Object object) {
        QuesDetailEntity.DataBean.AnswerBean answerBean
                = (QuesDetailEntity.DataBean.AnswerBean) object;

        bindAnswer(answerBean);
    }

    /**
     * 更新用于判断采纳状态的问题数据
     */
    public void setData(QuesDetailEntity.DataBean bean) {
        data = bean;
    }

    public void bindAnswer(final QuesDetailEntity.DataBean.AnswerBean bean) {
        // Only http or https URLs are loaded; anything else, including an empty value, falls back
        // to the default doctor head image.
        if (URLUtil.isNetworkUrl(bean.getPhoto())) {
            ImageLoader.getInstance().displayImage(bean.getPhoto(), doctorHead);
        } else {
            doctorHead.setImageResource(R.drawable.family_doctor_head);
        }

        doctorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(context, "b_askquestion_question_ys");
            }
        });
        tvDoctorName.setText(bean.getRealname());
        tvDoctorLevel.setText(bean.getJob());
        tvQuestionSuggest.setText(Html.fromHtml(bean.getContent()));
        // For example, a thanks count passed through CommonUtils.formatCount becomes the number
        // shown inside the 有用(...) label.
        tvUseful.setText("有用(" + CommonUtils.formatCount(bean.getThanks()) + ")");
        tvAskNum.setText("追问(" + CommonUtils.formatCount(bean.getZws()) + ")");
        tvAskTime.setText(bean.getNntime());

        updateAskTip(bean);
        updateAcceptVisibility(bean);
    }


    private void updateAskTip(final QuesDetailEntity.DataBean.AnswerBean bean) {
        // Only is_zw equal to 1 shows the tip; any other value hides the whole tip frame.
        if (bean.getIs_zw() == 1) {
            this.flAskTip.setVisibility(View.VISIBLE);
            String str = "3天内您还可以继续向【" + bean.getRealname() + "】医生追加提问";
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // The clickable span covers the last four characters of the text, the words 追加提问, and
            // opens the append-ask screen for this question and answer.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppendAskActivity.start((Activity) context, questionId,
                            bean, AppendAskActivity.CHANNEL_DETAIL);
                    AnalyticsTracker.trackEvent(context, "b_askquestion_question_zjtw");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the colour is set and the default link style is not applied, so the
                    // link text is shown without an underline.
                    ds.setColor(getContext().getResources().getColor(R.color.color_ffbf4e));
                }
            }, str.length() - 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvAskTip.setText(ssb);
            // A ClickableSpan only receives taps when the TextView has a link movement method.
            this.tvAskTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.flAskTip.setVisibility(View.GONE);
        }
    }


    /**
     * 请注意，可见（VISIBILITY）性从GONE转为其他值，会触发重布局！！！
     */
    private void updateAcceptVisibility(final QuesDetailEntity.DataBean.AnswerBean bean) {
        // The accept area is considered only for a paid question whose q_type is not "3". In every
        // other case both the accept button and the acquired-money icon are hidden.
        if (data.isPay() && !"3".equals(data.getQuestion().getQ_type())) {
            // is_xs equal to 1 marks this answer as the one that received the reward, so its icon
            // is shown instead of the button.
            if (bean.getIs_xs() == 1) {
                flAccept.setVisibility(View.GONE);
                ivAcquire.setVisibility(View.VISIBLE);
            } else {
                updateAcceptButton(bean);
            }
        } else {
            flAccept.setVisibility(View.GONE);
            ivAcquire.setVisibility(View.GONE);
        }
    }

    private void updateAcceptButton(final QuesDetailEntity.DataBean.AnswerBean bean) {
        // When the question already has a reward, no answer shows a button. Otherwise the button
        // is shown on each answer not marked with is_xs.
        if (data.hasReward()) {
            flAccept.setVisibility(View.GONE);
            ivAcquire.setVisibility(View.GONE);
            // 已经采纳
        } else {

            flAccept.setVisibility(View.VISIBLE);
            ivAcquire.setVisibility(View.GONE);

            flAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAcceptDialog(bean);
                    AnalyticsTracker.trackEvent(context, "b_askquestion_question_xs");
                }
            });
        }

    }


    private void showAcceptDialog(final QuesDetailEntity.DataBean.AnswerBean answerBean) {
        // A null response, or one that RequestHelper.checkResponse rejects, ends the callback
        // silently with no toast and no listener call.
        if (responseCallback == null) {
            responseCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    boolean responseOk = false;
                    if (baseData != null) {
                        responseOk = RequestHelper.checkResponse(context, baseData, false);
                    }
                    if (!responseOk) return;

                    ToastUtils.showLong(XywyApp.getAppContext(), "采纳成功");
                    if (rewardListener != null) {
                        rewardListener.onChanged();
                    }
                }
            };
        }
        // Builds the dialog from reward_dialog_accept and sets its message and button actions.
        final AlertDialog dialog = DialogUtils.showLayoutDialog((Activity) context, R.layout.reward_dialog_accept, false);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        tvMsg.setText("确认把赏金给" + answerBean.getRealname() + "医生?");
        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        // The view with id ok only closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The view with id cancel sends the reward request before closing. The request carries the
        // question id, the answer's rid and uid, and the question's give value taken from the
        // current record.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XywyApi.submitDiscountMoney(questionId, answerBean.getRid(), answerBean.getUid(),
                        data.getQuestion().getGive(), responseCallback, null);
                dialog.dismiss();
            }
        });
    }

    /**
     * 采纳成功后回调的监听
     */
    public void setRewardListener(PhotoCallback listener) {
        this.rewardListener = listener;
    }
}
