/*
 * Binds a live cell holding one stream into a large layout: title, audience count and cover, plus
 * the host's name and portrait when the stream has a user. Tapping the row sends a user who is not
 * logged in to the login screen.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.live.NewsLiveCell;
import com.caldenex.askxywy.model.entity.NewsLiveEntity;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

public class SingleLiveDelegate implements ItemViewDelegate<NewsLiveCell> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_live_big;
    }

    @Override
    public boolean isForViewType(NewsLiveCell newsLiveCell, int position) {
        // Chosen only for cells whose type is exactly SINGLE; the comparison is case sensitive and
        // null-safe.
        return "SINGLE".equals(newsLiveCell.getType());
    }

    @Override
    public void convert(ViewHolder holder, NewsLiveCell newsLiveCell, int position) {
        NewsLiveEntity.DataBean dataBean = newsLiveCell.getBean();

        holder.setText(R.id.tv_title, dataBean.getName());
        holder.setText(R.id.tv_audience_num, dataBean.getAmount() + "");
        ImageLoader.getInstance().display(dataBean.getCover(), (ImageView) holder.getView(R.id.iv_cover));

        NewsLiveEntity.DataBean.UserBean user = dataBean.getUser();
        // With no user, the name and head views keep whatever a recycled row last showed.
        if (user != null) {
            holder.setText(R.id.tv_name, user.getName());

            // Only http or https portraits are loaded; anything else, including null, shows the
            // bundled default head drawable.
            if (URLUtil.isNetworkUrl(user.getPortrait())) {
                ImageLoader.getInstance().display(user.getPortrait(), (ImageView) holder.getView(R.id.iv_head));
            } else {
                holder.setImageResource(R.id.iv_head, R.drawable.family_doctor_head);
            }
        }
        // The login screen is given a fixed action string, and logged-in users are not redirected.
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startWithAction(view.getContext(), "navigator_activity_finish");
                        }
                    }
                }
        );
    }
}
