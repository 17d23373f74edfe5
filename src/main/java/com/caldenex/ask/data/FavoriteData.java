/*
 * Reads the session user's favourites through FavoriteStore into two parallel lists, one of id and
 * status pairs and one of titles, filled in the same order so an index matches across them.
 * loadLocal replaces earlier contents, and the getters index those lists.
 */
package com.caldenex.ask.data;

import android.database.Cursor;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.db.FavoriteStore;
import com.caldenex.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's favourite questions, read from the local {@link FavoriteStore}. */
public class FavoriteData {

    private final List<long[]> idsAndStatus = new ArrayList<long[]>();
    private final List<String> titles = new ArrayList<String>();

    public void loadLocal() {
        idsAndStatus.clear();
        titles.clear();
        Cursor c = new FavoriteStore(MyApplication.getContext()).list(String.valueOf(UserSession.getUserId()));
        try {
            while (c.moveToNext()) {
                long id;
                try {
                    // Column 0 holds the id as text; text that is not a number gives id 0 instead
                    // of stopping the load.
                    id = Long.parseLong(c.getString(0));
                } catch (NumberFormatException e) {
                    id = 0L;
                }
                idsAndStatus.add(new long[]{id, c.getLong(2)});
                titles.add(c.getString(1));
            }
        } finally {
            // Closes the cursor even when a read throws.
            c.close();
        }
    }

    public int getCount() { return titles.size(); }
    public int size() { return titles.size(); }
    public long getId(int i) { return idsAndStatus.get(i)[0]; }
    public String getTitle(int i) { return titles.get(i); }
    public long getStatus(int i) { return idsAndStatus.get(i)[1]; }
}
