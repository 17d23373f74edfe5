/*
 * Looks up each required child view of a CommunityPublishMsgView by resource id, casts it to the
 * field's declared type and stores it in the matching field of the target. unbind later clears
 * those same seven fields, so bind must run before any of them is read.
 */
package com.caldenex.askxywy.community.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

/**
 * The quoted strings passed to the finder are labels naming the target field for its error
 * messages; they do not affect which view is found.
 */
public class CommunityPublishMsgView$$ViewBinder<T extends CommunityPublishMsgView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id mListView feeds the field mMListView, so the id and the field name differ on
        // purpose and a rename must keep both in step.
        view = finder.findRequiredView(source, R.id.mListView, "field 'mMListView'");
        target.mMListView = (MyLoadMoreListView) finder.castView(view, R.id.mListView, "field 'mMListView'");
        view = finder.findRequiredView(source, R.id.swip_index, "field 'swipIndex'");
        target.swipIndex = (PullToRefreshView) finder.castView(view, R.id.swip_index, "field 'swipIndex'");
        view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        target.loadFailedImageview = (ImageView) finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
        target.loadFailedText = (TextView) finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
        view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = (Button) finder.castView(view, R.id.reload, "field 'reload'");
        view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
        target.loadFailedView = (LinearLayout) finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
        view = finder.findRequiredView(source, R.id.progress_symptom, "field 'progressSymptom'");
        target.progressSymptom = (RelativeLayout) finder.castView(view, R.id.progress_symptom, "field 'progressSymptom'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigned is set back to null here, so the target no longer holds
        // its views after unbinding.
        target.mMListView = null;
        target.swipIndex = null;
        target.loadFailedImageview = null;
        target.loadFailedText = null;
        target.reload = null;
        target.loadFailedView = null;
        target.progressSymptom = null;
    }
}
