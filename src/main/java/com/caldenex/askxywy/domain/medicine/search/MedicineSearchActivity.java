/*
 * Runs a medicine search screen that stacks three panels in one FrameLayout, switching their
 * visibility: hot words with history, a suggestion list, and a no-data view. Each edit sends the
 * trimmed text to SearchPresenter.requestSuggest, and the presenter answers through the SearchView
 * methods; blank text cancels requests and brings history back. A search runs through
 * presenter.onSearch from the keyboard action, Enter, the search icon, a suggestion or a history
 * row. After a search typed into the box, history is reloaded from presenter.getHistory. loadHot
 * runs after the views exist, so showHotWords has targets.
 */
package com.caldenex.askxywy.domain.medicine.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.askxywy.widget.BorderDrawable;

import java.util.ArrayList;
import java.util.List;

public class MedicineSearchActivity extends BaseActivity implements View.OnClickListener, SearchPresenter.SearchView {

    private SearchPresenter presenter;

    private LinearLayout searchBar;
    private EditText searchEdit;
    private TextView cancelText;
    private ImageView searchImage;

    /**
     * Receives resultList, noDataView and historyView in that order, so historyView draws on top
     * whenever more than one is visible.
     */
    private FrameLayout contentContainer;

    private RecyclerView resultList;
    /**
     * Backs resultList and keeps the keyword each batch of suggestions came with.
     */
    private AssociateAdapter associateAdapter;

    private View noDataView;

