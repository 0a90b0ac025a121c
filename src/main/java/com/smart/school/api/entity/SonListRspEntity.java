/*
 * Holds one record of five strings filled by Gson, with the key "ID" mapped to id. classcode,
 * sonname, sonid and parentsid are taken as given, and nothing here links sonid or parentsid to
 * other records.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SonListRspEntity {
	@SerializedName("ID")
	private String id;
	private String classcode;
	private String sonname;
	private String sonid;
	private String parentsid;

	public String getClasscode() {
		return classcode;
	}

	public String getId() {
		return id;
	}

	public String getParentsid() {
		return parentsid;
	}

	public String getSonid() {
		return sonid;
	}

	public String getSonname() {
		return sonname;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParentsid(String parentsid) {
		this.parentsid = parentsid;
	}

	public void setSonid(String sonid) {
		this.sonid = sonid;
	}

	public void setSonname(String sonname) {
		this.sonname = sonname;
	}

}
