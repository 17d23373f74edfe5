/*
 * Wraps a DataBean that carries one string order_id; check getData for null before reading it.
 */
package com.caldenex.askxywy.model.entity;

public class QuestionReward1754Entity {

    private QuestionReward1754Entity.DataBean data;

    public QuestionReward1754Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }

}
