/*
 * A plain holder for one doctor booking order, with every field stored as a string, including
 * price and visit time. Each of the thirteen fields has a setter, but getters are provided for
 * only five of them: order id, doctor name, doctor title, patient name and patient phone.
 */
package com.caldenex.askxywy.domain.orderdoctor.model;

public class DoctorOrderInfo {

	private String orderId;
	private String doctorName; // 医生姓名
	private String doctorTitle; // 医生职称
	private String hospitalName; // 医院
	private String departmentName; // 科室
	private String patientName; // 患者姓名
	private String patientPhone; // 手机号码
	private String symptom; // 病症描述
	private String status;    //状态
	/**
	 * Kept as text, and no date format is checked here.
	 */
	private String visitTime; // 就诊时间
	/**
	 * Kept as a string, so this class does no arithmetic or currency handling.
	 */
	private String price;    //费用
	private String remark;   //留言
	private String payType;   //支付方式



	/**
	 * Setters store whatever they are given, including null, without any checks.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDoctorTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDoctorTitle() {
		return doctorTitle;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientPhone() {
		return patientPhone;
	}
}
