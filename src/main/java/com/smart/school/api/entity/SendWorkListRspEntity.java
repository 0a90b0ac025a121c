/*
 * Holds one list entry read by Gson, with the key "ID" mapped to id and eight more fields, all of
 * them strings except subjects.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SendWorkListRspEntity {
	@SerializedName("ID")
	private String id; // 作业id
	/**
	 * subjects is an int, so Gson needs a numeric JSON value here. It stays 0 when the key is
	 * missing, while the string fields stay null.
	 */
	private int subjects;
	private String subjectname;
	private String addtime; // 布置日期
	private String classcode; // 班级的classcode
	private String workname; // 标题
	private String workcontent; // 作业内容
	/**
	 * endtime and addtime are kept as raw strings, so any deadline check must parse them first.
	 */
	private String endtime; // 截止日期
	private String uid;

	public String getAddtime() {
		return addtime;
	}

	public String getClasscode() {
		return classcode;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getId() {
		return id;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public int getSubjects() {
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

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public void setSubjects(int subjects) {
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
