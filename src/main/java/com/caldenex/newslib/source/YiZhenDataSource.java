package com.caldenex.newslib.source;

import android.content.Context;

/** A free clinic as the news tab's clinic view loads it; see the doc library's YiZhenDataSource. */
public class YiZhenDataSource extends com.caldenex.doc.data.YiZhenDataSource {
    public YiZhenDataSource(Context context, String yiZhenId) {
        super(context, yiZhenId);
    }
}
