/*
 * Serializable record holding an id from the JSON key "ID", three more strings, and a boolean
 * isPitchOn.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	private String classname;

	/**
	 * Starts true for every new instance. Gson leaves it true unless the JSON carries a key for
	 * it, and setPitchOn changes it; it is not transient, so Java serialization keeps its current
	 * value.
	 */
	private boolean isPitchOn = true;

	public String getClassname() {
		return classname;
	}

	public String getId() {
		return id;
	}

	public String getRname() {
		return rname;
	}

	public String getUid() {
		return uid;
	}

	public boolean isPitchOn() {
		return isPitchOn;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPitchOn(boolean isPitchOn) {
		this.isPitchOn = isPitchOn;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
