/*
 * Holds the fields of one asked question, its asker, its doctor and its order in a plain mutable
 * object. Each setter stores its argument unchanged, with no checks or conversion, and each getter
 * returns the stored value. Text fields stay null until set, while type and count, the only int
 * fields, start at 0; price and age are kept as text rather than numbers.
 */
package com.caldenex.askxywy.domain.askquestion.model;

public class QuestionInfo {
	private String title;
	private String content;
	private String picUrl;
	private String time;
	private String askerAvatar;
	private String askerName;
	private String doctorAvatar;
	private String doctorName;
	/**
	 * Reads as 0 until setType is called, so 0 cannot be told apart from an unset type.
	 */
	private int type;
	private String status;
	/**
	 * Also reads as 0 when never set.
	 */
	private int count;
	private String tag;
	/**
	 * Kept as text, so it is returned exactly as set and is never parsed or rounded here.
	 */
	private String price;
	private String orderId;
	private String questionId;
	private String sex;
	private String age;
	private String department;
	private String hospital;
	private String description;
	private String qid;
	
	public void setTitle(String title){
		this.title = title;
	}
	public void setCount(int count){
		this.count = count;
	}
	public int getCount(){
		return count;
	}
	public void setStatus(String status){
		this.status = status;
	}
	public String getStatus(){
		return status;
	}
	public void setType(int type){
		this.type = type;
	}
	public int getType(){
		return type;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public String getPrice(){
		return price;
	}
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	public String getOrderId(){
		return orderId;
	}
	/**
	 * Despite the parameter name, this writes questionId, which is a separate field from qid;
	 * getQid only sees values passed to setQid.
	 */
	public void setQuestionId(String qid){
		this.questionId = qid;
	}
	public String getQuestionId(){
		return questionId;
	}
	public void setSex(String sex){
		this.sex = sex;
	}
	public String getSex(){
		return sex;
	}
	public void setAge(String age){
		this.age = age;
	}
	public String getAge(){
		return age;
	}
	public void setDepartment(String department){
		this.department = department;
	}
	public String getDepartment(){
		return department;
	}
	public void setHospital(String hospital){
		this.hospital = hospital;
	}
	public String getHospital(){
		return hospital;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return description;
	}
	/**
	 * This and setTitle both write title, so getTitle returns whatever was last passed
	 * to either.
	 */
	public void setTitleValue(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setAskerName(String askerName) {
		this.askerName = askerName;
	}

	public String getAskerName() {
		return askerName;
	}

	public void setAskerAvatar(String askerAvatar) {
		this.askerAvatar = askerAvatar;
	}

	public String getAskerAvatar() {
		return askerAvatar;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorAvatar(String doctorAvatar) {
		this.doctorAvatar = doctorAvatar;
	}

	public String getDoctorAvatar() {
		return doctorAvatar;
	}


	/**
	 * Stores qid independently of questionId; setting one leaves the other unchanged.
	 */
	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getQid() {
		return qid;
	}
}
