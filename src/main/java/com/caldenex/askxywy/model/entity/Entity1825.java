/*
 * Holds data.list, a list of ListBean records, each with seven String fields: attuid, clinic,
 * hos_name, major_first, photo, rank and real_name. Several of these share names with fields of
 * Entity1822.DataBean, but the types are unrelated, so values move between them only by copying.
 * With getters alone and no setters, unassigned fields and an unassigned list read as null, so
 * getData().getList() needs a null check at each step.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1825 {

    private Entity1825.DataBean data;

    public Entity1825.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Entity1825.DataBean.ListBean> list;

        public List<Entity1825.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String attuid;
            private String clinic;
            private String hos_name;
            private String major_first;
            private String photo;
            private String rank;
            private String real_name;

            public String getAttuid() {
                return attuid;
            }

            public String getClinic() {
                return clinic;
            }

            public String getHos_name() {
                return hos_name;
            }

            public String getMajor_first() {
                return major_first;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRank() {
                return rank;
            }

            public String getReal_name() {
                return real_name;
            }
        }

    }

}
