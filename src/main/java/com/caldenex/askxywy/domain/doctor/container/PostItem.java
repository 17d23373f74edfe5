package com.caldenex.askxywy.domain.doctor.container;

import com.caldenex.askxywy.model.entity.DoctorBean;
import java.util.List;

public class PostItem {

    private String analysis;
    private DoctorBean doctor;
    private List<QaEntry> qaList;
    private String questionId;

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public void setQaList(List<QaEntry> qaList) {
        this.qaList = qaList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
