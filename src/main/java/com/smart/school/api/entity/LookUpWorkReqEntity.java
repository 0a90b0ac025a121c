/*
 * Carries the parameters of one "vworklist" request, passing that name to BaseReqEntity. et, bj,
 * km and zu start as empty strings while sonid and at start as null, so the getters return
 * different kinds of unset value depending on the field.
 */
package com.smart.school.api.entity;

public class LookUpWorkReqEntity extends BaseReqEntity{
	
	private String sonid;
	/**
	 * Initialized to an empty string, like bj, km and zu, so their getters return an empty string
	 * rather than null before any setter runs.
	 */
	private String et="";
	private String bj="";//班级
	private String km="";//科目
	/**
	 * Unlike et, this field has no initializer and stays null until setAt is called.
	 */
	private String at;
	private String zu="";

	public LookUpWorkReqEntity() {
		super("vworklist");
	}
	
	public String getAt() {
		return at;
	}

	public String getBj() {
		return bj;
	}

	public String getEt() {
		return et;
	}

	public String getKm() {
		return km;
	}

	public String getSonid() {
		return sonid;
	}

	public String getZu() {
		return zu;
	}

	public void setAt(String at) {
		this.at = at;
	}

	public void setBj(String bj) {
		this.bj = bj;
	}

	public void setEt(String et) {
		this.et = et;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public void setSonid(String sonid) {
		this.sonid = sonid;
	}

	public void setZu(String zu) {
		this.zu = zu;
	}

}
