/*
 * Models one card-style response. data holds a DataBean with scalar string fields plus three
 * nested shapes: the evaluate list, the fee list and a speciality object. Evaluate entries reuse
 * PhoneDocEvaluateListBean, so they can be parcelled as they are. Every field is read-only through
 * getters and stays null when not supplied.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;
import java.util.List;

public class PhoneDoctorCardEntity {

    private PhoneDoctorCardEntity.DataBean data;

    public PhoneDoctorCardEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer_num;
        private String depart;
        /**
         * Declared as ArrayList rather than List, so the getter's result fits APIs that require an
         * ArrayList of Parcelable, such as Bundle.putParcelableArrayList.
         */
        private ArrayList<PhoneDocEvaluateListBean> evaluate;
        private String evaluation;
        private String expert_id;
        /**
         * A plain List, unlike evaluate, so it cannot go straight to an ArrayList-typed API
         * without being copied.
         */
        private List<PhoneDoctorCardEntity.DataBean.FeeBean> fee;
        private String goodat;
        private String help_num;
        private String hospital;
        private String id;
        private String info;
        /**
         * The is_ fields are strings, not booleans, so checks on them must compare text.
         */
        private String is_pay_ask;
        private String is_phone;
        private String is_plus;
        private String level;
        private String level_small;
        private String name;
        private String photo;
        private String province;
        private PhoneDoctorCardEntity.DataBean.SpecialityBean speciality;
        private String title;

        public String getAnswer_num() {
            return answer_num;
        }

        public String getDepart() {
            return depart;
        }

        public ArrayList<PhoneDocEvaluateListBean> getEvaluate() {
            return evaluate;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public List<PhoneDoctorCardEntity.DataBean.FeeBean> getFee() {
            return fee;
        }

        public String getGoodat() {
            return goodat;
        }

        public String getHelp_num() {
            return help_num;
        }

        public String getHospital() {
            return hospital;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getIs_pay_ask() {
            return is_pay_ask;
        }

        public String getIs_phone() {
            return is_phone;
        }

        public String getIs_plus() {
            return is_plus;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel_small() {
            return level_small;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProvince() {
            return province;
        }

        public PhoneDoctorCardEntity.DataBean.SpecialityBean getSpeciality() {
            return speciality;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One price and time pair. It has the same shape as PhoneDocListEntity's FeeEntity but is
         * a separate type, so values do not convert between the two.
         */
        public static class FeeBean {

            private String price;
            private String time;

            public String getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * A nested object holding id and first, both strings; getSpeciality returns null when data
         * lacked it.
         */
        public static class SpecialityBean {

            private String first;
            private String id;

            public String getFirst() {
                return first;
            }

            public String getId() {
                return id;
            }
        }

    }

}
