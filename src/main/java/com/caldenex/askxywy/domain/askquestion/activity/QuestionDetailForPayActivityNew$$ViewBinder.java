/*
 * Wires the views of the pending-payment question order screen into the activity's fields and
 * releases them again. bind looks up each of the 22 view IDs in source through the finder,
 * requires every one to be present, and casts each found view to the type of the matching field.
 * unbind sets those same 22 fields back to null. The activity calls ButterKnife.bind(this) in
 * onCreate right after setContentView, which reaches this binder, so the layout must already be
 * inflated when bind runs. Every view the activity later touches comes from here.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class QuestionDetailForPayActivityNew$$ViewBinder<T extends QuestionDetailForPayActivityNew>
        implements ButterKnife.ViewBinder<T> {
    /**
     * target is the activity that receives the views, and source is where the finder searches for
     * them. A field is only usable after this method has assigned it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment follows the same pattern. findRequiredView fails with a message naming
        // the field if the ID is absent from the layout, and castView converts the found View to
        // the field's declared type, here TitleViewWithBack. If the layout changes the view's
        // class, the failure shows up at bind time rather than at first use.
        target.mTitlebarTimedPromotions =
                finder.castView((View) finder.findRequiredView(source,
                        R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'"),
                        R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
        target.mMoneyTv =
                finder.castView((View) finder.findRequiredView(source, R.id.moneyTv, "field 'mMoneyTv'"),
                        R.id.moneyTv, "field 'mMoneyTv'");
        target.mTimeTv =
                finder.castView((View) finder.findRequiredView(source, R.id.timeTv, "field 'mTimeTv'"),
                        R.id.timeTv, "field 'mTimeTv'");
        target.mOrderNum =
                finder.castView((View) finder.findRequiredView(source, R.id.orderNum, "field 'mOrderNum'"),
                        R.id.orderNum, "field 'mOrderNum'");
        target.mTitleTv =
                finder.castView((View) finder.findRequiredView(source, R.id.titleTv, "field 'mTitleTv'"),
                        R.id.titleTv, "field 'mTitleTv'");
        target.mContentTv =
                finder.castView((View) finder.findRequiredView(source, R.id.contentTv, "field 'mContentTv'"),
                        R.id.contentTv, "field 'mContentTv'");
        target.mSxpendTv =
                finder.castView((View) finder.findRequiredView(source, R.id.sxpendTv, "field 'mSxpendTv'"),
                        R.id.sxpendTv, "field 'mSxpendTv'");
        // The view with ID pay_type_logo is stored in mPayTypeImg. The activity uses it as the
        // WeChat selection indicator and as its click target.
        target.mPayTypeImg =
                finder.castView((View) finder.findRequiredView(source, R.id.pay_type_logo, "field 'mPayTypeImg'"),
                        R.id.pay_type_logo, "field 'mPayTypeImg'");
        target.mMoneyConfirTv =
                finder.castView((View) finder.findRequiredView(source, R.id.moneyConfirTv, "field 'mMoneyConfirTv'"),
                        R.id.moneyConfirTv, "field 'mMoneyConfirTv'");
        target.mPayTv =
                finder.castView((View) finder.findRequiredView(source, R.id.payTv, "field 'mPayTv'"), R.id.payTv,
                        "field 'mPayTv'");
        target.payLogo =
                finder.castView((View) finder.findRequiredView(source, R.id.payLogo, "field 'payLogo'"),
                        R.id.payLogo, "field 'payLogo'");
        target.payTypeText =
                finder.castView((View) finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'"),
                        R.id.payTypeText, "field 'payTypeText'");
        target.mAlipayLogo =
                finder.castView((View) finder.findRequiredView(source, R.id.alipayLogo, "field 'mAlipayLogo'"),
                        R.id.alipayLogo, "field 'mAlipayLogo'");
        target.mAlipayTypeText =
                finder.castView((View) finder.findRequiredView(source, R.id.alipayTypeText, "field 'mAlipayTypeText'"),
                        R.id.alipayTypeText, "field 'mAlipayTypeText'");
        // ali_pay_type_logo is the Alipay selection indicator. selectPayType in the activity swaps
        // its drawable with mPayTypeImg's, so both must be bound for either selection to render.
        target.mAliPayTypeLogo =
                finder.castView((View) finder.findRequiredView(source, R.id.ali_pay_type_logo, "field 'mAliPayTypeLogo'"),
                        R.id.ali_pay_type_logo, "field 'mAliPayTypeLogo'");
        target.mDocHead =
                finder.castView((View) finder.findRequiredView(source, R.id.docHead, "field 'mDocHead'"),
                        R.id.docHead, "field 'mDocHead'");
        target.mDocName =
                finder.castView((View) finder.findRequiredView(source, R.id.docName, "field 'mDocName'"),
                        R.id.docName, "field 'mDocName'");
        target.mDocJob =
                finder.castView((View) finder.findRequiredView(source, R.id.docJob, "field 'mDocJob'"), R.id.docJob,
                        "field 'mDocJob'");
        target.mDocHospital =
                finder.castView((View) finder.findRequiredView(source, R.id.docHospital, "field 'mDocHospital'"),
                        R.id.docHospital, "field 'mDocHospital'");
        target.mHosLevel =
                finder.castView((View) finder.findRequiredView(source, R.id.hosLevel, "field 'mHosLevel'"),
                        R.id.hosLevel, "field 'mHosLevel'");
        target.docSubject =
                finder.castView((View) finder.findRequiredView(source, R.id.docSubject, "field 'docSubject'"),
                        R.id.docSubject, "field 'docSubject'");
        // This is the last binding. The activity makes this doctor-info layout visible only once
        // order details have arrived.
        target.mDocInfoLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.docInfoLayout, "field 'mDocInfoLayout'"),
                        R.id.docInfoLayout, "field 'mDocInfoLayout'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no view
     * references after unbinding. Any later access to these fields finds null.
     */
    @Override
    public void unbind(T target) {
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
