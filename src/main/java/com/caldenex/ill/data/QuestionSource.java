package com.caldenex.ill.data;


public class QuestionSource {

    final long id;

    public QuestionSource(long id) {
        this.id = id;
    }
}
