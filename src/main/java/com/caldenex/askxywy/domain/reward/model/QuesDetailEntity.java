/*
 * Holds one question's detail as a tree. The outer object wraps a single DataBean, which carries
 * the question, a list of answers, a list of quanzi items and three flags: pay, reward and
 * rwardAverage. Callers reach every value through getData() and then the nested getters. The
 * nested types only hold values and share no state. The three flags are the only fields with
 * setters, so they are the only parts a caller can change after the tree is filled.
 */
package com.caldenex.askxywy.domain.reward.model;

import java.io.Serializable;
import java.util.List;

public class QuesDetailEntity {

    /**
     * Nothing in this class assigns this field, so getData() returns null until it is filled from
     * outside; check it before walking the tree.
     */
    private QuesDetailEntity.DataBean data;

    public QuesDetailEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing in the class creates these lists, so answer and quanzi can be null as well as
         * empty.
         */
        private List<QuesDetailEntity.DataBean.AnswerBean> answer;
        private boolean pay;
        private List<QuesDetailEntity.DataBean.QuanziBean> quanzi;
        private QuesDetailEntity.DataBean.QuestionBean question;
        /**
         * Read through hasReward() rather than a getter named after the field, and written through
         * setReward().
         */
        private boolean reward;
        /**
         * Written through setRwardAverage(); this class has no method that reads it back.
         */
        private boolean rwardAverage;

        public List<QuesDetailEntity.DataBean.AnswerBean> getAnswer() {
            return answer;
        }

        public boolean isPay() {
            return pay;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public List<QuesDetailEntity.DataBean.QuanziBean> getQuanzi() {
            return quanzi;
        }

        public QuesDetailEntity.DataBean.QuestionBean getQuestion() {
            return question;
        }

        public void setReward(boolean reward) {
            this.reward = reward;
        }

        public void setRwardAverage(boolean rwardAverage) {
            this.rwardAverage = rwardAverage;
        }

        public boolean hasReward() {
            return reward;
        }

        /**
         * The only nested type here that implements Serializable, so an answer can be serialized
         * on its own. Its fields are all String or int, which Java serialization handles.
         */
        public static class AnswerBean implements Serializable {

            private String content;
            /**
             * is_xs and is_zw are ints, unlike QuestionBean's String flags such as is_pay, so they
             * read 0 when absent rather than null.
             */
            private int is_xs;
            private int is_zw;
            private String job;
            private String nntime;
            private String photo;
            private String realname;
            private String rid;
            private String thanks;
            private String uid;
            private String zws;

            public String getContent() {
                return content;
            }

            public int getIs_xs() {
                return is_xs;
            }

            public int getIs_zw() {
                return is_zw;
            }

            public String getJob() {
                return job;
            }

            public String getNntime() {
                return nntime;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealname() {
                return realname;
            }

            public String getRid() {
                return rid;
            }

            public String getThanks() {
                return thanks;
            }

            public String getUid() {
                return uid;
            }

            public String getZws() {
                return zws;
            }
        }

        public static class QuanziBean {

            private String circle_desc;
            private String circle_name;
            private String icon_url;
            private String url;

            public String getCircle_desc() {
                return circle_desc;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class QuestionBean {

            private String detail;
            private String give;
            /**
             * id is the only int in QuestionBean and reads 0 when absent; the other fields are
             * Strings and read null.
             */
            private int id;
            /**
             * Kept as a String, separate from DataBean's boolean pay; no code in this class links
             * the two.
             */
            private String is_pay;
            private String nntime;
            /**
             * May be null rather than an empty list.
             */
            private List<String> picture;
            private String q_status;
            private String q_type;
            private String supply;
            private String title;

            public String getDetail() {
                return detail;
            }

            public String getGive() {
                return give;
            }

            public int getId() {
                return id;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public String getNntime() {
                return nntime;
            }

            public List<String> getPicture() {
                return picture;
            }

            public String getQ_status() {
                return q_status;
            }

            public String getQ_type() {
                return q_type;
            }

            public String getSupply() {
                return supply;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
