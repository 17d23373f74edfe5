/*
 * Fetches "expert/hotwords" and copies the "name" of each entry into hotWords in reply order. The
 * index getters read the entries themselves.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import java.util.ArrayList;
import java.util.List;

/** Popular search words of the expert search. */
public class HotWordData extends RemoteList {

    final Context context;
    /** The words, in order. */
    public List hotWords = new ArrayList();

    public HotWordData(Context context) {
        this.context = context;
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, "expert/hotwords", null)) return false;
        // A fresh list is built only after a successful fetch, so a failure keeps the previous
        // words.
        hotWords = new ArrayList();
        for (int i = 0; i < entries.size(); i++) hotWords.add(str(i, "name"));
        return true;
    }

    public String getHotWordId(int i) { return str(i, "id"); }
    public String getHotWordName(int i) { return str(i, "name"); }
}
