/*
 * Binds views for PayActivity under ButterKnife: it looks up each view id in the source, casts it
 * to the field's type and assigns it to the matching field. unbind clears the same eleven fields.
 * It writes fields that have package access, so it has to stay in PayActivity's package.
 */
package com.caldenex.askxywy.domain.pay2;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the layout,
   * so each id bound here must exist in pay_activity. castView then casts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'mTvWeixin'");
    target.mTvWeixin = finder.castView(view, R.id.tv_weixin, "field 'mTvWeixin'");
    view = finder.findRequiredView(source, R.id.iv_check_wechat, "field 'mIvCheckWechat'");
    target.mIvCheckWechat = finder.castView(view, R.id.iv_check_wechat, "field 'mIvCheckWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat'");
    target.mRlWechat = finder.castView(view, R.id.rl_wechat, "field 'mRlWechat'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'mTvAlipay'");
    target.mTvAlipay = finder.castView(view, R.id.tv_alipay, "field 'mTvAlipay'");
    view = finder.findRequiredView(source, R.id.iv_check_alipay, "field 'mIvCheckAlipay'");
    target.mIvCheckAlipay = finder.castView(view, R.id.iv_check_alipay, "field 'mIvCheckAlipay'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
  }

  /**
   * Nulling every field drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvMoney = null;
    target.mIvWeixin = null;
    target.mTvWeixin = null;
    target.mIvCheckWechat = null;
    target.mRlWechat = null;
    target.mIvAlipay = null;
    target.mTvAlipay = null;
    target.mIvCheckAlipay = null;
    target.mTvCommit = null;
    target.mBtnCommit = null;
  }
}
