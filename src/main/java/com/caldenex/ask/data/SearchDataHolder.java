package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.user.SearchResultData;

/** Runs a search of the older program and holds what it found for the result views. */
public class SearchDataHolder extends RemoteList {

    final Context context;
    private SearchResultData result = new SearchResultData("", null);

    public SearchDataHolder(Context context) {
        this.context = context;
    }

    /** type: disease, symptom, drug, doctor, hospital or question. */
    public boolean load(String keyword, String type) {
        if (!fetch(AskServer.dataHost, "search", params("keyword", keyword, "type", type))) return false;
        result = new SearchResultData(keyword, data());
        return true;
    }

    public SearchResultData getResult() { return result; }
    public SearchResultData getResultData() { return result; }
}
