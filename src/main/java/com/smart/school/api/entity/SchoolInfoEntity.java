/*
 * Holds one school record of sixteen string fields filled by Gson, with the JSON key "ID" mapped
 * to id. Because it implements Serializable, it can also be written and read back with Java
 * serialization. No method checks or converts a value: each getter returns exactly what the last
 * setter or the JSON supplied, and null when nothing did.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolInfoEntity implements Serializable {
	/**
	 * The fixed serialVersionUID lets a stored copy be read back after recompiling, as long as
	 * field names and types stay compatible. Changing a field's type without changing this value
	 * makes deserialization fail.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("ID")
	private String id;
	private String schoolcode;
	private String uid;
	private String schoolname;
	private String schooladdress;
	private String schoollinkman;
	private String schoollinkphone;
	private String schooljs;
	private String schoollogo;
	/**
	 * province, city and area are kept as three separate strings, and nothing here checks that
	 * they belong together.
	 */
	private String province;
	private String city;
	private String area;
	private String addtime;
	/**
	 * audit, pass and stage are strings as well, so a caller testing them must compare text, not
	 * numbers.
	 */
	private String audit;
	private String pass;
	private String stage;

	public String getAddtime() {
		return addtime;
	}

	public String getArea() {
		return area;
	}

	public String getAudit() {
		return audit;
	}

	public String getCity() {
		return city;
	}

	public String getId() {
		return id;
	}

	public String getPass() {
		return pass;
	}

	public String getProvince() {
		return province;
	}

	public String getSchooladdress() {
		return schooladdress;
	}

	public String getSchoolcode() {
		return schoolcode;
	}

	public String getSchooljs() {
		return schooljs;
	}

	public String getSchoollinkman() {
		return schoollinkman;
	}

	public String getSchoollinkphone() {
		return schoollinkphone;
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

	public String getUid() {
		return uid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSchooladdress(String schooladdress) {
		this.schooladdress = schooladdress;
	}

	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}

	public void setSchooljs(String schooljs) {
		this.schooljs = schooljs;
	}

	public void setSchoollinkman(String schoollinkman) {
		this.schoollinkman = schoollinkman;
	}

	public void setSchoollinkphone(String schoollinkphone) {
		this.schoollinkphone = schoollinkphone;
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

	public void setUid(String uid) {
		this.uid = uid;
	}

}
