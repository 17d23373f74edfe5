/*
 * Holds a list of hospital records, each giving a hospital name, an id, a province and a province
 * id as strings.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class HospitalEntity {

    private List<HospitalEntity.DataEntity> data;

    /**
     * Returns the stored list itself rather than a copy, so it may be null, and changes made by a
     * caller show through to this object.
     */
    public List<HospitalEntity.DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String hospital;
        private String id;
        private String province;
        private String province_id;

        public String getHospital() {
            return hospital;
        }

        public String getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getProvince_id() {
            return province_id;
        }
    }

}
