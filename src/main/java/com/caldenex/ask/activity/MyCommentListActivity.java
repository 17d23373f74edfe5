/*
 * Lists the user's comments with paging, and offers a bottom input panel for writing and sending a
 * reply. onCreate wires a NewsDataSource into a CommentAdapter and attaches item, load-more, click
 * and text listeners; the first page is fetched by a LoadCommentsTask. The static helpers take the
 * activity as a parameter so other classes can open the news detail for a position, toggle the
 * keyboard, reset the comment badge or clear a finished task reference. sendTask is shared state:
 * a new send starts only while it is null.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.CommentAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.stat.StatHelper;
import com.caldenex.newslib.data.NewsDataSource;

/**
 * 我的评论列表
 */
public class MyCommentListActivity extends BaseActivity implements View.OnClickListener {
    View refreshView;
    View loadingView;
    private TextView emptyText;
    View moreButton;
    View sendButton;
    CustomListView listView;
    CommentAdapter commentAdapter;
    Drawable placeholderIcon;
    String draftText = "";
    String pendingText = "";
    int selectedIndex = -1;
    String pageTag = "";

    LoadCommentsTask loadTask;
    /**
     * Non-null while a send is running; onClick checks it, and clearSendTask resets it.
     */
    SendCommentTask sendTask;

    NewsDataSource newsDataSource;
    View inputPanel;
    EditText commentInput;
    private boolean loaded = true;
    private int updateMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycomment);

        new TitleBar(this, R.id.title_bar, getResources().getString(R.string.comment_reply).toString());
        new BackButtonBinder(this, R.id.title_bar_left_button);
        new ImageLoader(this, R.id.mycomment_empty_icon);
        ((ImageView) findViewById(R.id.mycomment_empty_icon)).setImageResource(R.drawable.ic_answer_empty);
        emptyText = (TextView) findViewById(R.id.mycomment_empty_txt);
        emptyText.setText("您暂时还没有评论");

        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the
            // "updata" key is missing.
            updateMode = b.getInt("updata");
        }

        newsDataSource = new NewsDataSource(getApplicationContext());
        commentAdapter = new CommentAdapter(getApplicationContext());
        commentAdapter.setDataSource(newsDataSource);

        commentAdapter.setCommentListener(new CommentDataListener(this));

        listView = (CustomListView) findViewById(R.id.mycomment_listview_comments);

        listView.setAdapterAndUpdateTime(commentAdapter);

        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnLoadMoreListener(new CommentScrollListener(this));

        loadingView = findViewById(R.id.mycomment_listview_loading);
        refreshView = findViewById(R.id.mycomment_loading);
        moreButton = findViewById(R.id.mycomment_listview_loadmore);
        moreButton.setOnClickListener(this);

        sendButton = findViewById(R.id.comments_bottom_send_btn);

        inputPanel = findViewById(R.id.comments_bottom_input_layout);
        sendButton.setOnClickListener(this);

        commentInput = (EditText) findViewById(R.id.comments_bottom_reply_et);
        commentInput.addTextChangedListener(new InputTextWatcher(this));

        // Loads the first page with an empty-string argument, the same call the load-more button
        // makes.
        new LoadCommentsTask(this).execute(new String[]{""});
    }


    /**
     * Uses the input field's window token; HIDE_NOT_ALWAYS leaves a keyboard that was shown
     * explicitly in place.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // Opens the news article of the comment at the given position
    static void openNewsDetail(MyCommentListActivity activity, int position) {
        // If reading the item or its news throws, the error is printed and the detail screen still
        // starts, but without the news extra.
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        try {
            bundle.putParcelable("com.caldenex.newslib.model.news", activity.newsDataSource.getItem(position).getNews());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

    /**
     * Flips the keyboard: it shows if hidden and hides if shown.
     */
    static void toggleKeyboard(MyCommentListActivity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    static SendCommentTask clearSendTask(MyCommentListActivity activity) {
        // Drops the task reference so that the guard in onClick lets a new send start; always
        // returns null.
        activity.sendTask = null;
        return null;
    }

    // Resets the unread comment counter shown on the home badge
    static void clearCommentBadge(MyCommentListActivity activity) {
        // Sets the stored unread count to 0, and commit writes it synchronously.
        activity.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE).edit().putInt("comment_num", 0).commit();
    }

    static LoadCommentsTask clearLoadTask(MyCommentListActivity activity) {
        // Drops the load task reference; always returns null.
        activity.loadTask = null;
        return null;
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only when the input panel is hidden and the soft input mode is not
        // UNSPECIFIED; otherwise back clears focus, hides the keyboard and hides the panel.
        if (this.inputPanel.getVisibility() != View.VISIBLE && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            super.onBackPressed();
        } else {
            this.commentInput.clearFocus();
            hideKeyboard();
            this.inputPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comments_bottom_send_btn) {
            // Trims before checking, so input made only of spaces, for example "   ", becomes ""
            // and nothing is sent.
            if (!commentInput.getText().toString().trim().equals("")) {
                String content = commentInput.getText().toString().trim();
                // Ignores taps while an earlier send is still pending, so at most one
                // SendCommentTask runs at a time.
                if (sendTask == null) {
                    sendTask = new SendCommentTask(this);
                    sendTask.execute(new String[]{content});
                }
            }
        } else if (v.getId() == R.id.mycomment_listview_loadmore) {
            // Shows the footer loading view before the next page is requested.
            this.loadingView.setVisibility(View.VISIBLE);
            new LoadCommentsTask(this).execute(new String[]{""});
        }
    }


    @Override
    protected void onPause() {
        // Hides the keyboard before pausing, so it does not stay open over whatever comes next.
        hideKeyboard();
        super.onPause();
        StatService.onPause(this);
        MyApplication.recordPause();
        // The page name is the stat prefix plus pageTag; onResume resets pageTag to "", so the
        // name is the prefix alone unless pageTag changes in between.
        StatHelper.onPageEnd(MyApplication.getStatPrefix() + pageTag);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.onPageStart(this);
        pageTag = "";
        StatService.onResume(this);
    }
}
