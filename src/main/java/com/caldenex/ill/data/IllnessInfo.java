package com.caldenex.ill.data;


public class IllnessInfo {

    final long id;

    public IllnessInfo(long id) {
        this.id = id;
    }
}
