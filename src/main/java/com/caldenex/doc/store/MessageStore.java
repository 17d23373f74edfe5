/*
 * Turns each row that fetch leaves in entries into a ChatMessage and keeps them in a list that get
 * and getCount index. load replaces the whole list; add appends one message locally with no server
 * call.
 */
package com.caldenex.doc.store;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/** The messages of one consultation: loaded from the server, then the ones the user sends. */
public class MessageStore extends RemoteList {

    final Context context;
    final String consultId;
    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();

    public MessageStore(Context context, String consultId) {
        this.context = context;
        this.consultId = consultId;
    }

    public boolean load() {
        if (!fetch(AskServer.apiHost, "consult/messages", params("id", consultId))) return false;
        // The list is cleared only after a successful fetch, so a failed reload keeps the messages
        // already shown, including ones added locally.
        messages.clear();
        for (int i = 0; i < entries.size(); i++) messages.add(new ChatMessage(entries.get(i)));
        return true;
    }

    public void add(ChatMessage message) {
        // A message appended here is replaced on the next successful load unless the server's
        // answer contains it.
        messages.add(message);
    }

    public ChatMessage get(int i) {
        return messages.get(i);
    }

    @Override
    public int getCount() {
        return messages.size();
    }
}
