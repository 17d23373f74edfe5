/*
 * Searches questions by keyword on the api host and reads each result's title, id and status by
 * index.
 */
package com.caldenex.ask.model;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Questions that match a search of the older home screen. */
public class QuestionList extends RemoteList {

    public boolean load(String keyword) {
        return fetch(AskServer.apiHost, "question/search", params("keyword", keyword));
    }

    public String getTitle(int i) { return str(i, "title"); }
    /**
     * Id and status default to 0 when absent.
     */
    public long getQuestionId(int i) { return entry(i).optLong("id", 0L); }
    public long getStatus(int i) { return entry(i).optLong("status", 0L); }
}
