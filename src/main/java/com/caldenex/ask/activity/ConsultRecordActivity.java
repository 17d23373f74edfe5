/*
 * Shows one doctor's consultation records in a paged list, titled with the doctor name from the
 * intent extras. onCreate attaches a footer with a load-more button, progress bar and text, binds
 * ConsultRecordAdapter to a ConsultRecordData, shows the loading mask and runs LoadRecordTask with
 * "". The load-more button runs the task with "more", while the retry layout and the
 * ViewServerError callback run it again with "" after showing the mask again. A missing connection
 * only shows a toast, and loading starts anyway.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.doc.model.ConsultRecordData;
import com.caldenex.expertlib.adapter.ConsultRecordAdapter;

/**
 * 咨询记录
 */
public class ConsultRecordActivity extends BaseActivity implements View.OnClickListener, ViewServerError.StartAsyTask
{
    
    ProgressBar loadMoreProgress = null;
    
    Bundle extras;
    
    ConsultRecordAdapter recordAdapter;
    
    Button loadMoreButton;
    
    ConsultRecordData recordLoader;
    
    ListView recordList;
    
    View footerView;
    
    LinearLayout contentLayout;
    
    TextView loadMoreText;
    
    RelativeLayout retryLayout, headerLayout;
    
    FrameLayout loadingLayout;
    
    ViewServerError serverErrorView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultrecord);
        
        // Extras must be present, because the title reads "docName" from them.
        extras = getIntent().getExtras();
        contentLayout = (LinearLayout) findViewById(R.id.consult_content);
        recordList = (ListView) findViewById(R.id.record_list);
        
        headerLayout = (RelativeLayout) findViewById(R.id.linearLayout_title);
        headerLayout.setOnClickListener(this);
        
        loadingLayout = (FrameLayout) findViewById(R.id.loading_mask);
        loadingLayout.setVisibility(View.GONE);
        
        new TitleBar(this, R.id.textView_title, extras.getString("docName") + "咨询记录");
        
        new BackButtonBinder(this, R.id.back_button_2);
        
        retryLayout = (RelativeLayout) findViewById(R.id.retry_layout);
        retryLayout.setOnClickListener(this);
        
        footerView = getLayoutInflater().inflate(R.layout.expert_record_footerview, null);
        // The footer is added only when the list has none, and it is passed as not selectable so
        // taps on it do not count as item clicks.
        if (recordList.getFooterViewsCount() == 0)
        {
            recordList.addFooterView(footerView, null, false);
        }
        loadMoreButton = (Button) footerView.findViewById(R.id.button_load_more);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.progressBar_load_more);
        loadMoreText = (TextView) footerView.findViewById(R.id.textView_load_more);
        // All footer parts start hidden; load-more clicks switch them to progress and text.
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreButton.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.GONE);
        loadMoreButton.setOnClickListener(this);
        
        recordLoader = new ConsultRecordData(this);
        recordAdapter = new ConsultRecordAdapter(this);
        // The adapter reads its rows from recordLoader, so loading tasks fill that object rather
        // than the adapter.
        recordAdapter.setRecords(recordLoader);
        recordList.setAdapter(recordAdapter);
        // Being offline only shows a centred toast; the mask and the first load below still run.
        if (!new NetworkChecker(this).isConnected())
        {
            Toast tt = Toast.makeText(getApplicationContext(), getString(R.string.net_error12), Toast.LENGTH_SHORT);
            tt.setGravity(Gravity.CENTER, 0, 0);
            tt.show();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        recordList.setOnItemClickListener(new RecordItemClickListener(this));
        serverErrorView = new ViewServerError(this);
        serverErrorView.setCallback(this);
        new LoadRecordTask(this).execute("");
        
    }
    
    @Override
    public void onClick(View v)
    {
        
        if (v.getId() == R.id.button_load_more)
        {
            // Paging is requested with "more". The button is disabled and hidden so that further
            // taps cannot start another load while this one runs.
            new LoadRecordTask(this).execute("more");
            loadMoreButton.setEnabled(false);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreProgress.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.VISIBLE);
        }
        else if (v.getId() == R.id.retry_layout)
        {
            // Retrying hides the retry layout and shows the mask before reloading from the start
            // with "".
            loadingLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            new LoadRecordTask(this).execute("");
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
        
    }
    
    @Override
    public final void retry()
    {
        // Called back by ViewServerError; it shows the mask and reloads from the start.
        loadingLayout.setVisibility(View.VISIBLE);
        new LoadRecordTask(this).execute("");
    }
    
}
