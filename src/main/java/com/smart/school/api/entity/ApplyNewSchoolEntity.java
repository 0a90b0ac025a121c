/*
 * Flat holder of fifteen string fields with no Gson annotations, so each JSON key is spelled
 * exactly as its field name under default naming. Nothing is validated or defaulted here, and
 * every getter except getFname returns its field unchanged.
 */
package com.smart.school.api.entity;

public class ApplyNewSchoolEntity {
	private String a;
	private String address;
	private String c;
	private String chkm;
	private String duty;
	private String fname;
	private String p;
	private String pass;
	private String pname;
	private String pphone;
	private String sjh;
	private String sm;
	private String sname;
	private String sqname;
	private String xd;
	public String getA() {
		return a;
	}
	public String getAddress() {
		return address;
	}
	public String getC() {
		return c;
	}
	public String getChkm() {
		return chkm;
	}
	public String getDuty() {
		return duty;
	}
	/**
	 * Ignores the stored field and always returns the same fixed literal, so a value passed to
	 * setFname is never seen through this getter.
	 */
	public String getFname() {
		return "applysorc";
	}
	public String getP() {
		return p;
	}
	public String getPass() {
		return pass;
	}
	public String getPname() {
		return pname;
	}
	public String getPphone() {
		return pphone;
	}
	public String getSjh() {
		return sjh;
	}
	public String getSm() {
		return sm;
	}
	public String getSname() {
		return sname;
	}
	public String getSqname() {
		return sqname;
	}
	public String getXd() {
		return xd;
	}
	public void setA(String a) {
		this.a = a;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setC(String c) {
		this.c = c;
	}
	public void setChkm(String chkm) {
		this.chkm = chkm;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	/**
	 * Stores into fname, which getFname does not read.
	 */
	public void setFname(String fname) {
		this.fname = fname;
	}
	public void setP(String p) {
		this.p = p;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public void setPphone(String pphone) {
		this.pphone = pphone;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public void setSm(String sm) {
		this.sm = sm;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public void setSqname(String sqname) {
		this.sqname = sqname;
	}
	public void setXd(String xd) {
		this.xd = xd;
	}
	

}
