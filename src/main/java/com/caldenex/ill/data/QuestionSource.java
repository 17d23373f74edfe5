/*
 * Fetches the first page of an illness's questions from the API host and reads each one's title,
 * content, photo and id.
 */
package com.caldenex.ill.data;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Questions related to an illness, for the illness detail screen. */
public class QuestionSource extends RemoteList {

    final long illnessId;

    public QuestionSource(long illnessId) {
        this.illnessId = illnessId;
    }

    public boolean load() {
        // Only page 1 is ever requested, so this lists at most one page.
        return fetch(AskServer.apiHost, "question/byillness", params("id", String.valueOf(illnessId), "page", "1"));
    }

    public String getTitle(int i) { return str(i, "title"); }
    public String getSubtitle(int i) { return str(i, "content"); }
    /** The answering doctor's picture. */
    public String getIcon(int i) { return str(i, "photo"); }
    /**
     * Read as a long; an absent or non-numeric id gives 0.
     */
    public long getId(int i) { return entry(i).optLong("id", 0L); }
}
