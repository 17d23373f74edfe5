/*
 * Models a nested list response: data holds a DataEntity, its list holds ListEntity rows, and each
 * row carries a list of FeeEntity items. Every value is kept as a string, including ones named
 * like flags or rates, so callers parse or compare them as text. The classes have getters only,
 * and any field not filled stays null. Callers must check data, list and fee before walking down
 * the chain.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PhoneDocListEntity {

    private PhoneDocListEntity.DataEntity data;

    public PhoneDocListEntity.DataEntity getData() {
        return data;
    }

    /**
     * The level between the wrapper and the rows; getList returns the stored list itself, not a
     * copy.
     */
    public static class DataEntity {

        private List<PhoneDocListEntity.DataEntity.ListEntity> list;

        public List<PhoneDocListEntity.DataEntity.ListEntity> getList() {
            return list;
        }

        /**
         * One row; fee is a list, so a row can carry several price and time pairs, or none.
         */
        public static class ListEntity {

            private String depart;
            private String docimage;
            private String doctor_id;
            private List<PhoneDocListEntity.DataEntity.ListEntity.FeeEntity> fee;
            private String goodat;
            private String help;
            private String hospital;
            private String id;
            /**
             * is_online, is_star and is_telask are strings, so any check on them must compare text
             * rather than test a boolean.
             */
            private String is_online;
            private String is_star;
            private String is_telask;
            private String level_small;
            private String name;
            private String score_rate;
            private String title;
            private String userid;

            public String getDepart() {
                return depart;
            }

            public String getDocimage() {
                return docimage;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public List<PhoneDocListEntity.DataEntity.ListEntity.FeeEntity> getFee() {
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

            public String getIs_online() {
                return is_online;
            }

            public String getIs_star() {
                return is_star;
            }

            public String getIs_telask() {
                return is_telask;
            }

            public String getLevel_small() {
                return level_small;
            }

            public String getName() {
                return name;
            }

            public String getScore_rate() {
                return score_rate;
            }

            public String getTitle() {
                return title;
            }

            public String getUserid() {
                return userid;
            }

            /**
             * A single price and time pair, both kept as strings.
             */
            public static class FeeEntity {

                private String price;
                private String time;

                public String getPrice() {
                    return price;
                }

                public String getTime() {
                    return time;
                }
            }

        }

    }

}
