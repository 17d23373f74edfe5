/*
 * Models a question detail response: data holds a DataEntity that pairs a DocinfoEntity of six
 * strings with a QuestionEntity. Every field except tag is a string. tag stays an org.json
 * JSONArray, so its elements are read by index with the JSONArray accessors rather than as typed
 * objects. Callers check data, docinfo and question for null before reading deeper.
 */
package com.caldenex.askxywy.model.entity;

import org.json.JSONArray;

public class QuestionDetailForPayEntity {

    private QuestionDetailForPayEntity.DataEntity data;

    public QuestionDetailForPayEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private QuestionDetailForPayEntity.DataEntity.DocinfoEntity docinfo;
        private QuestionDetailForPayEntity.DataEntity.QuestionEntity question;

        public QuestionDetailForPayEntity.DataEntity.DocinfoEntity getDocinfo() {
            return docinfo;
        }

        public QuestionDetailForPayEntity.DataEntity.QuestionEntity getQuestion() {
            return question;
        }

        /**
         * Six string fields, each null when absent.
         */
        public static class DocinfoEntity {

            private String hosp_level;
            private String hospital;
            private String job;
            private String photo;
            private String realname;
            private String subject;

            public String getHosp_level() {
                return hosp_level;
            }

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

        /**
         * The question part: its ids, detail and title text, orderid, q_type and the tag array.
         */
        public static class QuestionEntity {

            private String detail;
            private String give;
            private String id;
            private String intime;
            private String orderid;
            private String q_type;
            /**
             * JSONArray methods such as getString throw JSONException on a bad index or type,
             * while the opt variants return a fallback. Pick the one that matches how strict the
             * caller must be.
             */
            private JSONArray tag;
            private String title;

            public String getDetail() {
                return detail;
            }

            public String getGive() {
                return give;
            }

            public String getId() {
                return id;
            }

            public String getIntime() {
                return intime;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getQ_type() {
                return q_type;
            }

            public JSONArray getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
