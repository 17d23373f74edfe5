/*
 * Binds a type 4 search result (a question and answer) into the question row: question detail,
 * reply, and the answering doctor's photo, name and clinic. A tap opens
 * DocQuestionDetailIMActivity with the item's id. The class is package-private, so only code in
 * this package can create it.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

 class QuestionResultDelegate implements ItemViewDelegate<SearchResultItems> {

    private Context context;

    public QuestionResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_question_searchlist;
    }

    @Override
    public boolean isForViewType(SearchResultItems item, int position) {
        // Type 4 is the code parseItems gives items from the ques group.
        return 4 == item.getType();
    }

    @Override
    public void convert(ViewHolder holder, final SearchResultItems items, int position) {
        holder.setText(R.id.detail_tv, items.getDetail());
        holder.setText(R.id.reply_tv, items.getReply());
        // Glide is bound to the stored Context, so the image request follows that Context's
        // lifecycle.
        Glide.with(context).load(items.getDoc_photo()).into(
                (ImageView) holder.getView(R.id.doc_head));
        holder.setText(R.id.doc_name, items.getDoc_name());
        holder.setText(R.id.doc_clinic,items.getDoc_clinic());


        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question id is passed under the "id" extra key.
                context.startActivity(new Intent(context,
                        DocQuestionDetailIMActivity.class).putExtra("id", items.getId()));
            }
        });
    }
}
