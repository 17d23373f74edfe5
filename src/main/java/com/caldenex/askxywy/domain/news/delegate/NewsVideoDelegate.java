/*
 * Binds a video list entry: its name, a cover image, and a tap that opens the entry's URL in the
 * in-app web screen. The not-interested icon opens a dialog. On submit, the entry is removed
 * through the owning VideoAdapter, that adapter's listener is told the data changed, and the
 * submitted reason is sent with the entry id. Cancelling leaves the list unchanged.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.VideoAdapter;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.VideoListEntity;
import com.caldenex.askxywy.request.ApiRequests;
import com.caldenex.askxywy.widget.dialog.NotInterestDialog;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewsVideoDelegate implements ItemViewDelegate<VideoListEntity.DataEntity>
{

    /**
     * The owning adapter, used to remove an entry and to reach its listener when a not-interested
     * reason is submitted.
     */
    private VideoAdapter fragment;

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.home_item_news_video;
    }

    public NewsVideoDelegate(VideoAdapter fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean isForViewType(VideoListEntity.DataEntity item, int position)
    {
        // Accepts every entry, so all videos share one layout.
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final VideoListEntity.DataEntity entity, int position)
    {
        //点击隐藏不感兴趣，出现提示框，提交原因再消失
        //点击不感兴趣
        holder.setText(R.id.tv_title,entity.getName());
        // Made visible on every bind, so a reused row always offers the not-interested action.
        holder.getView(R.id.iv_not_interest).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_not_interest).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The view's context is cast to Activity, so this row must be hosted in an
                // activity context for the dialog to be built.
                NotInterestDialog notInterestDialog = new NotInterestDialog((Activity) v.getContext());
                notInterestDialog.setCallback(new NotInterestDialog.NotInterestCallback()
                {
                    @Override
                    public void onSubmit(String text)
                    {
                        // Removal comes before the change notification, so the refreshed list no
                        // longer contains the entry. The request is sent afterwards with the entry
                        // id and the submitted text.
                        fragment.removeItem(entity);
                        fragment.listener.notifyDataSetChanged();
                        ApiRequests.addQuestionContent("", entity.getId(), text, null, null);
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });
                notInterestDialog.show(v);
            }
        });

        ImageLoader.getInstance().displayImage(entity.getImg(), (ImageView) holder.getView(R.id.image));
        //布局
        holder.setOnClickListener(R.id.baseContainer, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                WebActivity.startActivity(v.getContext(), entity.getUrl());
            }
        });

    }
}
