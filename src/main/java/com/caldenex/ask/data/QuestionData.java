package com.caldenex.ask.data;

import com.caldenex.ask.model.QuestionItem;
import com.caldenex.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's questions, newest first. */
public class QuestionData extends RemoteList {

    public List items = new ArrayList();

    public boolean load() {
        if (!fetch(AskServer.apiHost, "question/mine", params("userid", String.valueOf(UserSession.getUserId())))) return false;
        items = new ArrayList();
        for (int i = 0; i < entries.size(); i++) items.add(new QuestionItem(entries.get(i)));
        return true;
    }

    private QuestionItem item(int i) { return (QuestionItem) items.get(i); }

    @Override
    public int size() { return items.size(); }
    @Override
    public int getCount() { return items.size(); }
    public String getTitle(int i) { return item(i).getTitle(); }
    public String getSubtitle(int i) { return item(i).getSubtitle(); }
    public boolean hasBadge(int i) { return item(i).isBadge(); }

    public long getStatus(int i) {
        try {
            return Long.parseLong(item(i).getStatus());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
