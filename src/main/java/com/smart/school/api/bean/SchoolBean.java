/*
 * Gson model of a school record with id from the key ID plus five string fields. It is
 * Serializable, so whole instances can pass through Java object streams.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout, and adding or
 * removing fields stops older serialized copies from reading back.
 */
public class SchoolBean implements  Serializable{
	@SerializedName("ID")
	private String id;
	private String schoolcode;
	private String schooljs;
	private String schoollogo;
	private String schoolname;
	private String stage;
	public String getId() {
		return id;
	}
	public String getSchoolcode() {
		return schoolcode;
	}
	public String getSchooljs() {
		return schooljs;
	}
	public String getSchoollogo() {
		return schoollogo;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public String getStage() {
		return stage;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}
	public void setSchooljs(String schooljs) {
		this.schooljs = schooljs;
	}
	public void setSchoollogo(String schoollogo) {
		this.schoollogo = schoollogo;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public void setStage(String stage) {
		this.stage = stage;
	}
	
}
