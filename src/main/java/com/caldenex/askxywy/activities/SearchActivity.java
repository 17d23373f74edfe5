/*
 * Search entry screen with a text box, a wrap layout of hot keyword chips and a list of past
 * searches kept separately for each entry type. launch stores an EnterType in the intent; initData
 * reads it back, picks the matching cache from AccountManager, restores the history, builds the
 * chips and wires the listeners. saveHistory writes searchHistory back to the cache for the
 * current type, and openSearchResult sends keyword either to DoctorSearchActivity or to a search
 * URL. searchHistory, keyword and cacheModel are fields shared between the activity and the
 * listener objects it creates.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.network.UrlConstants;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.oauth.account.AccountManager;
import com.caldenex.oauth.model.LocalCacheMedel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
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
    private SearchHistoryAdapter historyAdapter;
    private LocalCacheMedel cacheModel;
    /**
     * Working list of past searches; the adapter keeps its own copy, so replaceItems must be
     * called after every change.
     */
    List<String> searchHistory;
    /**
     * Read once in initData; it decides which cache is used and where a search result opens.
     */
    EnterType enterType;
    private List<String> hotKeywords;
    /**
     * Read by openSearchResult, so it has to be set before that call.
     */
    String keyword;
    /**
     * Ten event keys, the same count as the hot keywords built in initData.
     */
    String[] recommendStatKeys = {"b_search_ssk_rmss1", "b_search_ssk_rmss2",
            "b_search_ssk_rmss3", "b_search_ssk_rmss4", "b_search_ssk_rmss5",
            "b_search_ssk_rmss6", "b_search_ssk_rmss7", "b_search_ssk_rmss8",
            "b_search_ssk_rmss9", "b_search_ssk_rmss10"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initData();
    }

    public static void launch(Activity context, EnterType type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("enterType", type);
        context.startActivity(intent);
    }

    public void initData() {
        // Expects an extras bundle, which launch provides; the enum travels as a Serializable and
        // is cast back here.
        enterType = (EnterType) getIntent().getExtras().get("enterType");
        searchHistory = new ArrayList<String>();
        hotKeywords = new ArrayList<String>();
        if (enterType == EnterType.MainType) {
            cacheModel = AccountManager.getInstance().getMainSearchCache();
        } else if (enterType == EnterType.DOC_SEARCH) {
            cacheModel = AccountManager.getInstance().getDoctorSearchCache();
        } else {
            cacheModel = AccountManager.getInstance().getMainSearchCache();
        }
        // Without a stored cache, a new model is created and the empty history is saved.
        // saveHistory stores nothing when enterType is neither MainType nor DOC_SEARCH.
        if (cacheModel == null) {
            cacheModel = new LocalCacheMedel();
            saveHistory(searchHistory);
        } else if (cacheModel.getSearch_hisotry_list() != null) {
            // The cached entries are copied into searchHistory, so edits to it reach the cache
            // only through saveHistory.
            searchHistory.addAll(cacheModel.getSearch_hisotry_list());
        }
        String[] hotKeywordsArray = {"感冒", "糖尿病", "高血压", "乙肝", "早泄", "子宫肌瘤", "艾滋病", "荨麻疹", "宫颈糜烂", "前列腺炎"};
        hotKeywords.addAll(Arrays.asList(hotKeywordsArray));
        historyAdapter = new SearchHistoryAdapter(this);
        searchHistoryList.setAdapter(historyAdapter);
        historyAdapter.replaceItems(searchHistory);
        showHotKeywords();
        updateClearButton();
        searchEdit.setOnClickListener(this);
        searchHistoryClear.setOnClickListener(this);
        searchCancle.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public void showHotKeywords() {
        // One params object is shared by every chip, giving each a 10 px margin on all four sides.
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.leftMargin = 10;
        param.rightMargin = 10;
        param.topMargin = 10;
        param.bottomMargin = 10;
        if (hotKeywords != null && !hotKeywords.isEmpty()) {
            for (int i = 0; i < hotKeywords.size(); i++) {
                TextView textView = new TextView(this);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setPadding(40, 20, 40, 20);
                textView.setText(hotKeywords.get(i));
                textView.setBackground(getResources().getDrawable(R.drawable.round_rectangle_bg));
                textView.setTextSize(12);
                // Final copies let each chip's listener keep its own keyword and position.
                final String keyword = hotKeywords.get(i);
                final int index = i;
                textView.setOnClickListener(new HotKeywordClickListener(this, keyword, index));
                searchAutoView.addView(textView, param);
            }
        }
    }

    private void saveHistory(List<String> history) {
        // Only MainType and DOC_SEARCH are persisted, each to its own cache.
        if (enterType == EnterType.MainType) {
            cacheModel.setSearch_hisotry_list(history);
            AccountManager.getInstance().saveMainSearchCache(cacheModel);
        } else if (enterType == EnterType.DOC_SEARCH) {
            cacheModel.setSearch_hisotry_list(history);
            AccountManager.getInstance().saveDoctorSearchCache(cacheModel);
        }
    }


    /**
     * Uses the keyword field, appended encoded to SEARCH_URL for the main search. Other types
     * open nothing.
     */
    final void openSearchResult() {
        // A doctor search passes the raw keyword. The main search percent-encodes it with
        // Uri.encode, so a space becomes %20. A null enterType opens nothing.
        if (enterType == EnterType.DOC_SEARCH) {
            DoctorSearchActivity.launch(this, keyword);
        } else if (enterType == EnterType.MainType) {
            UrlRouter.openUrl((Context) this, UrlConstants.SEARCH_URL + Uri.encode(keyword));
        }
    }


    public void updateClearButton() {
        // Shows a different background depending on whether there is history to clear.
        if (!searchHistory.isEmpty()) {
            searchHistoryClear.setBackgroundResource(R.drawable.search_can_clear);
        } else {
            searchHistoryClear.setBackgroundResource(R.drawable.search_cannot_clear);
        }
    }


    /**
     * Keeps a private copy of the history strings and gives each row listeners that carry that
     * row's position.
     */
    class SearchHistoryAdapter extends BaseAdapter {
        private Context context;
        List<String> items = new ArrayList<String>();
        private LayoutInflater inflater;

        public SearchHistoryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the given list after clearing, so later changes to the argument show only after
         * another call.
         */
        public void replaceItems(List<String> currentSearchHisory) {
            items.clear();
            items.addAll(currentSearchHisory);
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A view is inflated only when none is being recycled; its ViewHolder is kept in the
            // tag so child lookups happen once per view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_history_item_view, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.search_history_item_name);
                viewHolder.clearButton = (ImageView) convertView.findViewById(R.id.search_history_item_clear);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(items.get(position));
            // Listeners are rebuilt on every bind so a recycled row reports its current position,
            // not the one it was first created for.
            viewHolder.nameView.setOnClickListener(new HistoryItemClickListener(this, position));
            viewHolder.clearButton.setOnClickListener(new HistoryItemDeleteListener(this, position));
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            ImageView clearButton;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_edit:
                StatisticsUtil.onEvent(this, "b_soyisheng_sokuang");
                break;
            case R.id.search_clear:
                searchEdit.setText("");
                break;
            case R.id.search_cancle:
                finish();
                break;
            case R.id.search_history_clear:
                // Acts only when history exists: it empties the list, persists the empty list,
                // refreshes the adapter and then updates the button background.
                if (!searchHistory.isEmpty()) {
                    searchHistory.clear();
                    saveHistory(searchHistory);
                    historyAdapter.replaceItems(searchHistory);
                    updateClearButton();
                }
                break;
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_search_ssk";
    }

    /**
     * Selects both the history cache and the result screen; it is passed through the intent as a
     * Serializable extra.
     */
    public enum EnterType {

        MainType, DOC_SEARCH
    }


}
