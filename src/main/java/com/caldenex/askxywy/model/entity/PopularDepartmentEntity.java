/*
 * Holds a list of DataEntity items under data, each with a depart name, an id and a show flag.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PopularDepartmentEntity {

    private List<PopularDepartmentEntity.DataEntity> data;

    public List<PopularDepartmentEntity.DataEntity> getData() {
        return data;
    }

    /**
     * Has setters, so items can be built or edited in code; show starts false until setShow is
     * called.
     */
    public static class DataEntity {

        private String depart;
        private String id;
        private boolean show;

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

}
