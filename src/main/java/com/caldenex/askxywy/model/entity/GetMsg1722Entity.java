/*
 * Models a message response shaped data → list → ListBean, where each ListBean carries a q_a
 * string and a list of ContentBean parts with type, text and url. Callers walk four levels,
 * getData().getList() and then each ListBean's getContent(). They must check for null at every
 * step, since nothing here assigns the fields.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class GetMsg1722Entity {

    private GetMsg1722Entity.DataBean data;

    public GetMsg1722Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GetMsg1722Entity.DataBean.ListBean> list;

        public List<GetMsg1722Entity.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private List<GetMsg1722Entity.DataBean.ListBean.ContentBean> content;
            private String q_a;

            public List<GetMsg1722Entity.DataBean.ListBean.ContentBean> getContent() {
                return content;
            }

            public String getQ_a() {
                return q_a;
            }

            /**
             * ContentBean fields are all strings, and any of them is null when absent from the
             * filled data.
             */
            public static class ContentBean {

                private String text;
                private String type;
                private String url;

                public String getText() {
                    return text;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

        }

    }

}
