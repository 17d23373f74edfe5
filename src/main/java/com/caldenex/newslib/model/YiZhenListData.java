package com.caldenex.newslib.model;

import android.content.Context;

/** The free clinics of a channel as the news tab's clinic view lists them. */
public class YiZhenListData extends com.caldenex.newslib.data.YiZhenListData {
    public YiZhenListData(Context context, String channelId) {
        super(context, channelId);
    }
}
