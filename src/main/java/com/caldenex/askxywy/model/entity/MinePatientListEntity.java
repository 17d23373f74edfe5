/*
 * Holds a list of patient records, each with birth, city, id, name, papersnum, phone, province,
 * relation, relation_name and sex, all as strings read through getters.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MinePatientListEntity {

    private List<MinePatientListEntity.DataBean> data;

    public List<MinePatientListEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a raw string, and no age is derived from it here, whereas PatientBean stores age
         * and birth as separate fields.
         */
        private String birth;
        private String city;
        private String id;
        private String name;
        private String papersnum;
        private String phone;
        private String province;
        /**
         * relation and relation_name are stored independently, and nothing here keeps them
         * consistent with each other.
         */
        private String relation;
        private String relation_name;
        private String sex;

        public String getBirth() {
            return birth;
        }

        public String getCity() {
            return city;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPapersnum() {
            return papersnum;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getRelation() {
            return relation;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public String getSex() {
            return sex;
        }
    }

}
