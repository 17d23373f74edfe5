/*
 * Wraps a single data object describing one submitted case: free-text content, a list of image
 * strings, and the patient's name, age, sex and phone, all as strings.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1982 {

    private Entity1982.DataBean data;

    public Entity1982.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * imgs is a list of plain strings; it stays null rather than empty when never filled, so
         * iterate only after a null check.
         */
        private List<String> imgs;
        private String patient_age;
        private String patient_name;
        private String patient_phone;
        private String patient_sex;

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getPatient_phone() {
            return patient_phone;
        }

        public String getPatient_sex() {
            return patient_sex;
        }
    }

}
