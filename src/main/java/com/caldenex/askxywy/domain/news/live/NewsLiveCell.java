/*
 * Wraps either one live-stream DataBean or a list of them, so one adapter row can show a single
 * item or a grouped block. The type, "SINGLE" or "MULTIPLE", is set by whichever constructor ran
 * and tells which getter holds the data.
 */
package com.caldenex.askxywy.domain.news.live;

import com.caldenex.askxywy.model.entity.NewsLiveEntity;

import java.util.List;

public class NewsLiveCell {
    private NewsLiveEntity.DataBean bean;
    private List<NewsLiveEntity.DataBean> beanList;
    private String type;

    public NewsLiveCell(NewsLiveEntity.DataBean bean) {
        this.bean = bean;
        this.type = "SINGLE";
    }

    public NewsLiveCell(List<NewsLiveEntity.DataBean> bean) {
        this.beanList = bean;
        this.type = "MULTIPLE";
    }

    public NewsLiveEntity.DataBean getBean() {
        return bean;
    }

    public List<NewsLiveEntity.DataBean> getBeanList() {
        return beanList;
    }

    public String getType() {
        return type;
    }
}
