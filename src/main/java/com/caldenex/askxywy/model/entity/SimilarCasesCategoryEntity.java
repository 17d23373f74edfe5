/*
 * Pairs one text label, tit, with a list of SimilarCasesEntity items; both start null, and getList
 * returns the held list itself.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class SimilarCasesCategoryEntity {

	private String tit;
	private List<SimilarCasesEntity> list;

	public List<SimilarCasesEntity> getList() {
		return list;
	}

	public void setList(List<SimilarCasesEntity> list) {
		this.list = list;
	}

	public String getTit() {
		return tit;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

}
