/*
 * Wraps a list of PhoneDocEvaluateListBean under data.list. Both levels can be null, so callers
 * check data before calling getList.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PhoneDoctorEvaluateEntity {

    private PhoneDoctorEvaluateEntity.DataBean data;

    public PhoneDoctorEvaluateEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PhoneDocEvaluateListBean> list;

        public List<PhoneDocEvaluateListBean> getList() {
            return list;
        }
    }

}
