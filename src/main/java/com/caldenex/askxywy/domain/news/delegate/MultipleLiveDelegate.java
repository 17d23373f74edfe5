/*
 * Binds a live cell that holds a list of streams into a layout with five fixed slots: slot i shows
 * the cover, title, audience count, user name and live-or-replay state of list entry i. The first
 * entry's user portrait fills the head image. The slot views are cached in the delegate's arrays,
 * and because one delegate instance serves every holder, the cache is dropped whenever a different
 * holder is bound. A tap on any filled cover sends a user who is not logged in to the login
 * screen.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.live.NewsLiveCell;
import com.caldenex.askxywy.model.entity.NewsLiveEntity;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.List;

public class MultipleLiveDelegate implements ItemViewDelegate<NewsLiveCell> {
    /**
     * Each array holds five views looked up when a holder is bound and reused while binds stay on
     * that holder.
     */
    private ImageView[] covers;
    private TextView[] titles;
    private TextView[] statuses;
    private TextView[] audienceCounts;
    private TextView[] names;
    /**
     * The holder whose views the arrays currently hold; it is compared by identity on each bind.
     */
    private ViewHolder boundHolder;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_live_multiple;
    }

    @Override
    public boolean isForViewType(NewsLiveCell newsLiveCell, int position) {
        return "MULTIPLE".equals(newsLiveCell.getType());
    }

    @Override
    public void convert(ViewHolder holder, NewsLiveCell newsLiveCell, int position) {
        List<NewsLiveEntity.DataBean> list = newsLiveCell.getBeanList();

        // A different holder means the cached views belong to another row, so all arrays are
        // cleared and rebuilt below; without this step, binding would write into the wrong row's
        // views. Binds that alternate between two holders rebuild the arrays every time.
        if (holder != boundHolder) {
            covers = null;
            titles = null;
            statuses = null;
            audienceCounts = null;
            names = null;
            boundHolder = holder;
        }

        if (covers == null) {
            covers = new ImageView[]{(ImageView) holder.getView(R.id.iv_cover1), (ImageView) holder.getView(R.id.iv_cover2),
                    (ImageView) holder.getView(R.id.iv_cover3), (ImageView) holder.getView(R.id.iv_cover4), (ImageView) holder.getView(R.id.iv_cover5)};
        }

        if (titles == null) {
            titles = new TextView[]{(TextView) holder.getView(R.id.tv_title1), (TextView) holder.getView(R.id.tv_title2),
                    (TextView) holder.getView(R.id.tv_title3), (TextView) holder.getView(R.id.tv_title4), (TextView) holder.getView(R.id.tv_title5)};
        }

        if (statuses == null) {
            statuses = new TextView[]{(TextView) holder.getView(R.id.tv_live_status1), (TextView) holder.getView(R.id.tv_live_status2),
                    (TextView) holder.getView(R.id.tv_live_status3), (TextView) holder.getView(R.id.tv_live_status4), (TextView) holder.getView(R.id.tv_live_status5)};
        }

        if (audienceCounts == null) {
            audienceCounts = new TextView[]{(TextView) holder.getView(R.id.tv_audience_num1), (TextView) holder.getView(R.id.tv_audience_num2),
                    (TextView) holder.getView(R.id.tv_audience_num3), (TextView) holder.getView(R.id.tv_audience_num4), (TextView) holder.getView(R.id.tv_audience_num5)};
        }

        if (names == null) {
            names = new TextView[]{(TextView) holder.getView(R.id.tv_name1), (TextView) holder.getView(R.id.tv_name2),
                    (TextView) holder.getView(R.id.tv_name3), (TextView) holder.getView(R.id.tv_name4), (TextView) holder.getView(R.id.tv_name5)};
        }
        // The list must have one to five entries, because each index is used on the five-slot
        // arrays and the portrait step after the loop reads entry 0. Slots past the list size keep
        // what they showed before.
        for (int i = 0; i < list.size(); i++) {
            NewsLiveEntity.DataBean dataBean = list.get(i);

            ImageLoader.getInstance().display(dataBean.getCover(), covers[i]);
            titles[i].setText(dataBean.getName());
            // The amount is concatenated with an empty string to form the text, so 128 becomes
            // "128".
            audienceCounts[i].setText(dataBean.getAmount() + "");

            NewsLiveEntity.DataBean.UserBean user = dataBean.getUser();
            // With no user, the name slot is left untouched, so a recycled slot may show an
            // earlier name.
            if (user != null) {
                names[i].setText(user.getName());
            }

            // State 1 enables the status view and shows the live label; any other state disables
            // it and shows the replay label.
            if (dataBean.getState() == 1) {
                statuses[i].setEnabled(true);
                statuses[i].setText("直播");
            } else {
                statuses[i].setEnabled(false);
                statuses[i].setText("回放");
            }
            covers[i].setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 if (!UserManager.getInstance().isLoggedIn()) {
                                                     LoginActivity.startWithAction(view.getContext(), "navigator_activity_finish");
                                                 }
                                             }
                                         }
            );
        }
        // Only the first entry's portrait is shown, in a single head view.
        NewsLiveEntity.DataBean.UserBean user = list.get(0).getUser();
        if (user != null) {
            ImageLoader.getInstance().display(user.getPortrait(), (ImageView) holder.getView(R.id.iv_head1));
        }
    }
}
