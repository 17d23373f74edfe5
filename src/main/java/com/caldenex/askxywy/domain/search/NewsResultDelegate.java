/*
 * Binds a type 5 search result (a headline) into the text news row, showing its title and its add
 * time as relative text, and opens NewsDetailActivity by id on tap.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.caldenex.askxywy.util.DateUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewsResultDelegate implements ItemViewDelegate<SearchResultItems> {

    private Context context;

    public NewsResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_view_delegate_news_text;
    }

    @Override
    public boolean isForViewType(SearchResultItems item, int position) {
        // Type 5 is the code parseItems gives topline items.
        return 5 == item.getType();
    }

    @Override
    public void convert(ViewHolder holder, final SearchResultItems items, int position) {
        holder.setText(R.id.title, items.getTitle());

        // addtime is turned into a string with String.valueOf before DateUtil.formatRelativeTime,
        // and the result goes into the media_name view.
        holder.setText(R.id.media_name, DateUtil.formatRelativeTime(String.valueOf(items.getAddtime())));
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity.startWithId(context, items.getId());
            }
        });
    }
}
