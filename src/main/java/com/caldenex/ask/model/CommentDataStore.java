package com.caldenex.ask.model;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Sends the user's rating of an answer. */
public class CommentDataStore extends RemoteList {

    final Context context;

    public CommentDataStore(Context context) {
        this.context = context;
    }

    /** Sends the rating (1 to 5 stars) and its reason; true when the server took it. */
    public boolean submit(String questionId, String replyId, String doctorId, String score, String reason) {
        return post(AskServer.apiHost, "question/comment", params("qid", questionId, "rid", replyId, "did", doctorId,
                "score", score, "reason", reason));
    }

}
