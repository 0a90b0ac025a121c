/*
 * Holder of five strings: gname, gnr, guid, id and membsCount. Because membsCount is text,
 * counting or comparing needs Integer.parseInt first, which throws NumberFormatException on null,
 * empty or non-numeric values.
 */
package com.smart.school.api.entity;

public class AddMembetEntity {
	private String gname;
	private String gnr;
	private String guid;
	private String id;
	private String membsCount;
	public String getGname() {
		return gname;
	}
	public String getGnr() {
		return gnr;
	}
	public String getGuid() {
		return guid;
	}
	public String getId() {
		return id;
	}
	public String getMembsCount() {
		return membsCount;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public void setGnr(String gnr) {
		this.gnr = gnr;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMembsCount(String membsCount) {
		this.membsCount = membsCount;
	}
	
	

}
