/*
 * Parse type of XywyApi.getUserAddressList: a data list of entries, each exposing only linkman,
 * the field addUserAddress sends.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class UserAddressInfoEntity {

    private List<UserAddressInfoEntity.DataBean> data;

    public List<UserAddressInfoEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String linkman;

        public String getLinkman() {
            return linkman;
        }
    }

}
