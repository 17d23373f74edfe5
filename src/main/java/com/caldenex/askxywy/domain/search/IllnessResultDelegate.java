package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.SearchResultItems;

public class IllnessResultDelegate implements com.d.a.a.a.a_2<SearchResultItems> {

    private Context context;

    public IllnessResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int a() {
        return R.layout.layout_item_illness_search_list;
    }

    @Override
    public boolean a(SearchResultItems item, int position) {
        // Matches type 3, which parseItems sets on items from the jib group.
        return 3 == item.getType();
    }

    @Override
    public void a(com.d.a.a.a.c holder, final SearchResultItems items, int position) {
        holder.a(R.id.title_tv, items.getName());
        holder.a(R.id.content_tv, items.getSummary());


        holder.a(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id must be non-null. Every "jib_" is stripped, so "jib_123" becomes "123"
                // before the detail screen opens.
                String jibbingId = items.getId().replace("jib_","");
                IllnessResultDetailActivity.launch(context,jibbingId);
            }
        });
    }
}
