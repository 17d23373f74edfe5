/*
 * Renders a collected article that has at least one photo as an image-and-text row. The adapter
 * picks this delegate when isForViewType finds a non-empty photo list. convert fills in the title,
 * source and time, loads the first photo into the image view and opens the article in
 * HeadlinesWebActivity when the row is tapped.
 */
package com.caldenex.askxywy.collection;

import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.model.entity.MyCollectionEntity;
import com.caldenex.component.datarequest.image.ImageLoader;

//带图片
public class NewsImageItemDelegate implements ItemViewDelegate<MyCollectionEntity.DataEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_item_news_image_text;
    }

    @Override
    public boolean isForViewType(MyCollectionEntity.DataEntity dataEntity, int position) {
        // This check is the exact opposite of NewsTextItemDelegate's check (size <= 0), so each
        // item matches exactly one delegate. getPhoto() must not return null here.
        return dataEntity.getPhoto().size()>0;
    }

    @Override
    public void convert(ViewHolder holder, MyCollectionEntity.DataEntity myCollectionEntity,
                        int position) {
        holder.setText(R.id.tv_title,myCollectionEntity.getTitle());
        holder.setText(R.id.tv_source,myCollectionEntity.getMedia_id());
        holder.setText(R.id.tv_time,myCollectionEntity.getCreate_time());

        // A new NewsListBean is built on every bind and captured by the click listener, so a tap
        // opens the article this row currently shows. The id and url are turned into strings by
        // concatenation, so a null url becomes the text "null".
        final NewsListBean newsBean = new NewsListBean();
        newsBean.setTitle(myCollectionEntity.getTitle());
        newsBean.setMeidaName(myCollectionEntity.getMedia_id());
        newsBean.setIsCollection(myCollectionEntity.getCollection());
        newsBean.setId(myCollectionEntity.getId()+"");
        newsBean.setUrl(myCollectionEntity.getUrl()+"");
        newsBean.setCommentNum(myCollectionEntity.getCommentNum());

        // Only the first photo is shown; isForViewType guarantees that index 0 exists.
        ImageLoader.getInstance().displayImage(myCollectionEntity.getPhoto().get(0),(ImageView) holder.getView(R.id.image));
        holder.getView(R.id.baseContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeadlinesWebActivity.start(v.getContext(), newsBean);
            }
        });
    }
}
