/*
 * Lists apps supplied by AppListLoader and lets the user open one or, when it cannot be launched,
 * download it. onCreate sets up the list, its adapter and the error view, then starts AppListTask.
 * The error view calls retry, which starts another AppListTask. A row click looks up the package's
 * launch intent and either starts it or shows a dialog with the app's description and a download
 * button.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.data.AppListLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;

public class MoreAppActivity extends Activity implements AdapterView.OnItemClickListener,
    ViewServerError.StartAsyTask {

    AppListLoader appLoader;
    AppListAdapter appAdapter;
    PackageManager packageManager;
    ListView appList;
    String titleText;
    String subtitleText;
    LayoutInflater inflater;
    private boolean needsRefresh;
    ViewServerError errorView;
    View emptyView;
    View refreshButton;
    boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_store_more);

        new TitleBar(this, R.string.more_app);

        new BackButtonBinder(this, R.id.back);

        new ImageLoader(this, R.id.refresh_button);
        ((ImageView) findViewById(R.id.refresh_button)).setImageResource(R.drawable.service_phone_selector);

        titleText = getString(R.string.app_warning);
        subtitleText = getString(R.string.app_warning_sub);

        packageManager = getPackageManager();

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        appLoader = new AppListLoader(this, getPackageName());

        appAdapter = new AppListAdapter(this);


        appList = (ListView) findViewById(R.id.app_list);
        appList.setOnItemClickListener(this);
        appList.setAdapter(appAdapter);

        emptyView = findViewById(R.id.loading_layout);
        refreshButton = findViewById(R.id.refresh_layout);
        refreshButton.setOnClickListener(new AppReloadClickListener(this));

        // needsRefresh stays false unless the loader reports that a refresh is needed.
        if (appLoader.needsRefresh())
            needsRefresh = true;

        errorView = new ViewServerError(this);
        // This activity is the error view's callback, so its retry reloads the list.
        errorView.setCallback(this);

        new AppListTask(this).execute("");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        launchApp(position);
    }

    final void launchApp(final int position) {
        // The launch intent is null when the package is not installed or has no launcher activity,
        // which leads to the download dialog.
        Intent intent = packageManager.getLaunchIntentForPackage(appLoader
            .getPackageName(position));
        if (intent != null) {
            startActivity(intent);
        } else {
            // The download choice is on the negative button and cancel on the positive one;
            // DownloadAppClickListener receives the row position.
            new AlertDialog.Builder(this)
                .setTitle(getString(R.string.hint))
                .setMessage(appLoader.getDescription(position))
                .setNegativeButton(getString(R.string.go_download),
                    new DownloadAppClickListener(this, position))
                .setPositiveButton(getString(R.string.cancel), null)
                .show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed is true only between onResume and onPause.
        resumed = false;

        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (appAdapter != null) {
            // Rows are redrawn on every return to the activity, so they can show apps installed or
            // removed while it was in the background.
            appAdapter.notifyDataSetChanged();
        }

        StatService.onResume(this);
    }

    @Override
    public final void retry() {
        new AppListTask(this).execute("");
    }
}
