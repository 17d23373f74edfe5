/*
 * Fetches evaluations from the data host and reads each one's user name, content, score and time
 * by index.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** Evaluations of a family doctor. */
public class EvaluationDataManager extends RemoteList {

    final Context context;

    public EvaluationDataManager(Context context) {
        this.context = context;
    }

    public boolean load() {
        // No parameters are sent, so every load asks the same path with the same request.
        return fetch(AskServer.dataHost, "familydoctor/evaluation", null);
    }

    public String getUserName(int i) {
        return str(i, "username");
    }

    public String getContent(int i) {
        return str(i, "content");
    }

    public String getScore(int i) {
        return str(i, "score");
    }

    public String getTime(int i) {
        return str(i, "time");
    }

    /**
     * The same count as getCount.
     */
    public int getCommentCount() { return getCount(); }
}
