/*
 * Wraps a response whose data object holds just one list of FamilyDocEvaluateListBean entries.
 * getData() and getList() return null when those levels were never filled.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class FamilyDoctorEvalueteEntity {

    private FamilyDoctorEvalueteEntity.DataBean data;

    public FamilyDoctorEvalueteEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FamilyDocEvaluateListBean> list;

        public List<FamilyDocEvaluateListBean> getList() {
            return list;
        }
    }

}
