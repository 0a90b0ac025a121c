/*
 * Plain holder of gname, gnr, an int id and uid. id is a primitive, so it reads 0 until set, and
 * Gson writes 0 rather than omitting it.
 */
package com.smart.school.api.entity;

public class AddGroupEntity {
	private String gname;
	private String gnr;
	private int id;
	private String uid;
	public String getGname() {
		return gname;
	}
	public String getGnr() {
		return gnr;
	}
	public int getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public void setGnr(String gnr) {
		this.gnr = gnr;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	

}
