/*
 * Holds six request values on top of BaseReqEntity. It declares no constructor of its own, so the
 * base no-argument constructor runs, and toString prints only the fields declared here.
 */
package com.smart.school.api.entity;

public class NotifyListReqEntity extends BaseReqEntity {
	private String ccode;
	private int tp;
	/**
	 * id starts at 0 and fx at 2 until a setter changes them; page and tp start at 0, and ccode
	 * and scode start at null.
	 */
	private int id=0;
	private int fx=2;
	private String scode;
	private int page;
	public String getCcode() {
		return ccode;
	}

	public int getFx() {
		return fx;
	}

	public int getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public String getScode() {
		return scode;
	}

	public int getTp() {
		return tp;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public void setFx(int fx) {
		this.fx = fx;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}

	@Override
	public String toString() {
		return "NotifyListReqEntity [ccode=" + ccode + ", tp=" + tp + ", id="
				+ id + ", fx=" + fx + ", scode=" + scode + ", page=" + page
				+ "]";
	}

}
