/*
 * Runs a search screen whose list shows either past search terms or results. Past terms live in
 * one preferences string joined by the separator askASK. refreshHistory splits that string into
 * historyItems in stored order and fills displayedHistory newest first for the adapter;
 * saveHistory rewrites it with the new term appended last. historyMode decides whether a list tap
 * reruns a past term or opens a question from questionList. Searches go through SearchTask, and a
 * footer button asks it for more results.
 */
package com.caldenex.ask.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends ListActivity
        implements android.text.TextWatcher, android.view.View.OnClickListener
{

    public SearchActivity()
    {
        // The separator joins entries into the single stored string; refreshHistory splits on the
        // same literal.
        historySeparator = "askASK";
        searchButton = null;
        resultHeader = null;
        searchInput = null;
        historyMode = true;
        footerView = null;
        moreButton = null;
        extraButton = null;
        loadingBar = null;
        resumed = false;
    }

    AutoCompleteTextView searchInput;
    SearchDataObserver dataObserver;

    /**
     * True while the list shows history; onTextChanged sets it back to true when the input is
     * emptied.
     */
    boolean historyMode;


    private final String historySeparator;
    SharedPreferences historyPrefs;
    View resultHeader;
    View searchButton;
    View clearHistoryButton;

    LinearLayout suggestionPanel;
    LinearLayout historyPanel;
    ArrayAdapter historyAdapter;
    /**
     * Oldest-first copy of the stored entries; displayedHistory is its reverse and is the list the
     * history adapter shows.
     */
    List historyItems;
    List displayedHistory;
     com.caldenex.ask.model.QuestionList questionList;
    boolean resumed;
    protected View footerView;
    private Button extraButton;
    Button moreButton;
    ProgressBar loadingBar;
    TextView moreText;

    Dialog dialog;



    /**
     * Rebuilds both lists from preferences. For example, a stored "a", sep, "b", sep, "c" gives
     * historyItems [a, b, c] and displayedHistory [c, b, a]. An empty stored string leaves both
     * lists empty, because splitting it would yield one blank entry; the clear button is then
     * hidden and made unclickable.
     */
    final void refreshHistory()
    {
        historyItems.clear();
        displayedHistory.clear();
        String entries[] = historyPrefs.getString("Histroy", "").split("askASK");
        if (entries != null && !historyPrefs.getString("Histroy", "").equals(""))
        {
            for (int i = 0; i < entries.length; i++)
            {
                historyItems.add(entries[i]);
            }

            for (int j = -1 + historyItems.size(); j >= 0; j--)
            {
                displayedHistory.add(historyItems.get(j));
            }

            historyAdapter.notifyDataSetChanged();
        }
        if (displayedHistory.size() == 0)
        {
            clearHistoryButton.setVisibility(View.INVISIBLE);
            clearHistoryButton.setClickable(false);
        } else
        {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
        // Runs whether or not anything was loaded, so emptied lists are redrawn too.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the oldest entry when more than nine are held, removes entries equal to s or empty,
     * then joins the rest with a separator after each and appends s last. For example, items [a,
     * b] with s = "a" store "b", sep, "a", which moves the term to newest. Only preferences and
     * historyItems change, so refreshHistory must run afterwards to update the list.
     */
    final void saveHistory(String s)
    {
        if (historyItems.size() > 9)
        {
            historyItems.remove(0);
        }
        for (int i = 0; i < historyItems.size(); i++)
        {
            if (((String)historyItems.get(i)).equals(s) || ((String)historyItems.get(i)).equals(""))
            {
                historyItems.remove(i);
            }
        }

        String saved = "";
        for (int j = 0; j < historyItems.size(); j++)
        {
            saved = (new StringBuilder(String.valueOf(saved))).append((String)historyItems.get(j))
                    .append(historySeparator).toString();
        }

        SharedPreferences.Editor editor = historyPrefs.edit();
        editor.putString("Histroy", (new StringBuilder(String.valueOf(saved))).append(s).toString());
        editor.commit();
    }

    /**
     * Logs the query, then locks the screen while SearchTask runs: the clear button, the more
     * button and the list are disabled, the header is hidden and the loading panel shown. Nothing
     * here re-enables them.
     */
    final void startSearch()
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put(getString(R.string.search_event_key_text), searchInput.getText().toString());
        MobclickAgent.onEvent(this, "searchText", map);
        clearHistoryButton.setClickable(false);
        resultHeader.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        moreButton.setClickable(false);
        getListView().setEnabled(false);
        (new SearchTask(this)).execute(new String[] {
            ""
        });
    }

    /**
     * Stores an empty history string; the empty check in refreshHistory then leaves both lists
     * empty.
     */
    static void clearHistory(SearchActivity activity)
    {
        activity.clearHistoryButton.setVisibility(View.INVISIBLE);
        activity.clearHistoryButton.setClickable(false);
        SharedPreferences.Editor editor = activity.historyPrefs.edit();
        editor.putString("Histroy", "");
        editor.commit();
        activity.refreshHistory();
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        // The footer button swaps itself for the loading bar and text, and calls SearchTask with
        // "more" instead of the empty argument used by a new search.
        case R.id.changelist://2131427533
            moreButton.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
            (new SearchTask(this)).execute(
                    new String[] {
                        "more"
                    });
            break;

        case R.id.searchButton: //2131427644
            MobclickAgent.onEvent(this, "search");
            // Saving before refreshing makes the list show this term as newest before the search
            // starts.
            saveHistory(searchInput.getText().toString());
            refreshHistory();
            startSearch();
            break;

        // Only asks for confirmation here; the positive button goes to ClearHistoryListener and
        // the negative one just closes the dialog.
        case R.id.confirmtext: //2131427647
            (new AlertDialog.Builder(this))
            .setTitle(R.string.search_clear_history_title)
            .setMessage(R.string.search_clear_history_message)
            .setPositiveButton(R.string.search_clear_history_ok, new ClearHistoryListener(this))
            .setNegativeButton(R.string.search_clear_history_cancel, null).show();
            break;

        case R.id.suggestionPanel: //2131427424
            // Tapping the suggestion panel hides it, brings back the history panel and runs a
            // search for the current input.
            historyPanel.setVisibility(View.VISIBLE);
            suggestionPanel.setVisibility(View.GONE);
            startSearch();
            break;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.ask_search);
        historyPanel = (LinearLayout)findViewById(R.id.historyPanel);
        suggestionPanel = (LinearLayout)findViewById(R.id.suggestionPanel);
        suggestionPanel.setOnClickListener(this);
        resultHeader = findViewById(R.id.resultheader);
        searchButton = findViewById(R.id.searchButton);
        // Starts disabled; onTextChanged enables it once the input holds text.
        searchButton.setClickable(false);
        searchButton.setEnabled(false);
        if (searchButton != null)
        {
            searchButton.setOnClickListener(this);
        }
        clearHistoryButton = findViewById(R.id.confirmtext);
        if (clearHistoryButton != null)
        {
            clearHistoryButton.setOnClickListener(this);
        }
        footerView = getLayoutInflater().inflate(R.layout.ask_search_footer, null);
        moreButton = (Button)footerView.findViewById(R.id.changelist);
        loadingBar = (ProgressBar)footerView.findViewById(R.id.loadbar);
        moreText = (TextView)footerView.findViewById(R.id.loadtext);
        loadingBar.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        moreButton.setOnClickListener(this);
        // The footer is added once and before setListAdapter below, since older ListView versions
        // accept footers only before an adapter is set.
        if (getListView().getFooterViewsCount() == 0)
        {
            getListView().addFooterView(footerView);
        }
        questionList = new  com.caldenex.ask.model.QuestionList();
        searchInput = (AutoCompleteTextView)findViewById(R.id.searchinput);
        searchInput.addTextChangedListener(this);
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));

        com.caldenex.ask.adapter.SuggestionAdapter adapter = new com.caldenex.ask.adapter.SuggestionAdapter(this,
                com.caldenex.ask.data.SearchKeywords.getKeywords());
        // Suggestions drop down after one typed character, in a list 270 pixels tall.
        searchInput.setDropDownHeight(270);
        searchInput.setThreshold(1);
        searchInput.setAdapter(adapter);
        historyItems = new ArrayList();
        displayedHistory = new ArrayList();
        historyPrefs = getSharedPreferences("searchHistory", Context.MODE_PRIVATE);
        // Wraps displayedHistory itself, so refreshHistory's changes show after
        // notifyDataSetChanged.
        historyAdapter = new ArrayAdapter(this, R.layout.ask_search_history_item, R.id.searchinput, displayedHistory);
        refreshHistory();
        setListAdapter(historyAdapter);
        dataObserver = new SearchDataObserver(this, this);
        // loadingPanel is assigned last; startSearch and onListItemClick both show it.
        loadingPanel = (LinearLayout)findViewById(R.id.loadingpanel);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back (key 4) closes this screen and opens HomeActivity. Other keys go to default
        // handling.
        if (keyCode == 4)
        {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onListItemClick(ListView listView, View view, int position, long id)
    {
        super.onListItemClick(listView, view, position, id);
        // In history mode the tapped term fills the input and is searched. Otherwise the position
        // indexes questionList, and its id (as a string), title and status (as a long) go to
        // QuestionDetailActivity.
        if (historyMode)
        {
            searchInput.setText((CharSequence)displayedHistory.get(position));
            startSearch();
            resultHeader.setVisibility(View.GONE);
            loadingPanel.setVisibility(View.VISIBLE);
        } else
        {
            long questionId = questionList.getQuestionId(position);
            String title = questionList.getTitle(position);
            long status = questionList.getStatus(position);
            Intent intent = new Intent();
            intent.setClass(this, QuestionDetailActivity.class);
            intent.putExtra("questionId", String.valueOf(questionId));
            intent.putExtra("questionTitle", title);
            intent.putExtra("status", status);
            startActivity(intent);
        }
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // resumed is true only between onResume and onStop.
        resumed = true;
    }

    protected void onStop()
    {
        super.onStop();
        resumed = false;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Non-empty input only enables the search button. Emptying it also hides the footer
        // controls, swaps the list back to history and sets historyMode, so the next tap reruns a
        // past term.
        if (s.length() > 0)
        {
            searchButton.setClickable(true);
            searchButton.setEnabled(true);
        } else
        {
            searchButton.setClickable(false);
            searchButton.setEnabled(false);
            loadingBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            setListAdapter(historyAdapter);
            if (clearHistoryButton != null)
            {
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
            historyMode = true;
        }
    }

    LinearLayout loadingPanel;
}
