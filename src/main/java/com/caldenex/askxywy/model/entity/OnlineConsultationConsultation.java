/*
 * Holds a response of an int status and a list of OnlineConsultationModular entries, with field
 * names that match the keys in the sample comments below. OnlineConsultationSpecial has the same
 * shape and entry type, so code that handles one list can handle the other. The class implements
 * Serializable, so instances can be written through Java object streams.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.List;

public class OnlineConsultationConsultation implements Serializable {

    /**
     * status : 200
     * data : [{"id":"101","subject":"疑难危重患者处理","subjectname":"疑难危重患者处理","subjecttype":"1","user_count":"1410"},{"id":"13","subject":"男科","subjectname":"男科","subjecttype":"1","user_count":"4374"},{"id":"76","subject":"皮肤性病科","subjectname":"皮肤性病科","subjecttype":"1","user_count":"1224"},{"id":"43","subject":"产科","subjectname":"产科","subjecttype":"1","user_count":"1410"},{"id":"11","subject":"心血管科","subjectname":"心血管科","subjecttype":"1","user_count":"10940"},{"id":"30","subject":"呼吸内科","subjectname":"呼吸内科","subjecttype":"1","user_count":"7597"},{"id":"18","subject":"肿瘤科","subjectname":"肿瘤科","subjecttype":"1","user_count":"5101"},{"id":"42","subject":"烧伤科","subjectname":"烧伤/整形","subjecttype":"1","user_count":"191"},{"id":"27","subject":"普通外科","subjectname":"普通外科","subjecttype":"1","user_count":"3140"},{"id":"34","subject":"骨科","subjectname":"骨科","subjecttype":"1","user_count":"6427"},{"id":"81","subject":"老年病","subjectname":"老年病","subjecttype":"1","user_count":"3333"},{"id":"12","subject":"消化内科","subjectname":"消化内科","subjecttype":"1","user_count":"8408"},{"id":"15","subject":"神经内科","subjectname":"神经内科","subjecttype":"1","user_count":"4374"},{"id":"24","subject":"肝病科","subjectname":"肝病科","subjecttype":"1","user_count":"3813"}]
     */

    private int status;
    /**
     * id : 101
     * subject : 疑难危重患者处理
     * subjectname : 疑难危重患者处理
     * subjecttype : 1
     * user_count : 1410
     */

    private List<OnlineConsultationModular> data;

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's list by reference, not a copy.
     */
    public void setData(List<OnlineConsultationModular> data) {
        this.data = data;
    }

    /**
     * status is an int, so an unset value reads 0, the same as a real zero.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, or null when it was never set; changes made through the
     * result affect this object.
     */
    public List<OnlineConsultationModular> getData() {
        return data;
    }

}
