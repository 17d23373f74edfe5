/*
 * Pairs one QueryQuestion with the list of QueryReply objects answering it; both are stored and
 * returned as given, so answerdata stays null until set.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class QueryDetail {

    private QueryQuestion question;
    private List<QueryReply> answerdata;


    public QueryQuestion getQuestion() {
        return question;
    }

    public void setQuestion(QueryQuestion question) {
        this.question = question;
    }

    public List<QueryReply> getAnswerdata() {
        return answerdata;
    }

    public void setAnswerdata(List<QueryReply> answerdata) {
        this.answerdata = answerdata;
    }
}
