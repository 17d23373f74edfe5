/*
 * Holds one doctor's data as plain fields with getters and setters. Most fields are strings; the
 * service flags are booleans, and a few int and float fields have defaults. Only getPrice_im does
 * work beyond returning a field: it drops the fractional part of the stored price text.
 * Serializable lets whole instances be passed or stored, and when the reason list holds elements,
 * their type must also be serializable for that to succeed.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐医生实体类
 */
public class DoctorBean implements Serializable {

    /**
     * id, doctor_id, user_id, expert_id and hospitalid are separate string fields; nothing here
     * copies one into another.
     */
    private String id;
    private String name;
    private String note;
    private String photo;
    private String job;
    private String hospital;
    private String city;
    /**
     * star, isselected and focus are false until set.
     */
    private boolean star;
    /**
     * Starts at 0, so a doctor whose rating was never set reads as 0 rather than failing.
     */
    private float rating = 0;
    /**
     * score, serviceNum, weekPrice and the price fields are strings, so any arithmetic on them
     * needs parsing first.
     */
    private String score;
    private String serviceNum;
    private String weekPrice;
    private String department_id_1;//科室id
    private String department_id_2;//科室id
    private String department;
    private String hospitalid;
    private String doctor_id;
    private String hos_addr;
    private String hos_tel;
    private String price_im;
    private String price_jtys;
    private String price_dhys;
    private String fans_num;
    private String introduce;
    private String province;
    private int type = 0;//0:无数据，显示马赛克图片 1：正常显示
    private boolean isselected;
    private boolean focus;
    private String price;
    private int user_jtys_status = 0;//0：没有签约  1：问诊中
    private String user_id;
    private String doctor_url;
    /**
     * The four service_ flags are independent booleans, each false until set, and no rule in this
     * class links them to the matching price fields.
     */
    private boolean service_dhys;
    private boolean service_im;
    private boolean service_guahao;
    private boolean service_jtys;
    /**
     * rank is a string while doctor_rank below is an int; they are separate fields and nothing
     * keeps them consistent.
     */
    private String rank;//1医生，2专家
    private String major_first;
    private String major_second;
    private String expert_id;
    /**
     * Starts at 1 rather than 0, so an unset value reads as the first rank in the listed scale.
     */
    private int doctor_rank = 1;//1	主治医师 2副主任医师 3主任医师
    /**
     * The standard price is an int, the final price a string and the difference an int; none is
     * computed from the others here, so callers that set one must set the rest themselves.
     */
    private int hot_doctor_price;//热门医生 快速问诊标准价格
    private String hot_doctor_discount_price;//热门医生快速问诊最终价格
    private int hot_doctor_diff_price;// 热门医生快速问诊差价
    /**
     * The element type is nested inside Entity1822; the list stays null until setReason is called.
     */
    private ArrayList<Entity1822.DataBean.Reasons> reason;
    private String  hospital_level;//医院等级
    private String  subject;//专业


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }


    public String getMajor_first() {
        return major_first;
    }

    public void setMajor_first(String major_first) {
        this.major_first = major_first;
    }

    public String getMajor_second() {
        return major_second;
    }

    public void setMajor_second(String major_second) {
        this.major_second = major_second;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Returns the stored list itself, so changes to it are seen by this bean.
     */
    public ArrayList<Entity1822.DataBean.Reasons> getReason() {
        return reason;
    }

    public void setReason(ArrayList<Entity1822.DataBean.Reasons> reason) {
        this.reason = reason;
    }

    public void setService_guahao(boolean service_guahao) {
        this.service_guahao = service_guahao;
    }

    public boolean isService_guahao() {
        return service_guahao;
    }

    public void setService_dhys(boolean service_dhys) {
        this.service_dhys = service_dhys;
    }

    public boolean isService_dhys() {
        return service_dhys;
    }

    public void setService_jtys(boolean service_jtys) {
        this.service_jtys = service_jtys;
    }

    public boolean isService_jtys() {
        return service_jtys;
    }

    public void setService_im(boolean service_im) {
        this.service_im = service_im;
    }

    public boolean isService_im() {
        return service_im;
    }

    public void setHos_addr(String hos_addr) {
        this.hos_addr = hos_addr;
    }

    public String getHos_addr() {
        return hos_addr;
    }

    public void setHos_tel(String hos_tel) {
        this.hos_tel = hos_tel;
    }

    public String getHos_tel() {
        return hos_tel;
    }

    public void setPrice_im(String price_im) {
        this.price_im = price_im;
    }

    /**
     * Parses the stored text as a float and casts it to int, which truncates toward zero: "35.9"
     * becomes 35.9f, then 35, and the method returns "35", while "-2.5" returns "-2". A null field
     * returns null. Empty or non-numeric text makes Float.parseFloat throw NumberFormatException,
     * and the cast clamps values beyond int range to Integer.MAX_VALUE or Integer.MIN_VALUE. The
     * stored field keeps its decimals; only the returned string is cut.
     */
    public String getPrice_im() {
        // 去掉价格的小数部分
        return price_im!=null?String.valueOf((int)Float.parseFloat(price_im)):price_im;
    }

    public void setPrice_jtys(String price_jtys) {
        this.price_jtys = price_jtys;
    }

    /**
     * Unlike getPrice_im, this and getPrice_dhys return the text unchanged, decimals included.
     */
    public String getPrice_jtys() {
        return price_jtys;
    }

    public void setPrice_dhys(String price_dhys) {
        this.price_dhys = price_dhys;
    }

    public String getPrice_dhys() {
        return price_dhys;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }


    public String getFans_num() {
        return fans_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 until setType is called, matching the initializer.
     */
    public int getType() {
        return type;
    }


    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public boolean isStar() {
        return star;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    /**
     * Any int is stored; values outside the scale given in the field's note are not rejected.
     */
    public void setDoctor_rank(int doctor_rank) {
        this.doctor_rank = doctor_rank;
    }

    public int getDoctor_rank() {
        return doctor_rank;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters here.
     */
    public boolean getIsselected() {
        return isselected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Keeps the default 0 until set; this class accepts any int, not only the values listed on the
     * field.
     */
    public void setUser_jtys_status(int user_jtys_status) {
        this.user_jtys_status = user_jtys_status;
    }

    public int getUser_jtys_status() {
        return user_jtys_status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDoctor_url(String doctor_url) {
        this.doctor_url = doctor_url;
    }

    public String getDoctor_url() {
        return doctor_url;
    }

    public void setDepartment_id_1(String department_id_1) {
        this.department_id_1 = department_id_1;
    }

    public String getDepartment_id_1() {
        return department_id_1;
    }

    public void setDepartment_id_2(String department_id_2) {
        this.department_id_2 = department_id_2;
    }

    public String getDepartment_id_2() {
        return department_id_2;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }

    public void setHot_doctor_price(int hot_doctor_price) {
        this.hot_doctor_price = hot_doctor_price;
    }

    public int getHot_doctor_price() {
        return hot_doctor_price;
    }

    public void setHot_doctor_discount_price(String hot_doctor_discount_price) {
        this.hot_doctor_discount_price = hot_doctor_discount_price;
    }

    public String getHot_doctor_discount_price() {
        return hot_doctor_discount_price;
    }

    public void setHot_doctor_diff_price(int hot_doctor_diff_price) {
        this.hot_doctor_diff_price = hot_doctor_diff_price;
    }

    public int getHot_doctor_diff_price() {
        return hot_doctor_diff_price;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeekPrice(String weekPrice) {
        this.weekPrice = weekPrice;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getHospital() {
        return hospital;
    }

    public String getPhoto() {
        return photo;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getWeekPrice() {
        return weekPrice;
    }

    public String getServiceNum() {
        return serviceNum;
    }


    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Returns 0 when setRating was never called, because of the field's initializer.
     */
    public float getRating() {
        return rating;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public String getHospital_level() {
        return hospital_level;
    }
}
