/*
 * Holds one DataBean with four parts: question (age, detail, ks_id, pid, sex, title), docinfo (did
 * plus hospital and profile text), an answer list, and a ques_list of id and title pairs. Each
 * AnswerBean nests its own zhuiwen list, so data goes two lists deep, as in
 * getData().getAnswer().get(i).getZhuiwen(). All fields are read through getters alone, so objects
 * and lists not assigned from outside read as null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1835 {

    private Entity1835.DataBean data;

    public Entity1835.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Entity1835.DataBean.AnswerBean> answer;
        private Entity1835.DataBean.DocinfoBean docinfo;
        private List<Entity1835.DataBean.QuesListBean> ques_list;
        private Entity1835.DataBean.QuestionBean question;

        public List<Entity1835.DataBean.AnswerBean> getAnswer() {
            return answer;
        }

        public Entity1835.DataBean.DocinfoBean getDocinfo() {
            return docinfo;
        }

        public List<Entity1835.DataBean.QuesListBean> getQues_list() {
            return ques_list;
        }

        public Entity1835.DataBean.QuestionBean getQuestion() {
            return question;
        }

        /**
         * AnswerBean shares hosp_level, hospital, job, photo and realname with DocinfoBean, but
         * its key field is uid where DocinfoBean has did, and it adds content and zhuiwen; the two
         * types are not related by inheritance.
         */
        public static class AnswerBean {

            private String content;
            private String hosp_level;
            private String hospital;
            private String job;
            private String photo;
            private String realname;
            private String uid;
            /**
             * Each answer carries its own zhuiwen list, which is null when unassigned, so
             * iterating every entry needs a null check per answer, not just one for the outer
             * list.
             */
            private List<Entity1835.DataBean.AnswerBean.ZhuiwenBean> zhuiwen;

            public String getContent() {
                return content;
            }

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

            public String getUid() {
                return uid;
            }

            public List<Entity1835.DataBean.AnswerBean.ZhuiwenBean> getZhuiwen() {
                return zhuiwen;
            }

            public static class ZhuiwenBean {

                /**
                 * addtime is a String here, so ordering entries by time means parsing it first;
                 * plain string order and time order need not agree.
                 */
                private String addtime;
                private String content;
                private String id;
                /**
                 * pic_path is a boolean, not a path string; unassigned it reads false, and its
                 * getter uses the is-prefix form isPic_path().
                 */
                private boolean pic_path;
                /**
                 * ruid and uid are both plain Strings; nothing here checks them against
                 * AnswerBean.uid.
                 */
                private String ruid;
                private String uid;

                public String getAddtime() {
                    return addtime;
                }

                public String getContent() {
                    return content;
                }

                public String getId() {
                    return id;
                }

                public boolean isPic_path() {
                    return pic_path;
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

            private String did;
            private String hosp_level;
            private String hospital;
            private String job;
            private String photo;
            private String realname;

            public String getDid() {
                return did;
            }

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

        public static class QuestionBean {

            private String age;
            private String detail;
            /**
             * ks_id and pid are Strings, so any numeric lookup with them needs parsing by the
             * caller.
             */
            private String ks_id;
            private String pid;
            private String sex;
            private String title;

            public String getAge() {
                return age;
            }

            public String getDetail() {
                return detail;
            }

            public String getKs_id() {
                return ks_id;
            }

            public String getPid() {
                return pid;
            }

            public String getSex() {
                return sex;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
