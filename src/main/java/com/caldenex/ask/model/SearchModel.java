/*
 * Searches drugs for the keyword fixed at construction, so load takes no argument and a reload
 * repeats the same search; the indexed getters read each result's fields as strings.
 */
package com.caldenex.ask.model;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Drugs found for a keyword. */
public class SearchModel extends RemoteList {

    final Context context;
    final String keyword;

    public SearchModel(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "drug/search", params("keyword", keyword));
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getPrice(int i) {
        return str(i, "price");
    }

    public String getFactory(int i) {
        return str(i, "factory");
    }

    public String getSpecification(int i) {
        return str(i, "specification");
    }

    /**
     * Reads the same factory key as getFactory, so both always return the same value.
     */
    public String getCompany(int i) { return str(i, "factory"); }
}
