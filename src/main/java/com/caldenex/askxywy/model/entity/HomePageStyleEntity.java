/*
 * Wraps a single int, homepagemode, under data. If the value was never filled it reads 0, and
 * getData() itself may be null.
 */
package com.caldenex.askxywy.model.entity;

public class HomePageStyleEntity {

    private HomePageStyleEntity.DataBean data;

    public HomePageStyleEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int homepagemode;

        public int getHomepagemode() {
            return homepagemode;
        }
    }

}
