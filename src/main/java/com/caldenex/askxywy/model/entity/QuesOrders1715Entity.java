/*
 * Holds a response's data object, whose order id and status are strings exposed only through
 * getters, with no setters.
 */
package com.caldenex.askxywy.model.entity;

public class QuesOrders1715Entity {

    private QuesOrders1715Entity.DataBean data;

    /**
     * Returns null when nothing has set the data object.
     */
    public QuesOrders1715Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String status;

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }
    }

}
