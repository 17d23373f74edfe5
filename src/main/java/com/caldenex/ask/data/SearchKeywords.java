package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched before, as the symptom search screen keeps them ("history_word_key" in the
 * preferences named by {@link PrefUtil#prefsName}, comma-joined, oldest first).
 */
public class SearchKeywords {

    /** The words, most recent first; empty before the first search. */
    public static String[] getKeywords() {
        Context c = MyApplication.getContext();
        String s = c == null ? "" : c.getSharedPreferences(PrefUtil.prefsName, Context.MODE_PRIVATE)
                .getString("history_word_key", "");
        List<String> words = new ArrayList<String>();
        String[] parts = s.split(",");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (parts[i].length() > 0 && !words.contains(parts[i])) words.add(parts[i]);
        }
        return words.toArray(new String[0]);
    }
}
