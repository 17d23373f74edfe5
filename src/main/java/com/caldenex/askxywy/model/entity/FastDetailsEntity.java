/*
 * Wraps one booking's detail record: a single data object with location, start and end time
 * strings, ids, the illness text, the user's name, phone and ID card number, and a state string.
 * All values are strings read through getters. Only state has a setter, so it is the one field
 * callers can change after the record is filled.
 */
package com.caldenex.askxywy.model.entity;

public class FastDetailsEntity {

    private FastDetailsEntity.DataEntity data;

    public FastDetailsEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String city;
        private String end_time;
        private String idCard;
        private String ill;
        private String nplus_id;
        private String phone;
        private String plus_id;
        private String province;
        private String speciality2_name;
        /**
         * start_time and end_time are plain strings, so comparing or formatting them needs parsing
         * first.
         */
        private String start_time;
        private String state;
        private String user_name;

        public String getCity() {
            return city;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIll() {
            return ill;
        }

        public String getNplus_id() {
            return nplus_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlus_id() {
            return plus_id;
        }

        public String getProvince() {
            return province;
        }

        public String getSpeciality2_name() {
            return speciality2_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUser_name() {
            return user_name;
        }
    }

}
