package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.model.entity.SearchResultItems;

 /**
  * Package-private, so only code in this package can create it.
  */
 class QuestionResultDelegate implements com.d.a.a.a.a_2<SearchResultItems> {

    private Context context;

    public QuestionResultDelegate(Context context){
        this.context = context;
    }

    @Override
    public int a() {
        return R.layout.layout_item_question_searchlist;
    }

    @Override
    public boolean a(SearchResultItems item, int position) {
        // Matches type 4, which parseItems sets on items from the ques group.
        return 4 == item.getType();
    }

    @Override
    public void a(com.d.a.a.a.c holder, final SearchResultItems items, int position) {
        holder.a(R.id.detail_tv, items.getDetail());
        holder.a(R.id.reply_tv, items.getReply());
        // Glide.with(context) ties the image load to that context's lifecycle.
        Glide.with(context).load(items.getDoc_photo()).into(
                (ImageView) holder.c(R.id.doc_head));
        holder.a(R.id.doc_name, items.getDoc_name());
        holder.a(R.id.doc_clinic,items.getDoc_clinic());


        holder.a(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question detail screen receives the item id under the "id" extra.
                context.startActivity(new Intent(context,
                        DocQuestionDetailIMActivity.class).putExtra("id", items.getId()));
            }
        });
    }
}
