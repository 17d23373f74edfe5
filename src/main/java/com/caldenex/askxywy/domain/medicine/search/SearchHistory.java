/*
 * Keeps past medicine search terms in a single preference string in which every term is followed
 * by the separator, newest first. add puts a term in front unless it is already stored, getAll
 * splits the string back into terms, remove deletes one term while keeping its neighbours
 * delimited, and clear empties the string. All four read or write the same preference key.
 */
package com.caldenex.askxywy.domain.medicine.search;

import android.content.Context;

import com.caldenex.askxywy.preference.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史记录
 */
public class SearchHistory {
    private Context context;

    /**
     * Delimiter between stored terms; also placed after the last term, so a well-formed history
     * string always ends with it.
     */
    private final String separator = "&!!*&*&!";

    public SearchHistory(Context context) {
        this.context = context;
    }

    public void add(String text) {
        String history = PreferenceHelper.getInstance(context).getString("KEY_MEDICINE_SEARCH_HIS");
        // Prefixing the stored string with the separator lets the first term match the same
        // separator-term-separator pattern as the others, so only whole stored terms count as
        // duplicates.
        if (!(separator + history).contains(separator + text + separator)) {
            String newHistory = text + separator;
            if (history != null && history.length() > 0) {
                // The new term goes in front, keeping the newest search first in getAll.
                newHistory = (newHistory + history);
            }
            PreferenceHelper.getInstance(context).putString("KEY_MEDICINE_SEARCH_HIS", newHistory);
        }
    }

    public List<String> getAll() {
        List<String> items = new ArrayList<>();
        String history = PreferenceHelper.getInstance(context).getString("KEY_MEDICINE_SEARCH_HIS");
        if (history != null && history.length() > 0) {
          // Cuts one term at a time up to the next separator and drops the consumed part; empty
          // pieces are skipped.
          while (history.length() > 0) {
              int ix = history.indexOf(separator);
              String item = history.substring(0, ix);
              history = history.substring(ix + separator.length(), history.length());
              if (item != null && item.length() > 0) {
                  items.add(item);
              }
          }
        }
        return items;
    }

    public void remove(String text) {
        String history = PreferenceHelper.getInstance(context).getString("KEY_MEDICINE_SEARCH_HIS");
        String tmp = separator + history;
        String key = separator + text + separator;

        // A first term has no separator before it, so the prepended copy is removed along with it;
        // elsewhere the term and one separator collapse to one separator, e.g. "aSbScS" without
        // "b" becomes "aScS" for separator S.
        if (tmp.indexOf(key) == 0) {
            history = tmp.replace(separator + text + separator, "");
            PreferenceHelper.getInstance(context).putString("KEY_MEDICINE_SEARCH_HIS", history);
        } else {
            history = history.replace(separator + text + separator, separator);
            PreferenceHelper.getInstance(context).putString("KEY_MEDICINE_SEARCH_HIS", history);
        }
    }

    public void clear() {
        PreferenceHelper.getInstance(context).putString("KEY_MEDICINE_SEARCH_HIS", "");
    }
}
