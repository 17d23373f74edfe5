/*
 * Holds one expert's profile, counters and fee as a Parcelable so it can be passed between Android
 * components. Strings start as empty strings and numbers at zero. The setters and getters read and
 * write the fields directly without checks, and reset returns many of them to those starting
 * values. writeToParcel flattens the fields in one fixed sequence that the CREATOR has to read
 * back in the same order.
 */
package com.caldenex.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertInfo implements Parcelable {

	// Profile
	String name = "";
	String introduction = "";
	String hospital = "";
	String department = "";
	String title = "";
	String education = "";
	String specialty = "";
	String expertise = "";
	String summary = "";

	String detail = "";
	String remark = "";
	private String sessionId = "";
	private boolean verified = false;

	int patientCount;
	int replyCount;
	long fee;
	long updateTime;
	int rank;
	int score;

	/**
	 * Sets name, hospital, department, title, education, specialty, expertise, summary,
	 * introduction and remark back to empty strings, and updateTime, patientCount, replyCount,
	 * fee, rank and score back to zero.
	 */
	public void reset() {
		name = "";
		hospital = "";
		department = "";
		title = "";
		education = "";
		specialty = "";
		updateTime = 0;
		patientCount = replyCount = 0;
		expertise = "";
		summary = "";
		fee = 0;
		rank = score = 0;
		introduction = "";
		remark = "";
	}

	public void setPatientCount(int num) {
		patientCount = num;
	}

	public void setUpdateTime(long num) {
		updateTime = num;
	}

	public void setIntroduction(String num) {
		introduction = num;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setReplyCount(int num) {
		replyCount = num;
	}

	public void setFee(long num) {
		fee = num;
	}

	public void setSessionId(String id) {
		sessionId = id;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setRank(int num) {
		rank = num;
	}

	public void setName(String str) {
		name = str;
	}

	public String getName() {
		return name;
	}

	public void setHospital(String str) {
		hospital = str;
	}

	public void setScore(int num) {
		score = num;
	}

	/**
	 * Parcel reads are positional, so this creator's reads have to mirror the write order in
	 * writeToParcel.
	 */
	public static final Creator CREATOR = new ExpertInfoCreator();

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written, so the content flags are zero.
		return 0;
	}

	public String getHospital() {
		return hospital;
	}

	public void setDepartment(String dep) {
		department = dep;
	}

	public String getDepartment() {
		return department;
	}

	public void setTitle(String str) {
		title = str;
	}

	public String getTitle() {
		return title;
	}

	public void setEducation(String str) {
		education = str;
	}

	public String getEducation() {
		return education;
	}

	public void setSpecialty(String str) {
		specialty = str;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setExpertise(String str) {
		expertise = str;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setSummary(String str) {
		summary = str;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setRemark(String str) {
		remark = str;
	}

	public String getSummary() {
		return summary;
	}

	public int getPatientCount() {
		return patientCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getRank() {
		return rank;
	}

	public int getScore() {
		return score;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes seventeen values in this order: name, updateTime, the hospital through specialty
		// strings, the two counts, expertise, summary, fee, detail, remark, score, rank and, last,
		// introduction. Adding or moving a field means changing the reading side in the same way,
		// or every later value lands in the wrong field.
		dest.writeString(name);
		dest.writeLong(updateTime);
		dest.writeString(hospital);
		dest.writeString(department);
		dest.writeString(title);
		dest.writeString(education);
		dest.writeString(specialty);
		dest.writeInt(patientCount);
		dest.writeInt(replyCount);
		dest.writeString(expertise);
		dest.writeString(summary);
		dest.writeLong(fee);
		dest.writeString(detail);
		dest.writeString(remark);
		dest.writeInt(score);
		dest.writeInt(rank);
		dest.writeString(introduction);
	}
}
