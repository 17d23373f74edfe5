/*
 * Shows a list of common drugs with a search popup and a refresh button. The drug list loads
 * through LoadDrugsTask when the screen opens, on the refresh button, and through retry(), which
 * ViewServerError calls after registering this activity as its callback. The lifecycle methods
 * send page statistics, and statTag is cleared on each resume.
 */
package com.caldenex.ask.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.view.CommonSearchPopwindow;
import com.caldenex.ask.view.MailListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

public class CommonDrugsActivity extends BaseActivity implements View.OnClickListener, ViewServerError.StartAsyTask {

    com.caldenex.ask.support.DrugDataLoader dataLoader;

    com.caldenex.ask.adapter.DrugListAdapter adapter;

    com.caldenex.ask.view.MailListView drugList;

    View searchBar;

    View refreshButton;

    String statTag = "";

    com.caldenex.ask.view.ViewServerError errorView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The profile image acts here as the search button that opens the popup.
            case R.id.profile_image:
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The top edge of the visible display frame, below the system status area, is
                // passed as the popup's y offset so it appears at the top of the visible content.
                int top = rect.top;
                CommonSearchPopwindow w = new CommonSearchPopwindow(CommonDrugsActivity.this);
                w.showAtLocation((android.view.View) findViewById(R.id.layout_common_drugs), -2, 0, top);

                break;
            case R.id.button_refresh:
                // Each tap starts a new load task; taps in quick succession are not merged, so
                // several loads can run at once.
                new LoadDrugsTask(this).execute("");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_drugs);


        new com.caldenex.ask.util.TitleBar(this, R.id.title_text_default, "常见药品");
        new com.caldenex.ask.util.BackButtonBinder(this, R.id.button_back);
        ((ImageView) findViewById(R.id.profile_image)).setOnClickListener(this);

        searchBar = findViewById(R.id.search_bar);

        refreshButton = findViewById(R.id.button_refresh);
        refreshButton.setOnClickListener(this);

        drugList = (MailListView) findViewById(R.id.list_common_drug);

        dataLoader = new com.caldenex.ask.support.DrugDataLoader(this);
        // The error view calls back into retry(), so a failed load can be restarted from that
        // view.
        errorView = new ViewServerError(this);
        errorView.setCallback(this);

        // Starts the first load right away, after the loader and error view exist, so the task can
        // use both.
        new LoadDrugsTask(CommonDrugsActivity.this).execute("");
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.baidu.mobstat.StatService.onPause(this);

        MyApplication.getInstance();
        com.caldenex.stat.StatHelper.onPageEnd(MyApplication.getLocationParams()+ statTag);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.baidu.mobstat.StatService.onResume(this);

        com.caldenex.stat.StatHelper.onPageStart(this);
        statTag = "";
    }

    @Override
    public final void retry() {
        new LoadDrugsTask(CommonDrugsActivity.this).execute("");
    }
}
