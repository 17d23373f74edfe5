/*
 * Holds the result for one asked question. The outer object wraps a DataBean with the question,
 * the doctor's details in DocinfoBean and a list of answers. Each AnswerBean can carry its own
 * list of ZhuiwenBean entries, so the answers form a two-level list. Every value is read through
 * getters, and any of them can be null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class AskQuestionEntity {

    private AskQuestionEntity.DataBean data;

    public AskQuestionEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The answer list can be null or empty, and each entry's zhuiwen list is separate and can
         * also be null.
         */
        private List<AskQuestionEntity.DataBean.AnswerBean> answer;
        private AskQuestionEntity.DataBean.DocinfoBean docinfo;
        private AskQuestionEntity.DataBean.QuestionBean question;

        public List<AskQuestionEntity.DataBean.AnswerBean> getAnswer() {
            return answer;
        }

        public AskQuestionEntity.DataBean.DocinfoBean getDocinfo() {
            return docinfo;
        }

        public AskQuestionEntity.DataBean.QuestionBean getQuestion() {
            return question;
        }

        public static class AnswerBean {

            private String content;
            private String rid;
            private List<AskQuestionEntity.DataBean.AnswerBean.ZhuiwenBean> zhuiwen;

            public String getContent() {
                return content;
            }

            public String getRid() {
                return rid;
            }

            public List<AskQuestionEntity.DataBean.AnswerBean.ZhuiwenBean> getZhuiwen() {
                return zhuiwen;
            }

            /**
             * Holds content next to two user ids, uid and ruid, both Strings.
             */
            public static class ZhuiwenBean {

                private String content;
                private String ruid;
                private String uid;

                public String getContent() {
                    return content;
                }

                public String getRuid() {
                    return ruid;
                }

                public String getUid() {
                    return uid;
                }
            }

        }

        public static class DocinfoBean {

            private String hospital;
            private String job;
            private String photo;
            private String realname;
            private String subject;

            public String getHospital() {
                return hospital;
            }

            public String getJob() {
                return job;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealname() {
                return realname;
            }

            public String getSubject() {
                return subject;
            }
        }

        public static class QuestionBean {

            private String detail;
            private String did;
            /**
             * May be null rather than an empty list.
             */
            private List<String> picture;

            public String getDetail() {
                return detail;
            }

            public String getDid() {
                return did;
            }

            public List<String> getPicture() {
                return picture;
            }
        }

    }

}
