package com.caldenex.ask.data;

import android.content.Context;

/** Other apps of the maker that the "more apps" screen offers, without this one. */
public class AppListLoader extends RemoteList {

    final Context context;
    final String ownPackage;

    public AppListLoader(Context context, String ownPackage) {
        this.context = context;
        this.ownPackage = ownPackage;
    }

    /** True when nothing has been loaded yet or the last load is more than a day old. */
    public boolean needsRefresh() {
        long last = context.getSharedPreferences("moreapp", Context.MODE_PRIVATE).getLong("time", 0L);
        return entries.isEmpty() || System.currentTimeMillis() - last > 24L * 3600L * 1000L;
    }

    public boolean load() {
        if (!fetch(AskServer.apiHost, "app/list", params("package", ownPackage))) return false;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (ownPackage.equals(entries.get(i).optString("package"))) entries.remove(i);
        }
        context.getSharedPreferences("moreapp", Context.MODE_PRIVATE).edit().putLong("time", System.currentTimeMillis()).commit();
        return true;
    }

    public String getName(int i) { return str(i, "name"); }
    public String getPackageName(int i) { return str(i, "package"); }
    public String getDescription(int i) { return str(i, "description"); }
}