    private View historyView;
    private AutoWrapView hotWords;
    private RecyclerView historyList;
    /**
     * Shows saved searches plus a clear footer; it is reloaded from the presenter after every
     * search or removal.
     */
    private HistoryAdapter historyAdapter;
    private LinearLayout clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_medicine_search);

        // The light-status-bar flag needs API 23; LAYOUT_FULLSCREEN lets content lay out under the
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            // 此处为android 6.0以上设置状态栏字体为黑色,可根据情况作出调整
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new SearchPresenter(this, this);

        initViews();
        bindListeners();

        // Called after initViews, so hotWords and historyAdapter exist when showHotWords answers.
        presenter.loadHot();
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MedicineSearchActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        statistical = "p_ypzs_search";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_text) {
            presenter.cancel();
        }
        // Setting empty text also fires afterTextChanged, which hides results, shows history and
        // cancels requests; the branch then sets the same state again directly.
        if (v.getId() == R.id.clear) {
            searchEdit.setText("");
            historyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            presenter.cancelRequests();
        }
        // Same path as the keyboard submit: a blank trimmed keyword does nothing; otherwise the
        // search runs and the history list is refilled from presenter.getHistory.
        if (v.getId() == R.id.search_img) {
            String keyword = searchEdit.getText().toString().trim();
            if (keyword != null && keyword.length() > 0) {
                presenter.onSearch(keyword);
                historyAdapter.setHistory(presenter.getHistory());
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews() {
        searchBar = (LinearLayout) findViewById(R.id.medicine_search_bar);

        // A 20dp-rounded pill with a #fafafa fill and a 0.5dp #eeeeee outline behind the search
        // bar.
        BorderDrawable drawable = new BorderDrawable(searchBar);
        drawable.setFillColor("#fafafa");
        drawable.setCornerRadius(DimensionUtils.dpToPx(20f));
        drawable.setStrokeColor("#eeeeee");
        drawable.setStrokeWidth(DimensionUtils.dpToPx(0.5f));

        searchBar.setBackground(drawable);

        searchEdit = (EditText) findViewById(R.id.medicine_search_edit);

        contentContainer = (FrameLayout) findViewById(R.id.medicine_content_container);

        // Built in code rather than taken from the layout, sized to fill the container.
        resultList = new RecyclerView(this);
        resultList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        resultList.setLayoutManager(new LinearLayoutManager(this));
        associateAdapter = new AssociateAdapter();
        resultList.setAdapter(associateAdapter);

        contentContainer.addView(resultList);

        // Inflated with no parent, so its size comes from the MATCH_PARENT params set next; it
        // starts hidden.
        noDataView = getLayoutInflater().inflate(R.layout.layout_view_medicine_search_no_data, null);
        noDataView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        contentContainer.addView(noDataView);
        noDataView.setVisibility(View.GONE);

        // Added last, making it the top child; it holds both the hot-word area and the history
        // list.
        historyView = getLayoutInflater().inflate(R.layout.layout_view_medicine_search_content, null);
        historyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        contentContainer.addView(historyView);

        hotWords = (AutoWrapView) historyView.findViewById(R.id.medicine_search_hot);

        historyList = (RecyclerView) historyView.findViewById(R.id.his_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);

        cancelText = (TextView) findViewById(R.id.cancel_text);
        clearButton = (LinearLayout) findViewById(R.id.clear);
        searchImage = (ImageView) findViewById(R.id.search_img);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with non-blank text requests suggestions for the trimmed text; blank
                // or spaces-only text cancels pending requests and shows history.
                if (s != null && s.toString().trim().length() > 0) {
                    presenter.requestSuggest(s.toString().trim());
                } else {
                    resultList.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                    presenter.cancelRequests();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an Enter key. For key events only ACTION_DOWN
                // goes on, and other actions are swallowed with true, so one Enter press searches
                // once: down searches, up returns true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    String keyword = searchEdit.getText().toString().trim();
                    if (keyword != null && keyword.length() > 0) {
                        presenter.onSearch(keyword);
                        historyAdapter.setHistory(presenter.getHistory());
                        historyAdapter.notifyDataSetChanged();
                    }
                    return true;
                }

                // Any other editor action is left to default handling.
                return false;
            }
        });

        cancelText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }

    /**
     * Adds one chip per hot item to the wrap view and skips items whose content or id is null.
     * Every chip gets the same params instance, with 8dp right and bottom margins. The tag is the
     * item's index in the input list as text, so skipped items leave gaps: if only items 0 and 2
     * qualify, the chips carry "0" and "2". A tap reports the tag to trackHotClick and opens
     * details with the captured id and content.
     */
    private void showHotWords(AutoWrapView hotWordsView, List<HotItem> hotWords) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.rightMargin = DimensionUtils.dpToPx(8.0F);
        params.bottomMargin = DimensionUtils.dpToPx(8.0F);

        View view;

        for (int i = 0; i < hotWords.size(); i++) {
            if (hotWords.get(i).getContent() == null || hotWords.get(i).getId() == null) {
                continue;
            }
            final String id = hotWords.get(i).getId();
            final String content = hotWords.get(i).getContent();
            view = getLayoutInflater().inflate(R.layout.layout_view_medicine_search_hot_item, null);
            ((TextView) view.findViewById(R.id.text)).setText(hotWords.get(i).getContent());
            hotWordsView.addView(view, params);
            view.setTag(String.valueOf(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.trackHotClick((String) v.getTag());
                    presenter.openMedicineInfo(id, content);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showHotWords(List<HotItem> hotItems, List<String> history) {
        showHotWords(hotWords, hotItems);
        historyAdapter.setHistory(history);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuggestions(List<String> suggestions, String keyword) {
        historyView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        associateAdapter.setData(suggestions, keyword);
        associateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        noDataView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(List<String> history) {
        historyAdapter.setHistory(history);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the single text view of a suggestion row.
     */
    class AssociateViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public View itemView;

        public AssociateViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            text = (TextView) this.itemView.findViewById(R.id.associate_text);
        }
    }

    /**
     * Keeps the current suggestions and the keyword they answer; bindHolder bolds that keyword
     * inside each suggestion.
     */
    class AssociateAdapter extends RecyclerView.Adapter {

        private List<String> items = new ArrayList<>();
        private String keyword;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((AssociateViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public AssociateViewHolder createHolder(ViewGroup parent, int viewType) {
            return new AssociateViewHolder(View.inflate(MedicineSearchActivity.this, R.layout.layout_item_medicine_search_associate, null));
        }

        public void bindHolder(final AssociateViewHolder holder, int position) {
            final String text = items.get(position);

            // Pressing sets a #fafafa background with #00c8aa text, and release or cancel restores
            // #ffffff and #333333. Only ACTION_UP logs the analytics event and searches the
            // suggestion text.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        BorderDrawable drawable = new BorderDrawable(v);
                        drawable.setFillColor("#fafafa");
                        v.setBackground(drawable);
                        holder.text.setTextColor(Color.parseColor("#00c8aa"));
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        BorderDrawable drawable = new BorderDrawable(v);
                        drawable.setFillColor("#ffffff");
                        v.setBackground(drawable);
                        holder.text.setTextColor(Color.parseColor("#333333"));
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        AnalyticsTracker.trackEvent(MedicineSearchActivity.this, "b_ypzs_search_lxc_1");
                        presenter.onSearch(text);
                    }
                    return true;
                }
            });

            if (text != null) {
                Spannable spannable = new SpannableString(text);
                // Only the first match is bolded: for "aspirin tablets" and keyword "tab", start
                // is 8 and the span covers 8 up to 11 exclusive. A result of -1 leaves the text
                // plain.
                int start = text.indexOf(keyword);
                if (start >= 0) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.text.setText(spannable);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(List<String> items, String keyword) {
            // The keyword is stored before the list changes, so rows bound after the notify use
            // the matching keyword; null or empty items clear the list.
            this.keyword = keyword;

            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                this.items.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * type tells bindHolder which layout was inflated: 0 for a history entry, 1 for the clear-all
     * footer.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        public int type;

        public TextView text;
        public RelativeLayout removeButton;

        public View itemView;

        public HistoryViewHolder(View itemView, int type) {
            super(itemView);

            this.type = type;

            this.itemView = itemView;

            text = (TextView) this.itemView.findViewById(R.id.his_text);
            removeButton = (RelativeLayout) this.itemView.findViewById(R.id.remove_his);
        }
    }

    class HistoryAdapter extends RecyclerView.Adapter {

        private List<String> history = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((HistoryViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        // the position after the last history entry holds the footer
        @Override
        public int getItemViewType(int position) {
            // With three entries, positions 0 to 2 are type 0 and position 3 is type 1;
            // getItemCount adds that slot only when history is non-empty.
            return position == history.size() ? 1 : 0;
        }

        public HistoryViewHolder createHolder(ViewGroup parent, int viewType) {
            // Any view type other than 1 falls back to a plain history row.
            if (viewType == 0) {
                return new HistoryViewHolder(View.inflate(MedicineSearchActivity.this, R.layout.layout_item_medicine_search_his, null), 0);
            } else {
                if (viewType == 1) {
                    return new HistoryViewHolder(View.inflate(MedicineSearchActivity.this, R.layout.layout_item_medicine_search_his_foot, null), 1);
                } else {
                    return new HistoryViewHolder(View.inflate(MedicineSearchActivity.this, R.layout.layout_item_medicine_search_his, null), 0);
                }
            }
        }

        public void bindHolder(final HistoryViewHolder holder, int position) {
            // Entry rows use the same pressed and released fills as the other lists and search
            // their text on ACTION_UP.
            if (holder.type == 0) {
                final String text = history.get(position);
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            BorderDrawable drawable = new BorderDrawable(v);
                            drawable.setFillColor("#fafafa");
                            v.setBackground(drawable);
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                            BorderDrawable drawable = new BorderDrawable(v);
                            drawable.setFillColor("#ffffff");
                            v.setBackground(drawable);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (text != null) {
                                presenter.onSearch(text);
                            }
                        }
                        return true;
                    }
                });

                if (text != null) {
                    holder.text.setText(text);
                }

                // Removes the entry through the presenter and then refills this adapter from
                // getHistory, so the list follows the presenter's stored copy.
                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (text != null) {
                            presenter.removeHistory(text);
                            setHistory(presenter.getHistory());
                            notifyDataSetChanged();
                        }
                    }
                });
            } else if (holder.type == 1) {
                // Empties the local list first so the rows disappear at once, then asks the
                // presenter to clear its stored history.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history.clear();
                        notifyDataSetChanged();
                        presenter.clearHistory();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer when any history exists; empty history shows nothing,
            // not even the footer. Three entries give a count of 4.
            return history.size() > 0 ? history.size() + 1 : history.size();
        }

        /**
         * Replaces the whole history; null or empty input just clears it, and both branches
         * notify.
         */
        public void setHistory(List<String> items) {
            if (items != null && items.size() > 0) {
                this.history.clear();
                this.history.addAll(items);
                notifyDataSetChanged();
            } else {
                this.history.clear();
                notifyDataSetChanged();
            }
        }
    }
}
