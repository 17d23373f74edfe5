/*
 * Holds one illness's detail record. The outer object wraps an IllnessDetail, which carries text
 * about the illness, two department id-and-name pairs, a list of Doctor entries and a list of
 * QaItem questions. Every value is read through getters, and nothing in these classes assigns the
 * fields. Any String or list can therefore be null, and callers read the tree top-down from
 * getDetail().
 */
package com.caldenex.askxywy.model;

import com.caldenex.askxywy.model.qa.QaItem;
import java.util.ArrayList;
import java.util.List;

public class JibOtherInfoEntity {

    /**
     * getDetail() returns this field as it is, null until it is filled.
     */
    private JibOtherInfoEntity.IllnessDetail detail;

    public JibOtherInfoEntity.IllnessDetail getDetail() {
        return detail;
    }

    /**
     * A static nested type, so it can be built without an outer JibOtherInfoEntity. All five
     * fields are Strings, id included.
     */
    public static class Doctor {

        private String avatar;
        private String department;
        private String id;
        private String level;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getDepartment() {
            return department;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    public static class IllnessDetail {

        private String commonDrugs;
        private String complications;
        private String content;
        /**
         * cureRate, incidenceRate, treatmentCost and treatmentPeriod are Strings, so the caller
         * must parse any number in them and handle null or non-numeric text.
         */
        private String cureRate;
        /**
         * doctors is declared as List, while questions is ArrayList; getQuestions() therefore
         * hands back the concrete type.
         */
        private List<JibOtherInfoEntity.Doctor> doctors;
        /**
         * The first and second department pairs are separate fields, each an id and a name as
         * Strings; nothing here checks that an id matches its name.
         */
        private String firstDepartmentId;
        private String firstDepartmentName;
        private String incidenceRate;
        private String infectionMode;
        private String medicalInsurance;
        private ArrayList<QaItem> questions;
        private String secondDepartmentId;
        private String secondDepartmentName;
        private String susceptiblePopulation;
        private String treatment;
        private String treatmentCost;
        private String treatmentPeriod;

        public String getCommonDrugs() {
            return commonDrugs;
        }

        public String getComplications() {
            return complications;
        }

        public String getContent() {
            return content;
        }

        public String getCureRate() {
            return cureRate;
        }

        public List<JibOtherInfoEntity.Doctor> getDoctors() {
            return doctors;
        }

        public String getFirstDepartmentId() {
            return firstDepartmentId;
        }

        public String getFirstDepartmentName() {
            return firstDepartmentName;
        }

        public String getIncidenceRate() {
            return incidenceRate;
        }

        public String getInfectionMode() {
            return infectionMode;
        }

        public String getMedicalInsurance() {
            return medicalInsurance;
        }

        public ArrayList<QaItem> getQuestions() {
            return questions;
        }

        public String getSecondDepartmentId() {
            return secondDepartmentId;
        }

        public String getSecondDepartmentName() {
            return secondDepartmentName;
        }

        public String getSusceptiblePopulation() {
            return susceptiblePopulation;
        }

        public String getTreatment() {
            return treatment;
        }

        public String getTreatmentCost() {
            return treatmentCost;
        }

        public String getTreatmentPeriod() {
            return treatmentPeriod;
        }
    }

}
