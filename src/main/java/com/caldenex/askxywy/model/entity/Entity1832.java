/*
 * Describes one record in a single DataBean: title, describe and replies as text, depa_pid, a chat
 * list of content and q_a pairs, one doctor and one patient record, and a ques_list of id and
 * title pairs. The getters return the stored objects and lists directly rather than copies, so
 * edits made through them change this entity. No setter or constructor exists, so anything not
 * assigned from outside reads as null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1832 {

    private Entity1832.DataBean data;

    public Entity1832.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Entity1832.DataBean.ChatBean> chat;
        private String depa_pid;
        private String describe;
        private Entity1832.DataBean.DoctorBean doctor;
        private Entity1832.DataBean.PatientBean patient;
        private List<Entity1832.DataBean.QuesListBean> ques_list;
        /**
         * replies is a String, so any numeric use needs parsing by the caller, and it is null if
         * never assigned.
         */
        private String replies;
        private String title;

        public List<Entity1832.DataBean.ChatBean> getChat() {
            return chat;
        }

        public String getDepa_pid() {
            return depa_pid;
        }

        public String getDescribe() {
            return describe;
        }

        public Entity1832.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public Entity1832.DataBean.PatientBean getPatient() {
            return patient;
        }

        public List<Entity1832.DataBean.QuesListBean> getQues_list() {
            return ques_list;
        }

        public String getReplies() {
            return replies;
        }

        public String getTitle() {
            return title;
        }

        public static class ChatBean {

            private String content;
            /**
             * q_a is kept as raw text; this class attaches no meaning to its values, so the caller
             * decides how each chat entry is treated.
             */
            private String q_a;

            public String getContent() {
                return content;
            }

            public String getQ_a() {
                return q_a;
            }
        }

        /**
         * DoctorBean repeats clinic, hos_name, photo, rank and real_name under the same names as
         * Entity1825's ListBean, but adds id and is a separate type.
         */
        public static class DoctorBean {

            private String clinic;
            private String hos_name;
            private String id;
            private String photo;
            private String rank;
            private String real_name;

            public String getClinic() {
                return clinic;
            }

            public String getHos_name() {
                return hos_name;
            }

            public String getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRank() {
                return rank;
            }

            public String getReal_name() {
                return real_name;
            }
        }

        public static class PatientBean {

            /**
             * patient_age is a String, not a number, so any age comparison needs parsing first.
             */
            private String patient_age;
            private String patient_sex;
            private String photo;

            public String getPatient_age() {
                return patient_age;
            }

            public String getPatient_sex() {
                return patient_sex;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class QuesListBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
