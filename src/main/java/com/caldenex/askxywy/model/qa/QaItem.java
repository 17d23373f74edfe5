/*
 * Read-only question and answer pair with its id; the class has getters and no setters.
 */
package com.caldenex.askxywy.model.qa;

public class QaItem {

    private String answer;
    private String id;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
