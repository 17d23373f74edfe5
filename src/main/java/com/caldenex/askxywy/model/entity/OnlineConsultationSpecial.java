/*
 * Holds a response of an int status and a list of OnlineConsultationModular entries, with field
 * names that match the keys in the sample comments below. It has exactly the shape of
 * OnlineConsultationConsultation, uses the same entry type, and likewise implements Serializable.
 * The two classes are still distinct types and cannot be assigned to one another.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.List;

public class OnlineConsultationSpecial implements Serializable {

    /**
     * status : 200
     * data : [{"id":"32","subject":"内分泌科","subjectname":"内分泌科","subjecttype":"2","user_count":"6264"},{"id":"31","subject":"风湿科","subjectname":"风湿科","subjecttype":"2","user_count":"3718"},{"id":"28","subject":"泌尿外科","subjectname":"泌尿外科","subjecttype":"2","user_count":"7988"},{"id":"47","subject":"妇科","subjectname":"妇科","subjecttype":"2","user_count":"3680"},{"id":"39","subject":"肾病科","subjectname":"肾病科","subjecttype":"2","user_count":"4305"},{"id":"33","subject":"肛肠科","subjectname":"肛肠科","subjecttype":"2","user_count":"2540"},{"id":"8","subject":"心内科","subjectname":"心内科","subjecttype":"2","user_count":"6055"},{"id":"9","subject":"神经外科","subjectname":"神经外科","subjecttype":"2","user_count":"3556"},{"id":"10","subject":"呼吸科","subjectname":"呼吸科","subjecttype":"2","user_count":"3927"},{"id":"16","subject":"心胸外科","subjectname":"心胸外科","subjecttype":"2","user_count":"3556"},{"id":"19","subject":"血液内科","subjectname":"血液病科","subjecttype":"2","user_count":"2196"},{"id":"21","subject":"耳鼻喉科","subjectname":"耳鼻喉科","subjecttype":"2","user_count":"2556"},{"id":"4","subject":"神经内科","subjectname":"神经内科","subjecttype":"2","user_count":"4213"},{"id":"95","subject":"盆底重建","subjectname":"盆底重建","subjecttype":"2","user_count":"10"}]
     */

    private int status;
    /**
     * id : 32
     * subject : 内分泌科
     * subjectname : 内分泌科
     * subjecttype : 2
     * user_count : 6264
     */

    private List<OnlineConsultationModular> data;

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the passed list by reference, so later edits to it by the caller show through getData.
     */
    public void setData(List<OnlineConsultationModular> data) {
        this.data = data;
    }

    /**
     * Reads 0 when status was never set, which cannot be told from a real zero.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns null until setData runs, so iterate only after a null check.
     */
    public List<OnlineConsultationModular> getData() {
        return data;
    }

}
