/*
 * Gathers one doctor's profile in a single DataBean: flat fields such as real_name, hos_name and
 * photo sit beside nested objects for comments, details, questions and rewards. Comments lie three
 * levels down at comments_list.evaluation.list, rewards two levels down at reward_list.list, and
 * questions are a direct list. Every class exposes getters only, so unassigned object and list
 * fields read as null and int fields read as 0. The nested beans are static, so each can exist and
 * be read without a DataBean instance.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity1822 {

    private Entity1822.DataBean data;

    public Entity1822.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * att_status is an int, unlike most fields here, so an unassigned value reads 0 and can't
         * be told apart from an explicit 0.
         */
        private int att_status;
        private String be_good_at;
        private String city;
        /**
         * Reaching a single comment takes three null checks in order, getComments_list(), then
         * getEvaluation(), then getList(), since this class fills in none of these levels itself.
         */
        private Entity1822.DataBean.CommentsListBean comments_list;
        private Entity1822.DataBean.DetailsBean details;
        private int dhys;
        /**
         * Prices such as dhys_price, fd_price and imwd_price are Strings, while dhys,
         * familyDoctor, imwd_assign and jiahao are ints; any price arithmetic needs the caller to
         * parse the text first and to handle a null or unparsable price there.
         */
        private String dhys_price;
        private String expert_id;
        private int familyDoctor;
        private String fd_price;
        private String funs_amount;
        private String hos_name;
        private String hospitalid;
        private int imwd_assign;
        private String imwd_price;
        private String introduce;
        private int jiahao;
        private String major_first;
        private String major_second;
        private String old_id;
        private String photo;
        private String province;
        /**
         * Each QuesListBean carries qid, rcon and title, the same three String fields as
         * Entity1834's DataBean, though the two are separate types and not interchangeable.
         */
        private List<Entity1822.DataBean.QuesListBean> ques_list;
        private String rank;
        private String real_name;
        /**
         * RewardListBean wraps its entries one level down, so the path is
         * getReward_list().getList(); its ListBean has the same four fields as
         * DoctorReward1771Entity's ListBean.
         */
        private Entity1822.DataBean.RewardListBean reward_list;

        public int getAtt_status() {
            return att_status;
        }

        public String getBe_good_at() {
            return be_good_at;
        }

        public String getCity() {
            return city;
        }

        public Entity1822.DataBean.CommentsListBean getComments_list() {
            return comments_list;
        }

        public Entity1822.DataBean.DetailsBean getDetails() {
            return details;
        }

        public int getDhys() {
            return dhys;
        }

        public String getDhys_price() {
            return dhys_price;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public int getFamilyDoctor() {
            return familyDoctor;
        }

        public String getFd_price() {
            return fd_price;
        }

        public String getFuns_amount() {
            return funs_amount;
        }

        public String getHos_name() {
            return hos_name;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public int getImwd_assign() {
            return imwd_assign;
        }

        public String getImwd_price() {
            return imwd_price;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getJiahao() {
            return jiahao;
        }

        public String getMajor_first() {
            return major_first;
        }

        public String getMajor_second() {
            return major_second;
        }

        public String getOld_id() {
            return old_id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProvince() {
            return province;
        }

        public List<Entity1822.DataBean.QuesListBean> getQues_list() {
            return ques_list;
        }

        public String getRank() {
            return rank;
        }

        public String getReal_name() {
            return real_name;
        }

        public Entity1822.DataBean.RewardListBean getReward_list() {
            return reward_list;
        }

        public static class CommentsListBean {

            private Entity1822.DataBean.CommentsListBean.EvaluationBean evaluation;

            public Entity1822.DataBean.CommentsListBean.EvaluationBean getEvaluation() {
                return evaluation;
            }

            public static class EvaluationBean {

                private List<Entity1822.DataBean.CommentsListBean.EvaluationBean.ListBeanX> list;

                public List<Entity1822.DataBean.CommentsListBean.EvaluationBean.ListBeanX> getList() {
                    return list;
                }

                /**
                 * ListBeanX has the same five String fields as Entity1827's
                 * EvaluationBean.ListBean; converting between them means copying field by field,
                 * since the two types are unrelated.
                 */
                public static class ListBeanX {

                    private String addtime_str;
                    private String attitude;
                    private String content;
                    private String effect;
                    private String username;

                    public String getAddtime_str() {
                        return addtime_str;
                    }

                    public String getAttitude() {
                        return attitude;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getEffect() {
                        return effect;
                    }

                    public String getUsername() {
                        return username;
                    }
                }

            }

        }

        /**
         * rank appears both here and on DataBean; they are separate fields and nothing in this
         * class keeps them equal.
         */
        public static class DetailsBean {

            private String clinic;
            private String doctor_type;
            private String evaluation;
            private String helps;
            private String hospital_address;
            private String hospital_phone;
            /**
             * is_star is an int, so a record that never had it assigned returns 0 from
             * getIs_star(), exactly as one assigned 0 would.
             */
            private int is_star;
            private String rank;
            /**
             * Declared as ArrayList rather than List and typed with DataBean.Reasons, a sibling of
             * DetailsBean and not a class nested inside it; the getter returns this same list, not
             * a copy.
             */
            private ArrayList<Entity1822.DataBean.Reasons> star_reason;
            private String subject_name;

            public String getClinic() {
                return clinic;
            }

            public String getDoctor_type() {
                return doctor_type;
            }

            public String getEvaluation() {
                return evaluation;
            }

            public String getHelps() {
                return helps;
            }

            public String getHospital_address() {
                return hospital_address;
            }

            public String getHospital_phone() {
                return hospital_phone;
            }

            public int getIs_star() {
                return is_star;
            }

            public String getRank() {
                return rank;
            }

            public ArrayList<Entity1822.DataBean.Reasons> getStar_reason() {
                return star_reason;
            }

            public String getSubject_name() {
                return subject_name;
            }
        }

        public static class QuesListBean {

            private String qid;
            private String rcon;
            private String title;

            public String getQid() {
                return qid;
            }

            public String getRcon() {
                return rcon;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Holds a single reason String; within this file it serves only as the element type of
         * DetailsBean.star_reason.
         */
        public static class Reasons {

            private String reason;

            public String getReason() {
                return reason;
            }
        }

        public static class RewardListBean {

            private List<Entity1822.DataBean.RewardListBean.ListBean> list;

            public List<Entity1822.DataBean.RewardListBean.ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String amount;
                private String note;
                private String photo;
                private String username;

                public String getAmount() {
                    return amount;
                }

                public String getNote() {
                    return note;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getUsername() {
                    return username;
                }
            }

        }

    }

}
