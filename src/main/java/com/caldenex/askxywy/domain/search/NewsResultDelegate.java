package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.caldenex.askxywy.util.DateUtil;

public class NewsResultDelegate implements com.d.a.a.a.a_2<SearchResultItems> {

    private Context context;

    public NewsResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int a() {
        return R.layout.item_view_delegate_news_text;
    }

    @Override
    public boolean a(SearchResultItems item, int position) {
        // Matches type 5, which parseItems sets on items from the topline group.
        return 5 == item.getType();
    }

    @Override
    public void a(com.d.a.a.a.c holder, final SearchResultItems items, int position) {
        holder.a(R.id.title, items.getTitle());

        // addtime is converted to a string, formatted as relative time and shown in the media_name
        // view.
        holder.a(R.id.media_name, DateUtil.formatRelativeTime(String.valueOf(items.getAddtime())));
        holder.a(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity.startWithId(context, items.getId());
            }
        });
    }
}
