/*
 * Holds query parameters for a teacher list with paging (uid, fname, scode, ccode, rname,
 * scanname, page and r), plus an isChoose flag. It has no BaseReqEntity parent. The int fields
 * default to 0, the strings to null and isChoose to false, and toString prints the parameters in
 * one line.
 */
package com.smart.school.api.entity;

public class LeaveTeacherReqEntity {

	private String uid;

	private String fname;
	private String scode;
	private String ccode;
	private String rname;
	private String scanname;
	private int page;
	private int r;
	/**
	 * Read through getChoose rather than isChoose, so bean-style tools see the property as
	 * "choose" and callers must use that getter name.
	 */
	private boolean isChoose;

	public String getCcode() {
		return ccode;
	}

	public boolean getChoose() {
		return isChoose;
	}

	public String getFname() {
		return fname;
	}

	/**
	 * page and r are primitives, so an unset value reads as 0, never null.
	 */
	public int getPage() {
		return page;
	}

	public int getR() {
		return r;
	}

	public String getRname() {
		return rname;
	}

	public String getScanname() {
		return scanname;
	}

	public String getScode() {
		return scode;
	}

	public String getUid() {
		return uid;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setR(int r) {
		this.r = r;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public void setScanname(String scanname) {
		this.scanname = scanname;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "LeaveTeacherReqEntity [uid=" + uid + ", fname=" + fname + ", scode=" + scode + ", ccode=" + ccode
				+ ", rname=" + rname + ", scanname=" + scanname + ", page=" + page + ", r=" + r + "]";
	}

}
