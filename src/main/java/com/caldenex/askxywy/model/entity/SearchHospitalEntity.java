/*
 * One node with an id, a name and a list of SubsEntity children, each child with its own id and
 * name.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class SearchHospitalEntity {

    private String id;
    private String name;
    private List<SearchHospitalEntity.SubsEntity> subs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SearchHospitalEntity.SubsEntity> getSubs() {
        return subs;
    }

    /**
     * A child entry. It has no subs of its own, so the tree is only two levels deep.
     */
    public static class SubsEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
