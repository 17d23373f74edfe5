package com.caldenex.ask.activity;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/** Posts to the user's question (follow-up, supplement, praise) and tells whether the backend took it. */
final class QuestionPost {

    private QuestionPost() {
    }

    static boolean post(String path, String... keyValues) {
        JSONObject json = AskServer.post(AskServer.apiHost, path, RemoteList.params(keyValues));
        return json != null && json.optInt("code", -1) == 0;
    }
}
