/*
 * Connects each view field of the paid-question order page to its view in the layout that is
 * already on screen, and clears those fields again. `bind` looks up every id through the `Finder`
 * and casts the view to the field's declared type before storing it on the target. The quoted
 * field name passed with each call is used only to name the field in an error. `unbind` sets the
 * same fields to null, so the activity stops holding views it no longer shows. The activity
 * reaches this binder through `ButterKnife.bind(this)` right after `setContentView`, so every id
 * listed here must exist in that layout.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * The type bound `T` lets the same binder fill the activity or any subclass of it, since it only
 * touches fields declared on `QuestionDetailForPayActivity`.
 */
public class QuestionDetailForPayActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.reward.activity.QuestionDetailForPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the object that views are searched in. For an activity bound with
   * `ButterKnife.bind(this)`, `source` is the activity itself and `target` is the same instance.
   * The shared `view` local is reused for each lookup, and each result is cast and stored straight
   * away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails at bind time rather than leaving a null field when the id is
    // absent. So a layout that drops any of these views makes the activity fail in `onCreate`, not
    // later on first use.
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.moneyTv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.timeTv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.orderNum, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.orderNum, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.titleTv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.contentTv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.sxpendTv, "field 'mSxpendTv'");
    target.mSxpendTv = finder.castView(view, R.id.sxpendTv, "field 'mSxpendTv'");
    // The id `pay_type_logo` is stored in `mPayTypeImg`, not in a field named after the id. This
    // is the WeChat selection mark that `selectPayType` toggles, so renaming either side must keep
    // this pairing.
    view = finder.findRequiredView(source, R.id.pay_type_logo, "field 'mPayTypeImg'");
    target.mPayTypeImg = finder.castView(view, R.id.pay_type_logo, "field 'mPayTypeImg'");
    view = finder.findRequiredView(source, R.id.moneyConfirTv, "field 'mMoneyConfirTv'");
    target.mMoneyConfirTv = finder.castView(view, R.id.moneyConfirTv, "field 'mMoneyConfirTv'");
    view = finder.findRequiredView(source, R.id.payTv, "field 'mPayTv'");
    target.mPayTv = finder.castView(view, R.id.payTv, "field 'mPayTv'");
    view = finder.findRequiredView(source, R.id.payLogo, "field 'payLogo'");
    target.payLogo = finder.castView(view, R.id.payLogo, "field 'payLogo'");
    view = finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'");
    target.payTypeText = finder.castView(view, R.id.payTypeText, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.alipayLogo, "field 'mAlipayLogo'");
    target.mAlipayLogo = finder.castView(view, R.id.alipayLogo, "field 'mAlipayLogo'");
    view = finder.findRequiredView(source, R.id.alipayTypeText, "field 'mAlipayTypeText'");
    target.mAlipayTypeText = finder.castView(view, R.id.alipayTypeText, "field 'mAlipayTypeText'");
    // `ali_pay_type_logo` becomes `mAliPayTypeLogo`, the Alipay selection mark. It is both clicked
    // in `onClick` and switched between checked and unchecked images.
    view = finder.findRequiredView(source, R.id.ali_pay_type_logo, "field 'mAliPayTypeLogo'");
    target.mAliPayTypeLogo = finder.castView(view, R.id.ali_pay_type_logo, "field 'mAliPayTypeLogo'");
    view = finder.findRequiredView(source, R.id.docHead, "field 'mDocHead'");
    target.mDocHead = finder.castView(view, R.id.docHead, "field 'mDocHead'");
    view = finder.findRequiredView(source, R.id.docName, "field 'mDocName'");
    target.mDocName = finder.castView(view, R.id.docName, "field 'mDocName'");
    view = finder.findRequiredView(source, R.id.docJob, "field 'mDocJob'");
    target.mDocJob = finder.castView(view, R.id.docJob, "field 'mDocJob'");
    view = finder.findRequiredView(source, R.id.docHospital, "field 'mDocHospital'");
    target.mDocHospital = finder.castView(view, R.id.docHospital, "field 'mDocHospital'");
    view = finder.findRequiredView(source, R.id.hosLevel, "field 'mHosLevel'");
    target.mHosLevel = finder.castView(view, R.id.hosLevel, "field 'mHosLevel'");
    view = finder.findRequiredView(source, R.id.docSubject, "field 'docSubject'");
    target.docSubject = finder.castView(view, R.id.docSubject, "field 'docSubject'");
    // The doctor block container is bound like the rest. Its visibility is changed only by
    // `fillViews`, and only when doctor data with a real name arrives.
    view = finder.findRequiredView(source, R.id.docInfoLayout, "field 'mDocInfoLayout'");
    target.mDocInfoLayout = finder.castView(view, R.id.docInfoLayout, "field 'mDocInfoLayout'");
  }

  /**
   * Nulls every field that `bind` set, in the same order. Any view field added to `bind` must also
   * be cleared here, or the activity keeps a reference to it.
   */
  @Override public void unbind(T target) {
    target.mTitlebarTimedPromotions = null;
    target.mMoneyTv = null;
    target.mTimeTv = null;
    target.mOrderNum = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mSxpendTv = null;
    target.mPayTypeImg = null;
    target.mMoneyConfirTv = null;
    target.mPayTv = null;
    target.payLogo = null;
    target.payTypeText = null;
    target.mAlipayLogo = null;
    target.mAlipayTypeText = null;
    target.mAliPayTypeLogo = null;
    target.mDocHead = null;
    target.mDocName = null;
    target.mDocJob = null;
    target.mDocHospital = null;
    target.mHosLevel = null;
    target.docSubject = null;
    target.mDocInfoLayout = null;
  }
}
