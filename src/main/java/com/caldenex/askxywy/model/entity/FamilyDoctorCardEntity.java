/*
 * Models a doctor card response whose data object combines a list of evaluation entries, several
 * int status flags, a price string and a nested UserinfoBean profile with a WorktimeBean weekly
 * schedule. DataBean and its nested beans implement Serializable, so a DataBean can pass whole
 * through Java serialization, while the outer FamilyDoctorCardEntity cannot. Most fields are
 * read-only. UserinfoBean also has setters for a subset of profile fields, so callers can
 * overwrite those after the object is filled.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.List;

public class FamilyDoctorCardEntity {

    /**
     * The wrapper itself is not Serializable, so hand getData() to anything that serializes, not
     * this object.
     */
    private FamilyDoctorCardEntity.DataBean data;

    public FamilyDoctorCardEntity.DataBean getData() {
        return data;
    }

    /**
     * With no serialVersionUID declared, the serialization id is derived from the class structure.
     * Adding, removing or retyping fields therefore makes previously serialized DataBean data
     * unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * Serializing a DataBean also writes comment_list. Unless the list is null, it and its
         * FamilyDocEvaluateListBean elements must be serializable at that time, or writeObject
         * throws NotSerializableException.
         */
        private List<FamilyDocEvaluateListBean> comment_list;
        /**
         * The int flags from givepoint through user_jtys_status default to 0 when never set, so a
         * caller cannot distinguish an explicit 0 from a missing value.
         */
        private int givepoint;
        private int home_open;
        private int is_ask;
        private int is_pay;
        private int is_plus;
        /**
         * sortprice is text, unlike the int flags around it, so it must be parsed before any
         * numeric comparison.
         */
        private String sortprice;
        private int user_jtys_status;
        private FamilyDoctorCardEntity.DataBean.UserinfoBean userinfo;

        public List<FamilyDocEvaluateListBean> getComment_list() {
            return comment_list;
        }

        public int getGivepoint() {
            return givepoint;
        }

        public int getHome_open() {
            return home_open;
        }

        public int getIs_ask() {
            return is_ask;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public int getIs_plus() {
            return is_plus;
        }

        public String getSortprice() {
            return sortprice;
        }

        public int getUser_jtys_status() {
            return user_jtys_status;
        }

        public FamilyDoctorCardEntity.DataBean.UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * UserinfoBean pairs getters with setters only for hosp_level, hospital, job, photo,
         * shortinfo, special, starscore, subject and username. The other profile fields, such as
         * honor, h_num, subject1, subject2 and the work-time strings, stay read-only after the
         * object is populated.
         */
        public static class UserinfoBean implements Serializable {

            private String h_num;
            private String honor;
            private String hosp_level;
            private String hospital;
            private String job;
            private String nextworktime;
            private String nowworktime;
            private String ordernum;
            private String photo;
            private String shortinfo;
            private String special;
            private String starscore;
            private String subject;
            private String subject1;
            private String subject2;
            private String username;
            private FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean worktime;

            public String getH_num() {
                return h_num;
            }

            public String getHonor() {
                return honor;
            }

            public String getHosp_level() {
                return hosp_level;
            }

            public void setHosp_level(String hosp_level) {
                this.hosp_level = hosp_level;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getNextworktime() {
                return nextworktime;
            }

            public String getNowworktime() {
                return nowworktime;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getShortinfo() {
                return shortinfo;
            }

            public void setShortinfo(String shortinfo) {
                this.shortinfo = shortinfo;
            }

            public String getSpecial() {
                return special;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public String getStarscore() {
                return starscore;
            }

            public void setStarscore(String starscore) {
                this.starscore = starscore;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getSubject1() {
                return subject1;
            }

            public String getSubject2() {
                return subject2;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean getWorktime() {
                return worktime;
            }

            /**
             * WorktimeBean stores one string per slot, day1 to day7, with no array, so code
             * walking the week must call the seven getters by name; each returns null when absent.
             */
            public static class WorktimeBean implements Serializable {

                private String day1;
                private String day2;
                private String day3;
                private String day4;
                private String day5;
                private String day6;
                private String day7;

                public String getDay1() {
                    return day1;
                }

                public String getDay2() {
                    return day2;
                }

                public String getDay3() {
                    return day3;
                }

                public String getDay4() {
                    return day4;
                }

                public String getDay5() {
                    return day5;
                }

                public String getDay6() {
                    return day6;
                }

                public String getDay7() {
                    return day7;
                }
            }

        }

    }

}
