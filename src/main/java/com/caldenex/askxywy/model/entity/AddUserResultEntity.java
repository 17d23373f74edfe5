/*
 * Wraps a DataBean whose only value is the patient_id String; getData() returns null until the
 * field is filled.
 */
package com.caldenex.askxywy.model.entity;

public class AddUserResultEntity {

    private AddUserResultEntity.DataBean data;

    public AddUserResultEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String patient_id;

        public String getPatient_id() {
            return patient_id;
        }
    }

}
