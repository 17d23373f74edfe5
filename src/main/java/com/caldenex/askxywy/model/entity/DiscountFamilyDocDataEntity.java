/*
 * One page of DiscountFamilyDocEntity rows together with an int totalpage, which reads 0 when
 * absent.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class DiscountFamilyDocDataEntity {

    private List<DiscountFamilyDocEntity> list;
    private int totalpage;

    public List<DiscountFamilyDocEntity> getList() {
        return list;
    }

    public int getTotalpage() {
        return totalpage;
    }
}
