/*
 * Shows the sub-illness titles of one illness in a single scrolling row of a grid, with a list
 * below that switches between recommended questions and recommended doctors for the selected
 * illness. onCreate builds the grid from IllNameSource and sizes it from the screen width. It then
 * adds the list footer and starts the question load, or shows the error view when offline.
 * listMode (1 for questions, 2 for doctors) is the shared state that onClick reads to pick which
 * loader to restart on switch, retry and "more". Full loads are kept in loadTask so the next full
 * load can cancel them.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.doc.data.DoctorSource;
import com.caldenex.ill.adapter.DoctorListAdapter;
import com.caldenex.ill.adapter.IllGridAdapter;
import com.caldenex.ill.adapter.IllQuestionAdapter;
import com.caldenex.ill.data.IllNameSource;
import com.caldenex.ill.data.IllQuestionSource;

import java.util.ArrayList;
import java.util.List;

public class DepartmentIllActivity extends Activity implements OnClickListener {
	
	IllNameSource illSource;
	String locationCode;
	DoctorSource doctorSource;
	Button moreButton = null;
	View emptyView;
	DoctorListAdapter doctorAdapter;
	TextView footerText;
	TextView headerText;
	IllQuestionSource questionSource;
	IllQuestionAdapter questionAdapter;
	private LinearLayout gridContainer;
	private View footerView = null;
	ProgressBar progressBar = null;
	View errorView;
	long currentIllId;
	IllGridAdapter illGridAdapter;
	TextView titleText;
	boolean pendingSwitch = false;
	private Button expertButton;
	private long defaultIllId;
	boolean illSelected = false;
	String provinceCode;
	int listMode = 1;
	LinearLayout contentLayout;
	private ListView listView;
	/**
	 * Holds the names from illSource in index order; its size also fixes the grid's total width.
	 */
	List titleList = new ArrayList();
	HorizontalScrollView titleScroll;
	AsyncTask loadTask;
	String illName;
	/**
	 * Replaced in onCreate by 30% of the screen width; 300 is only the value before that runs.
	 */
	private int columnWidth = 300; 
	
	private String illId;
	private int status;
	View loadingView;
	/**
	 * Cancels only the task held in loadTask; "more" tasks started from onClick are never stored
	 * there, so they are not stopped here.
	 */
	private void cancelLoad() {
		if(loadTask != null) loadTask.cancel(true);
	}
	
	/**
	 * Restarts the question list from scratch for currentIllId: a fresh source and adapter drop
	 * every page loaded before, and the task gets "" rather than "more" to mark a first page.
	 */
	final void loadQuestions() {
		listView.setOnItemClickListener(new IllQuestionItemClickListener(this));
		
		contentLayout.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		// Set before the task starts so a retry or "more" click during loading already takes the
		// question branch.
		listMode = 1;
		questionSource = new IllQuestionSource(this, currentIllId);
		questionAdapter = new IllQuestionAdapter(this);
		questionAdapter.setDataSource(questionSource);
		listView.setAdapter(questionAdapter);
		
		// Cancelling before replacing loadTask keeps the previous load's handle from being lost
		// while it still runs; AsyncTask skips onPostExecute for a cancelled task.
		cancelLoad();
		loadingView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		loadTask = new IllQuestionLoadTask(this).execute(new String[]{""});
	}
	
	/**
	 * Same sequence for doctors, but it leaves emptyView and the footer controls as they are and
	 * builds DoctorSource without passing currentIllId.
	 */
	final void loadDoctors() {
		listView.setOnItemClickListener(new IllDoctorItemClickListener(this));
		
		contentLayout.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		listMode = 2;
		cancelLoad();
		doctorSource = new DoctorSource(this);
		doctorAdapter = new DoctorListAdapter(this);
		doctorAdapter.setDataSource(doctorSource);
		listView.setAdapter(doctorAdapter);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new IllDoctorLoadTask(this).execute(new String[]{""});
	}
	
	@Override
	public void onClick(View clickView) {
		Toast toast;
		int viewId = clickView.getId();
		// Switch button: labels toggle so the button always names the other list, e.g. while
		// doctors show (mode 2) it reads "问题", and after switching back to questions it reads
		// "专家".
		if(viewId == R.id.expert_button) {
			/*
			 * 专家/问题 switch button
			 */
			progressBar.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			// When offline, the toast is centred and the error view is shown.
			// contentLayout is left visible here, unlike the other offline branches.
			if(!new NetworkChecker(this).isNetworkAvailable()) {
				toast = Toast.makeText(this.getApplicationContext(), getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				// illSelected becomes true only once onCreate has started the first question load;
				// before that a click just asks the user to pick an illness.
				if(illSelected) {
					if(listMode == 2) {
						expertButton.setText("专家");
						StatService.onEvent(this, "illClick", "推荐问题按钮");
						loadingView.setVisibility(View.GONE);
						pendingSwitch = true;
						loadQuestions();
					} else {
						expertButton.setText("问题");
						StatService.onEvent(this, "illClick", "推荐专家按钮");
						loadDoctors();
					}
				} else {
					toast = Toast.makeText(getApplicationContext(), "请选择疾病", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.show();
				}
			}
			
		/*
		 * Retry listener 
		 */
		} else if(viewId == R.id.reload_view) {
			// Retry from the error view; offline it also hides contentLayout, so only the error
			// view stays visible.
			if(!new NetworkChecker(this).isNetworkAvailable()) {
				toast = Toast.makeText(getApplicationContext(), getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
				// These are two separate ifs, but loadQuestions keeps listMode at 1, so the second
				// test cannot also fire after the first.
				if(listMode == 1) {
					loadingView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					footerText.setVisibility(View.GONE);
					loadQuestions();
				} if(listMode == 2) {
					loadingView.setVisibility(View.VISIBLE);
					loadDoctors();
				}
			}
		/*
		 * Back listener 
		 */
		} else if(viewId == R.id.back_button_2) {
			finish();
		/*
		 * More button listener(Load more questions or experts) 
		 */
		} else if(viewId == R.id.department_ill_activity_0455) {
			// "More" footer button: the new task gets "more" and is not stored in loadTask, so a
			// later full load does not cancel it.
			if(listMode == 1) {
				moreButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				new IllQuestionLoadTask(this).execute(new String[]{"more"});
			} else {
				moreButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				new IllDoctorLoadTask(this).execute(new String[]{"more"});
			}
		}
		 
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_department_ill);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each grid column is 30% of the screen, e.g. a 1080 px wide display gives 324 px columns.
        columnWidth = (int)(metrics.widthPixels * 0.3);
        
        titleText = (TextView)this.findViewById(R.id.title_text_2);
        listView = (ListView)this.findViewById(R.id.list_view_3);
        contentLayout = (LinearLayout)this.findViewById(R.id.content_layout);
        gridContainer = (LinearLayout)this.findViewById(R.id.grid_container);
        
        // Location codes are read once from LocationToken's static fields; later changes there are
        // not picked up by this screen.
        this.provinceCode = LocationToken.address;
        this.locationCode = LocationToken.city;
        
        loadingView = this.findViewById(R.id.loading_view_2);
        loadingView.setVisibility(View.GONE);
        emptyView = this.findViewById(R.id.empty_view_2);
        headerText = (TextView)this.findViewById(R.id.header_text);
        
        errorView = this.findViewById(R.id.reload_view);
        errorView.setOnClickListener(this);
        
        // The launching intent must carry extras: getExtras() returns null otherwise and the next
        // line throws. "status" of 2 selects the passed illId below.
        Bundle bundle = getIntent().getExtras();
    	this.illId = bundle.getString("illId");
    	this.illName = bundle.getString("illname");
    	this.status = bundle.getInt("status");
        
        illSource = new IllNameSource(this, illId);
        
        for(int i = 0; i < illSource.getCount(); i++) {
        	titleList.add(illSource.getName(i));
        	Log.e("illDatasource.getCount()", illSource.getCount() + "");
        	Log.e("illDatasource.getName(i)", illSource.getName(i) + "");
        }
        Log.e("titleList.size()", titleList.size() + "");
        illGridAdapter = new IllGridAdapter(getApplicationContext(), titleList);
        illGridAdapter.setDataSource(illSource);
        // The first grid entry's id becomes the default and the current illness, used for the
        // initial load unless status is 2.
        defaultIllId = Long.parseLong(String.valueOf(illGridAdapter.getItemId(0)));
        currentIllId = defaultIllId;
        
        GridView gridView = new GridView(getApplicationContext()); 
        gridView.setColumnWidth(columnWidth); 
        gridView.setNumColumns(GridView.AUTO_FIT); 
        gridView.setGravity(Gravity.CENTER);
        // A colour of 0 is fully transparent, so tapped titles get no default selector highlight.
        gridView.setSelector(new ColorDrawable(0));
        // The grid is made wide enough for every column, e.g. 324 px × 5 titles = 1620 px, so
        // AUTO_FIT puts all titles in one row that titleScroll can scroll sideways.
        int ll_width = columnWidth*titleList.size();
        LayoutParams params = new LayoutParams(ll_width, LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
 
        gridView.setAdapter(illGridAdapter); 
        gridContainer.addView(gridView);
        
        gridView.setOnItemClickListener(new IllTitleItemClickListener(this));
        
        titleScroll = (HorizontalScrollView)this.findViewById(R.id.disease_title_scroll);
        

        titleText.setText(illName);
        
        expertButton = (Button)this.findViewById(R.id.expert_button);
        expertButton.setVisibility(View.VISIBLE);
        expertButton.setText("专家");
        expertButton.setOnClickListener(this);
        
        
        this.findViewById(R.id.back_button_2).setOnClickListener(this);
        
        // The footer is inflated and attached only when the list has none, so moreButton,
        // progressBar and footerText are set only on this path.
        if(listView.getFooterViewsCount() == 0) {
            footerView = getLayoutInflater().inflate(R.layout.ask_department_ill_footer, null);
            moreButton = (Button)footerView.findViewById(R.id.load_more);
            progressBar = (ProgressBar)footerView.findViewById(R.id.progress_more);
            footerText = (TextView)footerView.findViewById(R.id.text_more);
            progressBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            moreButton.setOnClickListener(this);
            listView.addFooterView(footerView);
        }
        
     // Add footer view
        if(listView.getFooterViewsCount() == 0) {
            progressBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            moreButton.setOnClickListener(this);
            listView.addFooterView(footerView);
        }
        
        Toast toast;
        // Status 2 loads questions for the illId passed in the intent; any other status loads them
        // for the first grid entry.
        if(status==2){
        	if(!new NetworkChecker(this).isNetworkAvailable()) {
				toast = Toast.makeText(getApplicationContext(), getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
				// parseLong throws NumberFormatException if illId is null or not numeric.
				currentIllId=Long.parseLong(illId);
		        questionSource = new IllQuestionSource(this,currentIllId);
		        loadQuestions();
		        // pendingSwitch and illSelected are set after loadQuestions returns; the switch
		        // button checks illSelected on a later click.
		        pendingSwitch = false;
		    	illSelected = true;
			}
        	
        }else{
        
	        if(!new NetworkChecker(this).isNetworkAvailable()) {
				toast = Toast.makeText(getApplicationContext(), getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
		        questionSource = new IllQuestionSource(this, currentIllId);
		        loadQuestions();
		        pendingSwitch = false;
		    	illSelected = true;
			}
        }
        
    }

	@Override
	protected void onPause() {
		// StatService pause and resume calls are paired per activity so the library can time each
		// visit.
		StatService.onPause(this);
		super.onPause();

	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
