/*
 * Fetches one illness's detail from the data host by id and reads its name and introduction from
 * the answer.
 */
package com.caldenex.ill.data;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** The introduction of an illness. */
public class IllnessInfo extends RemoteList {

    final long illnessId;

    public IllnessInfo(long illnessId) {
        this.illnessId = illnessId;
    }

    public boolean load() {
        // true only when fetch succeeds; until then the getters return whatever data() yields for
        // no answer.
        return fetch(AskServer.dataHost, "illness/detail", params("id", String.valueOf(illnessId)));
    }

    public boolean hasIntroduction() {
        // An introduction that is missing or empty both count as none.
        return getIntroduction().length() > 0;
    }

    public String getIntroduction() {
        return data().optString("introduction", "");
    }

    public String getName() {
        return data().optString("name", "");
    }
}
