/*
 * Renders a collected article without photos as a text-only row. The adapter picks this delegate
 * when the photo list is empty. convert fills in the title, source and time, hides the hospital
 * label and opens the article in HeadlinesWebActivity on tap.
 */
package com.caldenex.askxywy.collection;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.model.entity.MyCollectionEntity;

//纯文字
public class NewsTextItemDelegate implements ItemViewDelegate<MyCollectionEntity.DataEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_item_news_text;
    }

    @Override
    public boolean isForViewType(MyCollectionEntity.DataEntity dataEntity, int position) {
        // This matches exactly the items NewsImageItemDelegate rejects, because a list size is
        // never negative.
        return dataEntity.getPhoto().size()<=0;
    }

    @Override
    public void convert(ViewHolder holder, MyCollectionEntity.DataEntity myCollectionEntity,
                        int position) {
        holder.setText(R.id.tv_title,myCollectionEntity.getTitle());
        holder.setText(R.id.tv_source,myCollectionEntity.getMedia_id());
        // The shared text layout has a hospital field that this delegate never fills, so the field
        // is hidden.
        holder.getView(R.id.tv_hospital).setVisibility(View.GONE);
        holder.setText(R.id.tv_time,myCollectionEntity.getCreate_time());

        // The bean copies the same fields as the image delegate and is captured by the listener,
        // so each tap opens the article bound to this row.
        final NewsListBean newsBean = new NewsListBean();
        newsBean.setTitle(myCollectionEntity.getTitle());
        newsBean.setMeidaName(myCollectionEntity.getMedia_id());
        newsBean.setIsCollection(myCollectionEntity.getCollection());
        newsBean.setId(myCollectionEntity.getId()+"");
        newsBean.setUrl(myCollectionEntity.getUrl()+"");
        newsBean.setCommentNum(myCollectionEntity.getCommentNum());

        holder.getView(R.id.baseContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeadlinesWebActivity.start(v.getContext(), newsBean);
            }
        });
    }
}
