/*
 * Binds and releases the five layout views behind RewardCommitFragment's @Bind fields through the
 * ButterKnife.ViewBinder contract. bind looks up each id in the source as a required view, casts
 * it to the field's type and assigns it. unbind sets the same five fields back to null.
 */
package com.caldenex.askxywy.domain.askquestion.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class RewardCommitFragment$$ViewBinder<T extends RewardCommitFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the id is missing from the
        // layout, so every one of these five ids must exist; castView then checks the view's type
        // against the field.
        target.mTitleBar = (TitleViewWithBack) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.rewardAutoView = (AutoWrapView) finder.castView((View) finder.findRequiredView(source, R.id.reward_auto_view, "field 'rewardAutoView'"), R.id.reward_auto_view, "field 'rewardAutoView'");
        target.cbAgree = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
        target.btnCommit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'"), R.id.btn_commit, "field 'btnCommit'");
        target.tvAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'");
    }


    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment
        // holds no views after its hierarchy is destroyed.
        target.mTitleBar = null;
        target.rewardAutoView = null;
        target.cbAgree = null;
        target.btnCommit = null;
        target.tvAgreement = null;
    }


}
