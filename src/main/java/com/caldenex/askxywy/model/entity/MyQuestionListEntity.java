/*
 * Wraps a data object holding a list of entries that keep texts, times and codes, with qgrade and
 * qid as ints and every other field as a string.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MyQuestionListEntity {

    private MyQuestionListEntity.DataBean data;

    public MyQuestionListEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MyQuestionListEntity.DataBean.ListBean> list;

        public List<MyQuestionListEntity.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String age;
            private String createtime;
            private String detail;
            /**
             * give and orderid are strings returned as stored, so an absent value reads as null,
             * not as an empty string.
             */
            private String give;
            private String orderid;
            private int qgrade;
            /**
             * An int here, while OrderDetail1720Entity.DataBean keeps qid as a string, so matching
             * the two needs a conversion.
             */
            private int qid;
            /**
             * qstatus and status are two separate string fields, and nothing here derives one from
             * the other or limits their values.
             */
            private String qstatus;
            private String ques_from;
            private String sex;
            private String status;
            private String title;

            public String getAge() {
                return age;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getDetail() {
                return detail;
            }

            public String getGive() {
                return give;
            }

            public String getOrderid() {
                return orderid;
            }

            public int getQgrade() {
                return qgrade;
            }

            public int getQid() {
                return qid;
            }

            public String getQstatus() {
                return qstatus;
            }

            public String getQues_from() {
                return ques_from;
            }

            public String getSex() {
                return sex;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
