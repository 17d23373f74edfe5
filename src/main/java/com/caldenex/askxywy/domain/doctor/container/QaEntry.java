package com.caldenex.askxywy.domain.doctor.container;

public class QaEntry {

    private boolean asked;
    private String content;
    private String extra;
    private String rawId;
    private String rawName;
    private String targetId;

    public void setAsked(boolean asked) {
        this.asked = asked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public void setRawName(String rawName) {
        this.rawName = rawName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
