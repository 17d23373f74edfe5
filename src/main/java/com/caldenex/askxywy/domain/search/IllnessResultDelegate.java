/*
 * Binds a type 3 search result (a disease) into a title-and-summary row, and on tap opens
 * IllnessResultDetailActivity with the item's id.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IllnessResultDelegate implements ItemViewDelegate<SearchResultItems> {

    private Context context;

    public IllnessResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_illness_search_list;
    }

    @Override
    public boolean isForViewType(SearchResultItems item, int position) {
        // Type 3 is the code parseItems gives items from the jib group.
        return 3 == item.getType();
    }

    @Override
    public void convert(ViewHolder holder, final SearchResultItems items, int position) {
        holder.setText(R.id.title_tv, items.getName());
        holder.setText(R.id.content_tv, items.getSummary());


        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.replace removes every "jib_" occurrence, not only a prefix: "jib_1024"
                // becomes "1024", and an id without it passes through unchanged.
                String jibbingId = items.getId().replace("jib_","");
                IllnessResultDetailActivity.launch(context,jibbingId);
            }
        });
    }
}
