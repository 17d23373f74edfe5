/*
 * Holds one searched entry as strings and lists and carries it through a Parcel. writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in exactly that
 * order, so the two must change together. A field added to one and not the other shifts every
 * later read. Each list is read with the class loader of the element type it holds, and setters
 * and getters only assign and return.
 */
package com.caldenex.ask.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonSearchJib implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CommonSearchJibCreator();
	private String name;
	private String brief;
	private String detail;
	/**
	 * summary has neither a setter nor a getter; only the Parcel constructor fills it.
	 */
	private String summary;
	private String codeName;
	private List medicines;
	/**
	 * drugs is never written to or read from the Parcel, so it is null in any copy rebuilt from
	 * one.
	 */
	private List drugs;
	private List treatments;
	private String department;//科室
	private String category;//疾病分类
	private String prevention;//预防
	
	private String cause;//病因
	private String symptom;//症状
	private List symptoms;
	
	private List complications;//并发症
	private List checkList;//检测列表
	private List examList; //检查列表
	
	private String diet;    //饮食
	private String taboo;   //忌讳
	private String careAdvice; //养护建议
	private String prognosis; //预后情况
	
	public CommonSearchJib(){}
	
	/**
	 * Mirrors writeToParcel: strings come through readString and lists through readArrayList,
	 * which returns null for a list that was written as null.
	 */
	public CommonSearchJib(Parcel parcel){
		name = parcel.readString();
		summary = parcel.readString();
		// The class loader lets the Parcel rebuild Parcelable elements; checkList below uses its
		// own element class, and the other lists use CommonSearchIdName.
		treatments = parcel.readArrayList(CommonSearchJibReleated.class.getClassLoader());
		department = parcel.readString();
		codeName = parcel.readString();
		category = parcel.readString();
		prevention = parcel.readString();
		cause = parcel.readString();
		symptom = parcel.readString();
		symptoms = parcel.readArrayList(CommonSearchIdName.class.getClassLoader());
		complications = parcel.readArrayList(CommonSearchIdName.class.getClassLoader());
		checkList = parcel.readArrayList(CommonSearchJibCyymlist.class.getClassLoader());
		examList = parcel.readArrayList(CommonSearchIdName.class.getClassLoader());
		diet = parcel.readString();
		taboo = parcel.readString();
		careAdvice = parcel.readString();
		prognosis = parcel.readString();
		// medicines comes near the end, after prognosis, to match the write order.
		medicines = parcel.readArrayList(CommonSearchIdName.class.getClassLoader());
		brief = parcel.readString();
		detail = parcel.readString();
	}
	/**
	 * name, codeName, medicines, drugs, complications and checkList can be set here but have no
	 * getter.
	 */
	public final void setBrief(String brief) {
		this.brief = brief;
	}
	public final void setDrugs(List drugs) {
		this.drugs = drugs;
	}
	public final String getBrief() {
		return brief;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final void setSymptoms(List symptoms) {
		this.symptoms = symptoms;
	}
	public final String getDetail() {
		return detail;
	}
	public final void setCause(String cause) {
		this.cause = cause;
	}
	public final void setTreatments(List treatments) {
		this.treatments = treatments;
	}
	public final String getCause() {
		return cause;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setCheckList(List checkList) {
		this.checkList = checkList;
	}
	public final String getSymptom() {
		return symptom;
	}
	public final void setSymptom(String symptom) {
		this.symptom = symptom;
	}
	public final void setComplications(List complications) {
		this.complications = complications;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
	public final List getTreatments() {
		return treatments;
	}
	public final void setDepartment(String department) {
		this.department = department;
	}
	public final void setExamList(List examList) {
		this.examList = examList;
	}
	public final String getDepartment() {
		return department;
	}
	public final void setCodeName(String codeName) {
		this.codeName = codeName;
	}
	public final void setMedicines(List medicines) {
		this.medicines = medicines;
	}
	public final String getCategory() {
		return category;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final String getPrevention() {
		return prevention;
	}
	public final void setPrevention(String prevention) {
		this.prevention = prevention;
	}
	public final List getExamList() {
		return examList;
	}
	public final void setDiet(String diet) {
		this.diet = diet;
	}
	public final String getDiet() {
		return diet;
	}
	public final void setTaboo(String taboo) {
		this.taboo = taboo;
	}
	public final String getTaboo() {
		return taboo;
	}
	public final void setCareAdvice(String careAdvice) {
		this.careAdvice = careAdvice;
	}
	public final String getCareAdvice() {
		return careAdvice;
	}
	public final void setPrognosis(String prognosis) {
		this.prognosis = prognosis;
	}
	public final String getPrognosis() {
		return prognosis;
	}
	public final List getSymptoms() {
		return symptoms;
	}
	@Override
	public int describeContents() {
		// No file descriptors are written, so the contents mask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// Order: name, summary, treatments, department, codeName, category, prevention, cause,
		// symptom, symptoms, complications, checkList, examList, diet, taboo, careAdvice, prognosis,
		// medicines, brief, detail.
		dest.writeString(name);
		dest.writeString(summary);
		// writeList accepts null and writes each element by its type, so every element must be a
		// type that a Parcel can write.
		dest.writeList(treatments);
		dest.writeString(department);
		dest.writeString(codeName);
		dest.writeString(category);
		dest.writeString(prevention);
		dest.writeString(cause);
		dest.writeString(symptom);
		dest.writeList(symptoms);
		dest.writeList(complications);
		dest.writeList(checkList);
		dest.writeList(examList);
		dest.writeString(diet);
		dest.writeString(taboo);
		dest.writeString(careAdvice);
		dest.writeString(prognosis);
		dest.writeList(medicines);
		dest.writeString(brief);
		dest.writeString(detail);
	}

}
