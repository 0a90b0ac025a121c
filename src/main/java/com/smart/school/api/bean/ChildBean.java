/*
 * Gson-mapped record that reads the JSON keys ID, parentsid, sonid and sonname into camel-case
 * string fields.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

public class ChildBean {
	@SerializedName("ID")
	private String id;
	@SerializedName("parentsid")
	private String parentsId;
	@SerializedName("sonid")
	private String sonId;
	@SerializedName("sonname")
	private String sonName;
	public String getId() {
		return id;
	}
	public String getParentsId() {
		return parentsId;
	}
	public String getSonId() {
		return sonId;
	}
	public String getSonName() {
		return sonName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setParentsId(String parentsId) {
		this.parentsId = parentsId;
	}
	public void setSonId(String sonId) {
		this.sonId = sonId;
	}
	public void setSonName(String sonName) {
		this.sonName = sonName;
	}
	/**
	 * Returns just sonName, so anything that renders this object as text shows that name, or null
	 * when none was set.
	 */
	public String toString(){
		
		return sonName;
	}
}
