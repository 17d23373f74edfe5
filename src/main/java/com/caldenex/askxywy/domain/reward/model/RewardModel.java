/*
 * Holds one shared draft of a question and reward order: the question title and description, sex,
 * age, chosen photos, label, reward money and the order, question and doctor ids. getInstance
 * builds the instance on first use, and resetNull or setNull drops it, so the next getInstance
 * starts empty. reset clears only the order fields. getPictureMap turns the photo list into an
 * upload map of field name to File, and the two parseArrayToString overloads join text items with
 * a full-width comma.
 */
package com.caldenex.askxywy.domain.reward.model;

import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description:订单提交声明类
 */
public class RewardModel {

    /**
     * Null until the first getInstance call, and null again after resetNull or setNull.
     */
    private static RewardModel INSTANCE;
    private String label;
    private String diseaseDescribe;
    private String rewardMoney;
    private String orderId;
    private String questionId;
    private String doctorId;
    /**
     * Upload field names for the photos; getPictureMap pairs list position i with entry i, so it
     * can handle at most three photos.
     */
    private String[] imageParams = new String[]{"imgfile", "imgfile1", "imgfile2"};
    //问题标题,描述,性别,年龄,图片列表.
    private String questionTitle;
    private String questionDescribe;
    private String sex;
    private String age;
    private String ques_from;


    private List<PhotoInfo> pictureList;

    public String getQues_from() {
        return ques_from;
    }

    public void setQues_from(String ques_from) {
        this.ques_from = ques_from;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDescribe() {
        return questionDescribe;
    }

    public void setQuestionDescribe(String questionDescribe) {
        this.questionDescribe = questionDescribe;
    }

    public List<PhotoInfo> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PhotoInfo> pictureList) {
        this.pictureList = pictureList;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDiseaseDescribe() {
        return diseaseDescribe;
    }

    public void setDiseaseDescribe(String diseaseDescribe) {
        this.diseaseDescribe = diseaseDescribe;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Clears only the order-side fields; the question title, description, sex, age, ques_from and
     * pictureList keep their values.
     */
    public void reset() {
        this.label = null;
        this.diseaseDescribe = null;
        this.rewardMoney = null;
        this.orderId = null;
        this.questionId = null;
        this.doctorId = null;
    }

    /**
     * Drops only the shared reference; code that still holds this object sees its old fields,
     * while the next getInstance returns a new empty model.
     */
    public void resetNull() {
        INSTANCE = null;
    }

    public void setNull() {
        INSTANCE = null;
    }

    private RewardModel() {

    }

    /**
     * 获取实例
     */
    public static RewardModel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RewardModel();
        }
        return INSTANCE;
    }


    /**
     * 获取图片信息map
     */
    public HashMap<String,File> getPictureMap(){
        // A null pictureList gives an empty map; two photos give {imgfile, imgfile1}, each mapped
        // to a File built from the photo path.
        HashMap<String,File> map = new HashMap<>();
        if(pictureList!=null){
            for (int i=0 ;i<pictureList.size();i++){
                PhotoInfo photoInfo = pictureList.get(i);
                File file = new File(photoInfo.getPhotoPath());
                map.put(imageParams[i], file);
            }
        }
        return map;
    }


    /**
     * 用"，"连接数组中的各项
     *
     * @param jsonArray  JSONArray
     */
    public String parseArrayToString(JSONArray jsonArray) {
        StringBuilder str = new StringBuilder();
        // Puts the separator only between items, so ["a","b"] becomes "a，b"; an item whose get
        // throws is logged and skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                str.append(jsonArray.get(i));
                if (i!= jsonArray.length()-1){
                    str.append("，");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return str.toString();
    }

    /**
     * 每项文字后追加"，"
     */
    public String parseArrayToString(List<String> strings) {
        StringBuilder str = new StringBuilder();
        // Adds the separator after each item once the builder is non-empty, so ["a","b"] becomes
        // "a，b，" with a trailing comma, and a leading "" adds nothing.
        for (String string : strings) {
            str.append(string);
            if (str.length()>0){
                str.append("，");
            }
        }
        return str.toString();
    }

    public String getPayment() {
        // Comparing from the constant side gives "wechat" for a null user source as well as for
        // any value other than exactly "alipay".
        if ("alipay".equals(UserManager.getInstance().getLoginModel().getUsersource())) {
            return "alipay";

        } else {
            return "wechat";
        }
    }

    /**
     * 预约医生
     */
    public boolean isAppointDoctor() {
        // Always false; no field affects the answer.
        return false;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

}
