/*
 * Shows one question with its answers and lets the user favourite it or go ask a new question.
 * onCreate takes the question id either from a link URI or from intent extras. It then decorates
 * the detail container with an optional saved background image, reads the favourite state for the
 * current user from FavoriteStore, and starts a LoadAnswersTask. The refresh view and the
 * ViewServerError retry both reset the question's "isend" preference to false before loading
 * again. Favourite clicks change the icon, the store and the favorited flag together and append to
 * statParams, which onResume clears and onPause sends with the page-end record.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

public class QuestionDetailActivity extends com.caldenex.ask.activity.BaseActivity implements android.view.View.OnClickListener, com.caldenex.ask.view.ViewServerError.StartAsyTask {
    String questionId;
    String questionDate;
    com.caldenex.ask.model.QuestionDetailData detailData;
    android.widget.Button rightButton;
    android.widget.ListView answerListView;
    com.caldenex.ask.adapter.AnswerListAdapter answerAdapter;
    /**
     * Created in the field initializer with this activity, before onCreate runs.
     */
    private com.caldenex.ask.db.FavoriteStore favoriteStore = new com.caldenex.ask.db.FavoriteStore(this);
    /**
     * Question status from the extras, or 0 for links. It is cast to int when stored as a
     * favourite.
     */
    private long status = 0;
    android.widget.LinearLayout bottomBar;
    android.widget.LinearLayout detailContainer;
    private android.widget.Button askButton;
    android.widget.LinearLayout refreshLayout;
    private android.widget.ImageView favoriteIcon;
    private java.lang.String questionTitle;
    private java.lang.String userId;
    private java.lang.String imagePath;
    private boolean favorited;
    android.view.View emptyView;
    com.caldenex.ask.view.ViewServerError serverErrorView;
    String statParams = "";
    /**
     * Origin name that selects the analytics events. It stays "web" when the activity is opened
     * from a link.
     */
    private java.lang.String fromActivity = "web";
    /**
     * Saved with a new favourite, together with questionDate.
     */
    String questionContent = "";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qdetail);
        android.net.Uri data = getIntent().getData();
        if (data != null) {
            // Opened from a link: the question id is the last path segment without its extension
            java.lang.String[] segments = data.toString().split("/");
            // Example: a URI ending in "/12345.html" gives the segment "12345.html", which splits
            // on the escaped dot into ["12345", "html"], so the id is 12345. A last segment
            // without a dot is used whole.
            java.lang.String[] nameParts = segments[segments.length - 1].split("\\.");
            // split drops trailing empty strings, so a segment of just "." yields an empty array,
            // and the id then falls back to "".
            if (nameParts.length > 0) {
                this.questionId = nameParts[0];
            } else {
                this.questionId = "";
            }
            // Link launches carry no title, image or status, so these get empty values and 0.
            this.questionTitle = "";
            this.imagePath = "";
            this.status = 0L;
        } else {
            android.os.Bundle extras = getIntent().getExtras();
            this.questionId = extras.getString("questionId");
            this.questionTitle = extras.getString("questionTitle");
            this.status = extras.getLong("status");
            this.imagePath = extras.getString("imagepath");
            this.fromActivity = extras.getString("fromActivity");
        }
        if (this.fromActivity.equals("AskSucceedActivity")) {
            com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "提交-相似问题-详情");
        } else {
            com.baidu.mobstat.StatService.onEvent(this, "otherQuestionDetial", "问题详情页面");
        }
        ((android.widget.TextView) findViewById(R.id.title)).setText("问题详情");
        findViewById(R.id.title_left_button).setOnClickListener(this);
        this.rightButton = (android.widget.Button) findViewById(R.id.title_right_button);
        this.rightButton.setOnClickListener(this);
        this.emptyView = findViewById(R.id.empty_view);
        this.answerListView = (android.widget.ListView) findViewById(R.id.answerlist_listview);
        this.answerAdapter = new com.caldenex.ask.adapter.AnswerListAdapter(this);
        this.bottomBar = (android.widget.LinearLayout) findViewById(R.id.bottom_bar_layout);
        this.askButton = (android.widget.Button) findViewById(R.id.all_answer_btn);
        this.askButton.setText("免费咨询");
        this.favoriteIcon = (android.widget.ImageView) findViewById(R.id.user_other_ico);
        this.favoriteIcon.setVisibility(android.view.View.VISIBLE);
        this.askButton.setOnClickListener(this);
        this.favoriteIcon.setOnClickListener(this);
        this.detailContainer = (android.widget.LinearLayout) findViewById(R.id.detail_container);
        this.refreshLayout = (android.widget.LinearLayout) findViewById(R.id.qdetail_refresh_view);
        this.refreshLayout.setOnClickListener(this);
        // The stored background path is decoded only if the file exists. Any exception while
        // decoding is printed, and the default background is kept.
        java.lang.String backgroundPath = getSharedPreferences("askbackgroundimage", android.content.Context.MODE_PRIVATE).getString("background_imagePath", null);
        if (backgroundPath != null) {
            try {
                if (new java.io.File(backgroundPath).exists()) {
                    android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(backgroundPath);
                    android.graphics.drawable.BitmapDrawable bitmapDrawable = new android.graphics.drawable.BitmapDrawable(bitmap);
                    this.detailContainer.setBackgroundDrawable(bitmapDrawable);
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        // userId is the string form of the session id and is the key for every favourite lookup,
        // add and removal here.
        this.userId = java.lang.String.valueOf(com.caldenex.common.util.UserSession.getUserId());
        this.favorited = this.favoriteStore.isFavorite(this.questionId, this.userId);
        if (this.favorited) {
            this.favoriteIcon.setImageResource(R.drawable.favorite_pressed);
        } else {
            this.favoriteIcon.setImageResource(R.drawable.favorite_normal);
        }
        // The right title button has a click listener but is hidden.
        this.rightButton.setVisibility(android.view.View.INVISIBLE);
        this.serverErrorView = new com.caldenex.ask.view.ViewServerError(this);
        this.serverErrorView.setCallback(this);
        new com.caldenex.ask.activity.LoadAnswersTask(this).execute("");
    }

    private void showToast(java.lang.String str) {
        // A short toast centred on screen, built from the application context.
        android.widget.Toast makeText = android.widget.Toast.makeText(getApplicationContext(), str, android.widget.Toast.LENGTH_SHORT);
        makeText.setGravity(android.view.Gravity.CENTER, 0, 0);
        makeText.show();
    }

    @Override // com.caldenex.ask.view.ViewServerError.StartAsyTask
    public final void retry() {
        // Resets the per-question flag "<questionId>isend" to false with a synchronous commit
        // before the load starts, the same steps the refresh view takes.
        getSharedPreferences("ques_detail", android.content.Context.MODE_PRIVATE).edit().putBoolean(this.questionId + "isend", false).commit();
        new com.caldenex.ask.activity.LoadAnswersTask(this).execute("");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == R.id.title_left_button) {
            finish();
        } else if (id == R.id.qdetail_refresh_view) {
            // The refresh view is disabled before the reload, and nothing in this method enables
            // it again.
            this.refreshLayout.setEnabled(false);
            getSharedPreferences("ques_detail", android.content.Context.MODE_PRIVATE).edit().putBoolean(this.questionId + "isend", false).commit();
            new com.caldenex.ask.activity.LoadAnswersTask(this).execute("");
        } else if (id == R.id.all_answer_btn) {
            // Without a network connection the tap only shows a centred short toast.
            if (!new com.caldenex.common.util.NetworkChecker(this).isConnected()) {
                android.widget.Toast makeText = android.widget.Toast.makeText(getApplicationContext(), R.string.network_error, android.widget.Toast.LENGTH_SHORT);
                makeText.setGravity(android.view.Gravity.CENTER, 0, 0);
                makeText.show();
            } else {
                // Each origin check is independent and sends its own analytics event; other
                // origins send none. AskQuestionActivity opens in every connected case.
                if (this.fromActivity.equals("DepartmentIllActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "科室搜索疾病-问题详情-免费提问");
                }
                if (this.fromActivity.equals("SearchListActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "搜索-问题详情-免费提问");
                }
                if (this.fromActivity.equals("MyFavoritesActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "收藏-问题详情-免费提问");
                }
                if (this.fromActivity.equals("AskSucceedActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "提问成功-问题详情-免费提问");
                }
                android.content.Intent intent = new android.content.Intent();
                intent.setClass(this, com.caldenex.ask.activity.AskQuestionActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.user_other_ico) {
            // Removing a favourite: if getFavoriteState returns 0 the row is deleted outright; any
            // other state marks it as removed instead.
            if (this.favorited) {
                this.statParams += "&收藏状态=取消收藏";
                this.favoriteIcon.setImageResource(R.drawable.favorite_normal);
                if (this.favoriteStore.getFavoriteState(this.questionId, this.userId) == 0) {
                    this.favoriteStore.deleteFavorite(this.questionId, this.userId);
                } else {
                    this.favoriteStore.markFavoriteRemoved(this.questionId, this.userId);
                }
                showToast(getString(R.string.favorites_cancel_favorite));
                this.favorited = false;
            } else {
                this.statParams += "&收藏状态=添加收藏";
                com.baidu.mobstat.StatService.onEvent(this, "collectQuestion", "收藏问题");
                this.favoriteIcon.setImageResource(R.drawable.favorite_pressed);
                // A row is written only when questionTitle is non-null, but the icon, toast and
                // flag change regardless.
                if (this.questionTitle != null) {
                    this.favoriteStore.addFavorite(this.questionId, this.questionTitle, this.questionContent, this.questionDate, (int) this.status, this.userId, this.imagePath);
                }
                showToast(getString(R.string.favorites_add_favorite));
                com.baidu.mobstat.StatService.onEvent(this, "Favorites", "");
                // Origin-specific events, at most one of them, are sent after the general
                // Favorites event.
                if (this.fromActivity.equals("SearchListActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "Search", "搜索-问题详情-收藏");
                } else if (this.fromActivity.equals("AskSucceedActivity")) {
                    com.baidu.mobstat.StatService.onEvent(this, "AskquestionClick", "提交-相似问题-详情-收藏");
                }
                this.favorited = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
        com.caldenex.ask.app.MyApplication.getInstance();
        // The page-end record is the location parameters followed by the statParams collected
        // since onResume.
        com.caldenex.stat.StatHelper.onPageEnd(com.caldenex.ask.app.MyApplication.getLocationParams() + this.statParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
        com.caldenex.stat.StatHelper.onPageStart(this);
        // Each visible period starts with an empty statParams.
        this.statParams = "";
    }
}
