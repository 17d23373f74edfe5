/*
 * Wraps a DataBean whose only value is the order_bn String; getData() can return null.
 */
package com.caldenex.askxywy.model.entity;

public class CreateOrderEntity {

    private CreateOrderEntity.DataBean data;

    public CreateOrderEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_bn;

        public String getOrder_bn() {
            return order_bn;
        }
    }

}
