package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PhoneDocListEntity {

    private PhoneDocListEntity.DataEntity data;

    public PhoneDocListEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<PhoneDocListEntity.DataEntity.ListEntity> list;

        public List<PhoneDocListEntity.DataEntity.ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String doctor_id;
            private String userid;

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getUserid() {
                return userid;
            }
        }

    }

}
