/*
 * Models a nested response whose data object carries four fields: a list of LunboResponseBean
 * entries, a list of RewardDoctorListBean doctor records, one Sale_jtys_listBean that wraps a list
 * of SaleJtysListBean.ListBean items, and a list of ZhuanjiaDoctorListBean records that each hold
 * their own fee list. Every field is private with only a getter, so each value stays at its Java
 * default (null, or 0 for int) unless something outside these classes fills it. Each list getter
 * returns the stored list itself, not a copy.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class IndexHome3InteractorEntity {

    /**
     * Is null until filled, and callers reach every section through this one object, so check it
     * before calling its getters.
     */
    private IndexHome3InteractorEntity.DataBean data;

    public IndexHome3InteractorEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IndexHome3InteractorEntity.DataBean.LunboResponseBean> lunbo_response;
        private List<IndexHome3InteractorEntity.DataBean.RewardDoctorListBean> reward_doctor_list;
        /**
         * Unlike its three siblings this is a single wrapper object, not a list, and its own list
         * sits one level deeper.
         */
        private IndexHome3InteractorEntity.DataBean.Sale_jtys_listBean sale_jtys_list;
        private List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean> zhuanjia_doctor_list;

        public List<IndexHome3InteractorEntity.DataBean.LunboResponseBean> getLunbo_response() {
            return lunbo_response;
        }

        public List<IndexHome3InteractorEntity.DataBean.RewardDoctorListBean> getReward_doctor_list() {
            return reward_doctor_list;
        }

        public IndexHome3InteractorEntity.DataBean.Sale_jtys_listBean getSale_jtys_list() {
            return sale_jtys_list;
        }

        public List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean> getZhuanjia_doctor_list() {
            return zhuanjia_doctor_list;
        }

        /**
         * Entry of lunbo_response holding a name and two url strings, returned exactly as stored.
         */
        public static class LunboResponseBean {

            private String deitailUrl;
            private String imageUrl;
            private String name;

            public String getDeitailUrl() {
                return deitailUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Doctor record that mixes types: amount, diff, docid and h_num are ints, while starscore
         * and every other field are strings, so changing a field's type changes what getter
         * callers receive.
         */
        public static class RewardDoctorListBean {

            private int amount;
            private int diff;
            private int docid;
            private int h_num;
            private String hosp_level;
            private String hospital;
            private String job;
            private String paper;
            private String photo;
            private String realname;
            private String speciality;
            private String starscore;
            private String subject;

            public int getAmount() {
                return amount;
            }

            public int getDiff() {
                return diff;
            }

            public int getDocid() {
                return docid;
            }

            public int getH_num() {
                return h_num;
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

            public String getPaper() {
                return paper;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealname() {
                return realname;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getStarscore() {
                return starscore;
            }

            public String getSubject() {
                return subject;
            }
        }

        /**
         * Holds no fields of its own and only namespaces ListBean, whose items are stored by
         * Sale_jtys_listBean below, so the two similarly named classes must be kept in step when
         * renaming.
         */
        public static class SaleJtysListBean {

            /**
             * One item of sale_jtys_list: score is an int, while weekprice and ordernum are
             * strings returned without any parsing.
             */
            public static class ListBean {

                private String hospital;
                private String id;
                private String job;
                private String ordernum;
                private String photo;
                private String realname;
                private int score;
                private String weekprice;

                public String getHospital() {
                    return hospital;
                }

                public String getId() {
                    return id;
                }

                public String getJob() {
                    return job;
                }

                public String getOrdernum() {
                    return ordernum;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getRealname() {
                    return realname;
                }

                public int getScore() {
                    return score;
                }

                public String getWeekprice() {
                    return weekprice;
                }
            }

        }

        /**
         * This is the type actually held by DataBean.sale_jtys_list, and its list elements come
         * from SaleJtysListBean.ListBean, not from a class nested here.
         */
        public static class Sale_jtys_listBean {

            private List<IndexHome3InteractorEntity.DataBean.SaleJtysListBean.ListBean> list;

            public List<IndexHome3InteractorEntity.DataBean.SaleJtysListBean.ListBean> getList() {
                return list;
            }
        }

        /**
         * Doctor record whose fields are all strings except fee, so score_rate, help and both id
         * fields come back as stored text.
         */
        public static class ZhuanjiaDoctorListBean {

            private String depart;
            private String docimage;
            private String doctor_id;
            /**
             * May hold several FeeBean entries or be null, and each entry carries only a price
             * string.
             */
            private List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean.FeeBean> fee;
            private String goodat;
            private String help;
            private String hospital;
            private String id;
            private String name;
            private String score_rate;

            public String getDepart() {
                return depart;
            }

            public String getDocimage() {
                return docimage;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public List<IndexHome3InteractorEntity.DataBean.ZhuanjiaDoctorListBean.FeeBean> getFee() {
                return fee;
            }

            public String getGoodat() {
                return goodat;
            }

            public String getHelp() {
                return help;
            }

            public String getHospital() {
                return hospital;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getScore_rate() {
                return score_rate;
            }

            /**
             * Keeps a single price string per entry, and no numeric value is derived from it here.
             */
            public static class FeeBean {

                private String price;

                public String getPrice() {
                    return price;
                }
            }

        }

    }

}
