/*
 * A GridView subclass that adds only a context constructor and no behaviour of its own.
 */
package com.caldenex.askxywy.domain.news.widget;

import android.content.Context;
import android.widget.GridView;

public class NewsGridView extends GridView {

    public NewsGridView(Context context) {
        super(context);
    }
}
