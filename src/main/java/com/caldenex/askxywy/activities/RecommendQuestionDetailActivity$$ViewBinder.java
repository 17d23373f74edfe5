/*
 * Binds the activity's view fields to the views in its layout, and clears them again. bind looks
 * up each id in source through the finder, casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same seventeen fields back to null. The two methods
 * must cover the same set of fields, so adding a bound field to the activity means adding a lookup
 * pair here and a null assignment in unbind.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.NewOverScrollView;
import com.caldenex.askxywy.views.TitleBar;

/**
 * The binder is generic over subclasses of the activity, so it serves any T that inherits these
 * package-visible fields. ButterKnife finds this class by the $$ViewBinder suffix added to the
 * activity's class name.
 */
public class RecommendQuestionDetailActivity$$ViewBinder<T extends RecommendQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches; it is the activity itself when ButterKnife.bind(this) is
     * called. The single view variable is reused for each lookup. findRequiredView fails with an
     * error naming the quoted field rather than returning null, so a layout missing any of these
     * ids stops binding at that line and leaves every later field unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView converts the view to the field's type through its generic return; a view of the
        // wrong class fails here, and the error also names the field.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
        target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
        view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = finder.castView(view, R.id.reload, "field 'reload'");
        // The activity's error view finds the failure icon and text inside this container, then
        // toggles only the container's visibility.
        view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
        target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_sex, "field 'recommendQuestionDetailSex'");
        target.recommendQuestionDetailSex = finder.castView(view, R.id.recommend_question_detail_sex, "field 'recommendQuestionDetailSex'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_age, "field 'recommendQuestionDetailAge'");
        target.recommendQuestionDetailAge = finder.castView(view, R.id.recommend_question_detail_age, "field 'recommendQuestionDetailAge'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_disease_description, "field 'recommendQuestionDetailDiseaseDescription'");
        target.recommendQuestionDetailDiseaseDescription = finder.castView(view, R.id.recommend_question_detail_disease_description, "field 'recommendQuestionDetailDiseaseDescription'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_ask_date, "field 'recommendQuestionDetailAskDate'");
        target.recommendQuestionDetailAskDate = finder.castView(view, R.id.recommend_question_detail_ask_date, "field 'recommendQuestionDetailAskDate'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_doctor_name, "field 'recommendQuestionDetailDoctorName'");
        target.recommendQuestionDetailDoctorName = finder.castView(view, R.id.recommend_question_detail_doctor_name, "field 'recommendQuestionDetailDoctorName'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_reply_date, "field 'recommendQuestionDetailReplyDate'");
        target.recommendQuestionDetailReplyDate = finder.castView(view, R.id.recommend_question_detail_reply_date, "field 'recommendQuestionDetailReplyDate'");
        // The activity hides and shows this scroll view as one block, together with the help
        // button.
        view = finder.findRequiredView(source, R.id.whole_content, "field 'wholeContent'");
        target.wholeContent = finder.castView(view, R.id.whole_content, "field 'wholeContent'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_help_me, "field 'recommendQuestionDetailHelpMe'");
        target.recommendQuestionDetailHelpMe = finder.castView(view, R.id.recommend_question_detail_help_me, "field 'recommendQuestionDetailHelpMe'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_title, "field 'recommendQuestionDetailTitle'");
        target.recommendQuestionDetailTitle = finder.castView(view, R.id.recommend_question_detail_title, "field 'recommendQuestionDetailTitle'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_doctor_job, "field 'recommendQuestionDetailDoctorJob'");
        target.recommendQuestionDetailDoctorJob = finder.castView(view, R.id.recommend_question_detail_doctor_job, "field 'recommendQuestionDetailDoctorJob'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_detail, "field 'recommendQuestionDetailDetail'");
        target.recommendQuestionDetailDetail = finder.castView(view, R.id.recommend_question_detail_detail, "field 'recommendQuestionDetailDetail'");
        view = finder.findRequiredView(source, R.id.recommend_question_detail_doctor_photo, "field 'recommendQuestionDetailDoctorPhoto'");
        target.recommendQuestionDetailDoctorPhoto = finder.castView(view, R.id.recommend_question_detail_doctor_photo, "field 'recommendQuestionDetailDoctorPhoto'");
    }

    /**
     * This only drops the references so the views can be garbage collected; it changes no
     * visibility, text or listener on the views.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.loadFailedImageview = null;
        target.loadFailedText = null;
        target.reload = null;
        target.loadFailedView = null;
        target.recommendQuestionDetailSex = null;
        target.recommendQuestionDetailAge = null;
        target.recommendQuestionDetailDiseaseDescription = null;
        target.recommendQuestionDetailAskDate = null;
        target.recommendQuestionDetailDoctorName = null;
        target.recommendQuestionDetailReplyDate = null;
        target.wholeContent = null;
        target.recommendQuestionDetailHelpMe = null;
        target.recommendQuestionDetailTitle = null;
        target.recommendQuestionDetailDoctorJob = null;
        target.recommendQuestionDetailDetail = null;
        target.recommendQuestionDetailDoctorPhoto = null;
    }
}
