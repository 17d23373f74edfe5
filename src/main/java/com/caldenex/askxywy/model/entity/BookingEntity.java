/*
 * Holds one expert's booking page. The outer object wraps a DataEntity with the expert's details
 * and a ScheduleEntity, and the schedule holds a list of RdtimeEntity slots. Each slot keeps its
 * own address, date and half-day alongside counts, money and state, so a slot can be shown without
 * its parent. Every field is read through a getter, and every value, numbers included, is a
 * String.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class BookingEntity {

    private BookingEntity.DataEntity data;

    public BookingEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String address;
        private String depart;
        /**
         * expertId and id are separate String fields, and nothing here relates one to the other.
         */
        private String expertId;
        private String hospital;
        private String id;
        private String name;
        private String photo;
        /**
         * schedule can be null, and its rdtime list can be null or empty, so read each level with
         * a null check.
         */
        private BookingEntity.DataEntity.ScheduleEntity schedule;
        private String teach;
        private String title;

        public String getAddress() {
            return address;
        }

        public String getDepart() {
            return depart;
        }

        public String getExpertId() {
            return expertId;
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

        public String getPhoto() {
            return photo;
        }

        public BookingEntity.DataEntity.ScheduleEntity getSchedule() {
            return schedule;
        }

        public String getTeach() {
            return teach;
        }

        public String getTitle() {
            return title;
        }

        public static class ScheduleEntity {

            private List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> rdtime;

            public List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> getRdtime() {
                return rdtime;
            }

            public static class RdtimeEntity {

                /**
                 * A slot's address is its own field and can differ from DataEntity's address;
                 * nothing here copies one into the other.
                 */
                private String address;
                /**
                 * already_num, amount, money and surplus are Strings, so any arithmetic on them
                 * needs parsing first and must handle null or non-numeric text.
                 */
                private String already_num;
                private String amount;
                private String date;
                private String halfday;
                private String id;
                private String money;
                private String msg;
                /**
                 * state and msg are free Strings; the class defines no set of allowed values.
                 */
                private String state;
                private String surplus;
                private String title;
                private String type;
                private String week;

                public String getAddress() {
                    return address;
                }

                public String getAlready_num() {
                    return already_num;
                }

                public String getAmount() {
                    return amount;
                }

                public String getDate() {
                    return date;
                }

                public String getHalfday() {
                    return halfday;
                }

                public String getId() {
                    return id;
                }

                public String getMoney() {
                    return money;
                }

                public String getMsg() {
                    return msg;
                }

                public String getState() {
                    return state;
                }

                public String getSurplus() {
                    return surplus;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getWeek() {
                    return week;
                }
            }

        }

    }

}
