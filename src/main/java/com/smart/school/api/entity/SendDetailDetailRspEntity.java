/*
 * Holds one detail record read by Gson: the key "ID" maps to id, nine more fields are strings, and
 * four fields of type Fujian are filled from nested JSON values. Each Fujian field is independent,
 * so any of them can be null while the others are set.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SendDetailDetailRspEntity {
	@SerializedName("ID")
	private String id;
	/**
	 * subjects is a string here, while SendWorkListRspEntity stores a field of the same name as an
	 * int, so code that moves values between them must convert.
	 */
	private String subjects;
	private String subjectname;
	/**
	 * addtime and endtime stay raw strings, so comparing them as dates requires parsing by the
	 * caller.
	 */
	private String addtime;
	private String classcode;
	private String endtime;
	private String uid;
	private String workname;
	private String workcontent;
	private String acontent;
	/**
	 * fjfile, dafjfile, acontentfile and afjfile all share type Fujian, and Gson fills each from
	 * its own key.
	 */
	private Fujian fjfile;
	private Fujian dafjfile;
	private Fujian acontentfile;
	private Fujian afjfile;

	public String getAcontent() {
		return acontent;
	}

	public Fujian getAcontentfile() {
		return acontentfile;
	}

	public String getAddtime() {
		return addtime;
	}

	public Fujian getAfjfile() {
		return afjfile;
	}

	public String getClasscode() {
		return classcode;
	}

	public Fujian getDafjfile() {
		return dafjfile;
	}

	public String getEndtime() {
		return endtime;
	}

	public Fujian getFjfile() {
		return fjfile;
	}

	public String getId() {
		return id;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public String getSubjects() {
		return subjects;
	}

	public String getUid() {
		return uid;
	}

	public String getWorkcontent() {
		return workcontent;
	}

	public String getWorkname() {
		return workname;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

	public void setAcontentfile(Fujian acontentfile) {
		this.acontentfile = acontentfile;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAfjfile(Fujian afjfile) {
		this.afjfile = afjfile;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setDafjfile(Fujian dafjfile) {
		this.dafjfile = dafjfile;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setFjfile(Fujian fjfile) {
		this.fjfile = fjfile;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public void setSubjects(String subjects) {
		this.subjects = subjects;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWorkcontent(String workcontent) {
		this.workcontent = workcontent;
	}

	public void setWorkname(String workname) {
		this.workname = workname;
	}

}
