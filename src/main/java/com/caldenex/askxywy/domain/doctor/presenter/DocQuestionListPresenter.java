/*
 * Opens and hosts a doctor's question list screen: the static start method packs a DoctorBean into
 * an Intent, and the constructor, run with that Intent, unpacks it, sets the layout and status
 * bar, then mounts a list container and asks it to load. The container calls back through
 * containerCallback to get the doctor, to go back and to show or hide the loading dialog.
 */
package com.caldenex.askxywy.domain.doctor.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.LoadingDialogHelper;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionListActivity;
import com.caldenex.askxywy.domain.doctor.container.DocQuestionListActivityContainer;
import com.caldenex.askxywy.model.entity.DoctorBean;

public class DocQuestionListPresenter extends LoadingDialogHelper {
    private DoctorBean doctor;
    private DocQuestionListActivityContainer listContainer;
    private Activity activity;
    /**
     * These methods read activity and doctor when they are called, not when the callback is built,
     * so they see the values the constructor assigns later.
     */
    private DocQuestionListActivityContainer.ContainerCallback containerCallback = new DocQuestionListActivityContainer.ContainerCallback() {
        @Override
        public void onBackClicked() {
            activity.finish();
        }

        @Override
        public DoctorBean getDoctor() {
            return doctor;
        }

        @Override
        public void showLoading() {
            showDialog();
        }

        @Override
        public void hideLoading() {
            hideDialog();
        }
    };
    private View rootView;

    public DocQuestionListPresenter(Activity act, Intent intent) {
        super(act);
        this.activity = act;
        // Unwraps the Bundle that start stores under the same key; an Intent built any other way
        // gives a null Bundle here.
        Bundle bundle = intent.getBundleExtra("doc");
        doctor = (DoctorBean) bundle.get("doc");
        this.activity.setContentView(R.layout.layout_activity_doc_ques_list);
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity.getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            this.activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        listContainer = new DocQuestionListActivityContainer(this.activity, containerCallback);
        // The layout must be set first so the root view can be found; the container's view is
        // added into it, and only then is loading started.
        rootView = this.activity.findViewById(R.id.root);
        ((ViewGroup) rootView).addView(listContainer.getRootView());
        listContainer.loadData();
    }

    public static void start(Context context, DoctorBean doc) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("doc", doc);
        i.putExtra("doc", b);
        i.setClass(context, DocQuestionListActivity.class);
        context.startActivity(i);
    }
}
