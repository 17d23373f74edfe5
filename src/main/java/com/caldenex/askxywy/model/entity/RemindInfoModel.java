/*
 * Wraps one list of MedicineRemindEntity items; initdata and setData both just assign that field,
 * and toString prints the list through its own toString.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.List;

public class RemindInfoModel implements Serializable {

	public void initdata(List<MedicineRemindEntity> data){
		this.data = data;
	}

	private List<MedicineRemindEntity> data;

	public List<MedicineRemindEntity> getData() {
		return data;
	}

	public void setData(List<MedicineRemindEntity> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "RemindInfoEntity{" +
				"data=" + data +
				'}';
	}
}
