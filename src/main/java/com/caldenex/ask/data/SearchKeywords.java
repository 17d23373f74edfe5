package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.app.MyApplication;

/** The last search words of the older home screen, kept in the "SearchHistory" preferences. */
public class SearchKeywords {

    /** The words, most recent first; empty before the first search. */
    public static String[] getKeywords() {
        Context c = MyApplication.getContext();
        String s = c == null ? "" : c.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE).getString("keywords", "");
        return s.length() == 0 ? new String[0] : s.split(",");
    }

    /** Puts the word first, dropping an earlier copy and keeping at most 20. */
    public static void addKeyword(String word) {
        Context c = MyApplication.getContext();
        if (c == null || word == null || word.trim().length() == 0) return;
        StringBuilder sb = new StringBuilder(word.trim().replace(",", " "));
        int n = 1;
        for (String k : getKeywords()) {
            if (n >= 20) break;
            if (!k.equals(word.trim())) {
                sb.append(',').append(k);
                n++;
            }
        }
        c.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE).edit().putString("keywords", sb.toString()).commit();
    }
}
