/*
 * Binds the five annotated view fields of EditUserActivity, or a subclass, to views looked up by
 * id in the given source, and clears them again on unbind. Each lookup is required, so a layout
 * lacking any of these ids fails during bind.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.UserInfoView;

public class EditUserActivity$$ViewBinder<T extends EditUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is first found as a plain View and then cast to the field's declared type. The
        // quoted description names the field in any error.
        view = finder.findRequiredView(source, R.id.user_info_view, "field 'userInfoView'");
        target.userInfoView = finder.castView(view, R.id.user_info_view, "field 'userInfoView'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
        target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
        view = finder.findRequiredView(source, R.id.button_forward, "field 'buttonForward'");
        target.buttonForward = finder.castView(view, R.id.button_forward, "field 'buttonForward'");
    }

    @Override
    public void unbind(T target) {
        target.userInfoView = null;
        target.textTitle = null;
        target.tvLeft = null;
        target.buttonBackward = null;
        target.buttonForward = null;
    }
}
