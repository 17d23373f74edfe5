/*
 * ButterKnife view binder for PublishTopicActivity that links seven layout ids to the activity's
 * view fields. bind looks up each id in source as a required view and casts it to the type of the
 * target field it is assigned to, so a missing view or a wrong type fails at bind time with the
 * quoted field description in the message. unbind sets the same seven fields back to null so the
 * activity no longer refers to its views. A field added to one method has to be added to the other
 * as well.
 */
package com.caldenex.askxywy.community.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class PublishTopicActivity$$ViewBinder<T extends PublishTopicActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // The description string passed with each id only appears in the error raised when that
        // view is absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.publish_topic_title, "field 'publishTopicTitle'");
        target.publishTopicTitle = finder.castView(view, R.id.publish_topic_title, "field 'publishTopicTitle'");
        view = finder.findRequiredView(source, R.id.publish_topic_edittext, "field 'publishTopicEdittext'");
        target.publishTopicEdittext = finder.castView(view, R.id.publish_topic_edittext, "field 'publishTopicEdittext'");
        view = finder.findRequiredView(source, R.id.publish_topic_changeicon, "field 'publishTopicChangeicon'");
        target.publishTopicChangeicon = finder.castView(view, R.id.publish_topic_changeicon, "field 'publishTopicChangeicon'");
        view = finder.findRequiredView(source, R.id.publish_topic_recyclerview_horizontal, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.publish_topic_recyclerview_horizontal, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.publish_topic_image_num, "field 'publishTopicImageNum'");
        target.publishTopicImageNum = finder.castView(view, R.id.publish_topic_image_num, "field 'publishTopicImageNum'");
        view = finder.findRequiredView(source, R.id.publish_topic_addpic_layout, "field 'publishTopicAddpicLayout'");
        target.publishTopicAddpicLayout = finder.castView(view, R.id.publish_topic_addpic_layout, "field 'publishTopicAddpicLayout'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field; leaving one out here would keep that view referenced after
        // unbinding.
        target.titleView = null;
        target.publishTopicTitle = null;
        target.publishTopicEdittext = null;
        target.publishTopicChangeicon = null;
        target.mRecyclerView = null;
        target.publishTopicImageNum = null;
        target.publishTopicAddpicLayout = null;
    }
}
