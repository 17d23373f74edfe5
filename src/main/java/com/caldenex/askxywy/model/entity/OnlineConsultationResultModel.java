/*
 * Wraps a data object that holds one OnlineConsultationConsultation and one
 * OnlineConsultationSpecial. Both start null, and each getter returns its object as stored.
 */
package com.caldenex.askxywy.model.entity;

public class OnlineConsultationResultModel {

    private OnlineConsultationResultModel.DataBean data;

    public OnlineConsultationResultModel.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OnlineConsultationConsultation consultation;
        private OnlineConsultationSpecial special;

        public OnlineConsultationConsultation getConsultation() {
            return consultation;
        }

        public OnlineConsultationSpecial getSpecial() {
            return special;
        }
    }

}
