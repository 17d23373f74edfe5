package com.caldenex.askxywy.model.entity;

import java.util.List;

public class OrderDocList1821 {

    private OrderDocList1821.DataBean data;

    public OrderDocList1821.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderDocList1821.DataBean.ListBean> list;

        public List<OrderDocList1821.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String userid;

            public String getUserid() {
                return userid;
            }
        }

    }

}
