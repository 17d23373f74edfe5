/*
 * Models a response shaped data → list → ListBean, where each ListBean is one record with name,
 * photo, hospital, department and job-title fields. Callers walk getData().getList() and must
 * null-check both steps because nothing here initializes data or list.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1953 {

    private Entity1953.DataBean data;

    public Entity1953.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Entity1953.DataBean.ListBean> list;

        public List<Entity1953.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Counts such as ask_amount and buy_nums are kept as strings, so any arithmetic or
             * sorting on them needs parsing first, and non-numeric text would fail there.
             */
            private String ask_amount;
            private String buy_nums;
            private String depaPname;
            private String did;
            /**
             * doctor_rank is the only primitive field: when absent it reads 0, not null, so a real
             * 0 cannot be told apart from a missing value.
             */
            private int doctor_rank;
            private String good_at;
            private String hsptName;
            private String hsptRage;
            private String jobTitleName;
            private String name;
            private String photo;

            public String getAsk_amount() {
                return ask_amount;
            }

            public String getBuy_nums() {
                return buy_nums;
            }

            public String getDepaPname() {
                return depaPname;
            }

            public String getDid() {
                return did;
            }

            public int getDoctor_rank() {
                return doctor_rank;
            }

            public String getGood_at() {
                return good_at;
            }

            public String getHsptName() {
                return hsptName;
            }

            public String getHsptRage() {
                return hsptRage;
            }

            public String getJobTitleName() {
                return jobTitleName;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }
        }

    }

}
