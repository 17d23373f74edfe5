/*
 * Runs the search entry screen, which shows ten fixed hot words and a saved search history. A
 * typed keyword, a tapped hot word or a tapped history row opens the result screen and then closes
 * this one. The entry type read from the intent picks which UserManager cache holds the history
 * and which screen a keyword opens. saveHistory writes the shared searchHistory list back to that
 * same cache. initData relies on the views being bound, so it runs after ButterKnife.bind in
 * onCreate.
 */
package com.caldenex.askxywy.domain.search.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.DoctorSearchActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.search.SearchResultActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LocalCacheMedel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public /**
 * 搜索页
 * */
class SearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.search_edit)
    EditText searchEdit;

    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.search_cancle)
    TextView searchCancle;

    @Bind(R.id.search_auto_view)
    AutoWrapView searchAutoView;

    @Bind(R.id.search_history_clear)
    ImageView searchHistoryClear;
    @Bind(R.id.search_history_list)
    ListView searchHistoryList;

    /**
     * Read from the intent in initData. If it is null, history is read from the main cache, but
     * saveHistory stores nothing and openSearchTarget opens nothing.
     */
    EnterType enterType;   // 0：首页调转进来的   1：医生搜索
    private List<String> hotWords;//热词列表
    private List<String> searchHistory;//搜索历史
    private SearchHistoryAdapter historyAdapter;
    private String keyword;
    /**
     * The cache that history is read from at startup and written to by saveHistory. initData
     * creates an empty one when UserManager returns none.
     */
    private LocalCacheMedel localCache;

    /**
     * The enum travels as a serializable extra under the key "enterType", which initData reads
     * back with the same key.
     */
    public static void start(Activity activity, EnterType enterType){
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("enterType", enterType);
        activity.startActivity(intent);
    }

    /**
     * 页面入口
     */
    public enum EnterType{
        /**
         * App首页
         */
        MainType,
        /**
         * 医生搜索
         */
        DOC_SEARCH
    }

    /**
     * Analytics event names indexed by hot-word position, so tapping the hot word at index 3
     * reports the fourth code. Its length must be at least the number of hot words.
     */
    private String [] statisticsCodes = new String[]{"b_search_ssk_rmss1","b_search_ssk_rmss2","b_search_ssk_rmss3","b_search_ssk_rmss4","b_search_ssk_rmss5","b_search_ssk_rmss6",
            "b_search_ssk_rmss7","b_search_ssk_rmss8","b_search_ssk_rmss9","b_search_ssk_rmss10",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView so the ids resolve, and precede initData, which uses the
        // bound fields.
        ButterKnife.bind(this);

        initData();
    }



    public void initData(){
        enterType = (EnterType) getIntent().getExtras().get("enterType");
        //搜索关键词处理
        searchHistory = new ArrayList<String>();
        hotWords = new ArrayList<String>();
        //设置数据
        if(enterType==EnterType.MainType){
            localCache = UserManager.getInstance().getLocalCache();
        }else if(enterType== EnterType.DOC_SEARCH){
            localCache = UserManager.getInstance().getDoctorSearchCache();
        }else{
            localCache = UserManager.getInstance().getLocalCache();
        }

        // With no stored cache, an empty one is created and the empty history is saved straight
        // away, so the selected UserManager slot holds a cache from then on.
        if(localCache==null){
            localCache = new LocalCacheMedel();
            saveHistory(searchHistory);
        }else{
            //获取搜索历史
            if(localCache.getSearch_hisotry_list()!=null)
                searchHistory.addAll(localCache.getSearch_hisotry_list());
        }

        //热词
        String[] hots = new String[]{"感冒","糖尿病","高血压","乙肝","早泄","子宫肌瘤","艾滋病","荨麻疹","宫颈糜烂","前列腺炎"};
        // The order of this list fixes each hot word's index, and that index selects its
        // statisticsCodes entry.
        hotWords.addAll(Arrays.asList(hots));


        // The adapter copies the items it is given, so later changes to searchHistory only appear
        // after another setItems call or the adapter's own row removal.
        historyAdapter = new SearchHistoryAdapter(this);
        searchHistoryList.setAdapter(historyAdapter);
        historyAdapter.setItems(searchHistory);
        initHotWordViews();

        refreshHistoryClearButton();
        searchEdit.setOnClickListener(this);
        searchHistoryClear.setOnClickListener(this);
        searchCancle.setOnClickListener(this);
        searchClear.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text, so clearing the text
                // hides it again.
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. For a key
                // event, only ACTION_DOWN performs the search; other actions are consumed, so one
                // key press does not search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    keyword = searchEdit.getText().toString().trim();
                    // Input that is empty after trimming, such as "   ", shows a toast and keeps
                    // the screen open.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastHelper.showLongRes(SearchActivity.this, R.string.search_null);
                        return true;
                    }
                    //  存入搜索历史
                    if (searchHistory.size() >= 20) {
                        // History is capped near twenty by dropping the last, oldest entry first.
                        // For example, with 20 entries and a new keyword, the list ends at 20 with
                        // the keyword at index 0.
                        searchHistory.remove(searchHistory.size() - 1);
                    }
                    // A keyword already in the history keeps its place. Only a new keyword is put
                    // at the front and saved.
                    if (!searchHistory.contains(keyword)) {   // 添加到搜索历史列表
                        searchHistory.add(0, keyword);
                        saveHistory(searchHistory);
                        //保存关键字
                    }
                    // openSearchTarget reads the keyword field, so the keyword is set above first.
                    // Finishing afterwards takes this screen off the back stack.
                    openSearchTarget();
                    finish();
                    return true;
                }
                return false;
            }
        });
    }



    /**
     * Adds one padded, rounded TextView per hot word to the wrapping container, each with a
     * 10-pixel margin on every side. Padding and margins are raw pixels, and the text size is in
     * the default scaled units.
     */
    public void initHotWordViews(){
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin=10;
        params.rightMargin=10;
        params.topMargin=10;
        params.bottomMargin=10;
        if(hotWords==null || hotWords.isEmpty()) return;
        for(int i=0;i<hotWords.size();i++){
            TextView tv = new TextView(this);
            tv.setCompoundDrawables(null,null,null, null);
            tv.setPadding(40,20,40,20);
            tv.setText(hotWords.get(i));
            tv.setBackground(getResources().getDrawable(R.drawable.round_rectangle_bg));
            tv.setTextSize(12);
            // Final copies let the click listener capture this iteration's word and index.
            final String hotWord = hotWords.get(i);
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same capped, front-insert history rule as the keyboard search,
                    // but also reports the hot word's own analytics code.
                    if(searchHistory.size()>=20){
                        searchHistory.remove(searchHistory.size()-1);
                    }
                    if(!searchHistory.contains(hotWord)){
                        searchHistory.add(0,hotWord);
                        //保存历史纪录
                        saveHistory(searchHistory);
                    }
                    keyword = hotWord;
                    AnalyticsTracker.trackEvent(SearchActivity.this,statisticsCodes[index]);
                    openSearchTarget();
                    finish();
                }
            });
            searchAutoView.addView(tv, params);
        }
    }


    /**
     * Stores the list in localCache and hands the cache to the UserManager setter that matches the
     * entry type, so the next visit with the same type reads this history back.
     */
    private void saveHistory(List<String> history){
        if(enterType==EnterType.MainType){
            localCache.setSearch_hisotry_list(history);
            UserManager.getInstance().setLocalCache(localCache);
        }else if(enterType==EnterType.DOC_SEARCH) {
            localCache.setSearch_hisotry_list(history);
            UserManager.getInstance().setDoctorSearchCache(localCache);
        }
    }

    /**
     * Uses the keyword field, which every caller sets just before calling. Doctor search and the
     * main entry each open their own result screen.
     */
    private void openSearchTarget(){
        if(enterType==EnterType.DOC_SEARCH){
            DoctorSearchActivity.launchWithKeyword(this,keyword);
        }else if(enterType==EnterType.MainType){
            SearchResultActivity.start(this, keyword);
        }
    }

    /**
     * Reflects searchHistory itself rather than the adapter's copy, so callers keep both in step
     * before refreshing.
     */
    public void refreshHistoryClearButton() {
        if (!searchHistory.isEmpty()) {
            searchHistoryClear.setBackgroundResource(R.drawable.search_can_clear);
        } else {
            searchHistoryClear.setBackgroundResource(R.drawable.search_cannot_clear);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_cancle:
                finish();
                break;
            case R.id.search_edit:
                // A tap on the edit field only records an analytics event; searching happens in
                // the editor action listener.
                AnalyticsTracker.trackEvent(this,"b_soyisheng_sokuang");
                break;
            case R.id.search_history_clear:
                // Clears the history, saves the empty list, and resyncs the adapter and the clear
                // button. Nothing happens when the history is already empty.
                if (!searchHistory.isEmpty()) {
                    searchHistory.clear();
                    saveHistory(searchHistory);
                    historyAdapter.setItems(searchHistory);
                    refreshHistoryClearButton();
                }
                break;

            case R.id.search_clear:
                // Setting empty text fires the TextWatcher, which hides this clear button.
                searchEdit.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void setStatistical() {
        // Names this page for statistics through the base activity's statistical field.
        statistical = "p_search_ssk";
    }


    /**
     * Adapter for the history rows. It reads and writes the enclosing activity's keyword and
     * searchHistory fields and calls its openSearchTarget and saveHistory.
     */
    class SearchHistoryAdapter extends BaseAdapter {

        private List<String> items = new ArrayList<String>();
        private Context context;
        private LayoutInflater inflater;

        public SearchHistoryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the given entries into the adapter's own list, so the caller's list and the
         * adapter's list are separate objects.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses recycled row views through the ViewHolder stored in each view's tag, and
            // inflates only when no view is given.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_history_item_view, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.search_history_item_name);
                holder.clearButton = (ImageView) convertView.findViewById(R.id.search_history_item_clear);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position));
            // Listeners are set again on every bind so they capture this row's current position.
            // Tapping a row searches without moving it to the front of the history.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyword = items.get(position);
                    openSearchTarget();
                    finish();
                }
            });
            holder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same index from the adapter's copy and from searchHistory, which
                    // relies on both lists being in the same order. The button, the list display
                    // and the stored history are then updated.
                    items.remove(position);
                    searchHistory.remove(position);
                    refreshHistoryClearButton();
                    notifyDataSetChanged();
                    saveHistory(searchHistory);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            ImageView clearButton;
        }
    }
}
