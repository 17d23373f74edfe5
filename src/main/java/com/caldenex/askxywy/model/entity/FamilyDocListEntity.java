/*
 * Models a response shaped data → list → ListEntity, where each ListEntity is a doctor entry
 * carrying identity, hospital and rating strings plus a nested list of ProductEntity offers.
 * Callers go getData().getList(), then call getProduct() on each entry for its offers. No field is
 * assigned inside these classes, so every level may be null and must be checked before use.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class FamilyDocListEntity {

    private FamilyDocListEntity.DataEntity data;

    public FamilyDocListEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<FamilyDocListEntity.DataEntity.ListEntity> list;

        public List<FamilyDocListEntity.DataEntity.ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String department;
            private String h_num;
            private String home_open;
            private String hosp_level;
            private String hospital;
            private String id;
            /**
             * Flags such as is_star, isonline and home_open arrive as strings, so tests against
             * them are string comparisons, not boolean checks.
             */
            private String is_star;
            private String isonline;
            private String job;
            private String nickname;
            private String ordernum;
            private String photo;
            /**
             * product nests one more level; each element is a ProductEntity, and the list is null,
             * not empty, when absent.
             */
            private List<FamilyDocListEntity.DataEntity.ListEntity.ProductEntity> product;
            private String realname;
            private String speciality;
            /**
             * starscore and ordernum are strings too; sorting or averaging them requires parsing,
             * and a non-numeric value would fail to parse.
             */
            private String starscore;

            public String getDepartment() {
                return department;
            }

            public String getH_num() {
                return h_num;
            }

            public String getHome_open() {
                return home_open;
            }

            public String getHosp_level() {
                return hosp_level;
            }

            public String getHospital() {
                return hospital;
            }

            public String getId() {
                return id;
            }

            public String getIs_star() {
                return is_star;
            }

            public String getIsonline() {
                return isonline;
            }

            public String getJob() {
                return job;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getPhoto() {
                return photo;
            }

            public List<FamilyDocListEntity.DataEntity.ListEntity.ProductEntity> getProduct() {
                return product;
            }

            public String getRealname() {
                return realname;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getStarscore() {
                return starscore;
            }

            /**
             * ProductEntity holds category, maxnum and price, all as strings, so a price such as
             * "30" must be parsed before it can be summed or compared numerically.
             */
            public static class ProductEntity {

                private String category;
                private String maxnum;
                private String price;

                public String getCategory() {
                    return category;
                }

                public String getMaxnum() {
                    return maxnum;
                }

                public String getPrice() {
                    return price;
                }
            }

        }

    }

}
