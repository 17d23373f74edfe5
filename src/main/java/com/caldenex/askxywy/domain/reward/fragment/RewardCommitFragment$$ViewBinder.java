/*
 * Wires the seven view fields of RewardCommitFragment to layout views by id and clears them again;
 * the fragment's ButterKnife.bind and ButterKnife.unbind calls lead here.
 */
package com.caldenex.askxywy.domain.reward.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class RewardCommitFragment$$ViewBinder<T extends RewardCommitFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field follows the same two steps: findRequiredView looks the id up in source and
        // fails with the quoted field description if it is absent, then castView converts the view
        // to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.reward_auto_view, "field 'rewardAutoView'");
        target.rewardAutoView = finder.castView(view, R.id.reward_auto_view, "field 'rewardAutoView'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view = finder.findRequiredView(source, R.id.learn_more, "field 'learnMore'");
        target.learnMore = finder.castView(view, R.id.learn_more, "field 'learnMore'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    }

    /**
     * Setting every field to null once the view is destroyed stops the fragment from holding on to
     * those views; any later access to these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.rewardAutoView = null;
        target.cbAgree = null;
        target.btnCommit = null;
        target.learnMore = null;
        target.tvTip = null;
        target.tvAgreement = null;
    }
}
