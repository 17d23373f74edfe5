/*
 * Only encloses two types: one keeps ask_amount as a string, and the other keeps price as a double
 * that is 0.0 when unset.
 */
package com.caldenex.askxywy.model.entity;

public class SearchResultData {

    public static class Doc_im_price_json {

        private String ask_amount;

        public String getAsk_amount() {
            return ask_amount;
        }
    }

    public static class Doc_tel_fee_json {

        private double price;

        public double getPrice() {
            return price;
        }
    }

}
