/*
 * Pages through the live list for one tab and keeps the accumulated rows that the view displays.
 * loadFirstPage and refresh fetch with refreshing set, which replaces the list, while loadMore
 * bumps the page and appends. fetchPage asks NewsLiveRequest for ten items at a time. Its three
 * callback branches update the paging state and then hand the same items list back to the view.
 */
package com.caldenex.askxywy.domain.news.live;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.ItemCallback;
import com.caldenex.askxywy.domain.news.NewsCallbacks;
import com.caldenex.askxywy.model.entity.NewsLiveEntity;
import com.caldenex.askxywy.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsLivePresenter {
    private final NewsCallbacks.ListCallback<NewsLiveCell> view;

    private final NewsLiveRequest request;

    private int page = 1;

    private List<NewsLiveCell> items = new ArrayList<>();

    /**
     * True at the start, so the first fetch replaces rather than appends. loadMore sets it to
     * false, and only refresh sets it back.
     */
    private boolean refreshing = true;

    private boolean hasMore = true;

    private String stateTag;
    private String cateTag;

    public NewsLivePresenter(NewsLiveRequest request, NewsCallbacks.ListCallback<NewsLiveCell> view) {
        this.view = view;
        this.request = request;
    }

    public void setTags(String stateTag, String cateTag) {
        this.stateTag = stateTag;
        this.cateTag = cateTag;
    }

    public void loadFirstPage() {
        view.showLoading();
        fetchPage();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (hasMore) {
            refreshing = false;
            page++;
            fetchPage();
        }
    }

    public void refresh() {
        refreshing = true;
        page = 1;
        hasMore = true;
        fetchPage();
    }

    private void fetchPage() {
        request.fetchLiveList(stateTag, cateTag, page, 10, new ItemCallback<NewsLiveEntity>() {
            @Override
            public void onSuccess(NewsLiveEntity entity) {
                view.hideLoading();
                List<NewsLiveEntity.DataBean> data = entity.getData();
                // A refreshed page goes through addItems, which may group rows; appended pages are
                // always wrapped one bean per cell.
                if (refreshing) {
                    items.clear();
                    addItems(data);
                } else {
                    for (NewsLiveEntity.DataBean bean : data) {
                        items.add(new NewsLiveCell(bean));
                    }
                }
                view.onListLoaded(items);
            }

            @Override
            public void onShow() {
                view.hideLoading();
                // Reached when the server returns an empty page. During load-more this ends
                // paging; on a refresh it shows an empty list.
                if (!refreshing) {
                    hasMore = false;
                    view.showNoMore();
                } else {
                    items.clear();
                    view.onListLoaded(items);
                }
            }

            @Override
            public void onHide() {
                view.hideLoading();
                if (!refreshing) {
                    // Undoes the page++ from loadMore, so the next attempt asks for the same page
                    // again.
                    page--;
                }
                ToastHelper.showShortRes(XywyApp.getAppContext(), R.string.common_no_net);
            }
        });
    }

    private String getDisplayType() {
        return "1".equals(cateTag) ? "MULTIPLE" : "SINGLE";
    }

    /**
     * Example with display type MULTIPLE and eight beans: beans 0 to 4 become one MULTIPLE cell,
     * holding a subList view of the response list, and beans 5, 6 and 7 each get their own SINGLE
     * cell.
     */
    private void addItems(List<NewsLiveEntity.DataBean> items) {
        if ("MULTIPLE".equals(getDisplayType())) {
            if (items.size() <= 5) {
                NewsLiveCell cell = new NewsLiveCell(items);
                this.items.add(cell);
            } else {
                NewsLiveCell cell = new NewsLiveCell(items.subList(0, 5));
                this.items.add(cell);
                for (int i = 5; i < items.size(); i++) {
                    this.items.add(new NewsLiveCell(items.get(i)));
                }
            }
        } else if ("SINGLE".equals(getDisplayType())) {
            for (NewsLiveEntity.DataBean bean : items) {
                this.items.add(new NewsLiveCell(bean));
            }
        }
    }


}
