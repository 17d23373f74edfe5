/*
 * Answer wrapper whose data carries the customer-service phone string; null when absent.
 */
package com.caldenex.oauth.model.entity;

public class ClientServicePhoneEntity {

    private ClientServicePhoneEntity.DataBean data;

    public ClientServicePhoneEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }

}
