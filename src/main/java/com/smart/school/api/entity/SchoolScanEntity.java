/*
 * Holds one record of eight string fields filled by Gson, with the key "ID" mapped to id. picCount
 * and schoolorder are strings too, so counting or ordering by them needs parsing by the caller.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SchoolScanEntity {
	@SerializedName("ID")
	private String id;
	private String schoolpic;
	private String schoolcode;
	private String addtime;
	private String schoolcontent;
	private String schoolorder;
	private String schooltitle;
	private String picCount;

	public String getAddtime() {
		return addtime;
	}

	public String getId() {
		return id;
	}

	public String getPicCount() {
		return picCount;
	}

	public String getSchoolcode() {
		return schoolcode;
	}

	public String getSchoolcontent() {
		return schoolcontent;
	}

	public String getSchoolorder() {
		return schoolorder;
	}

	public String getSchoolpic() {
		return schoolpic;
	}

	public String getSchooltitle() {
		return schooltitle;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}

	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}

	public void setSchoolcontent(String schoolcontent) {
		this.schoolcontent = schoolcontent;
	}

	public void setSchoolorder(String schoolorder) {
		this.schoolorder = schoolorder;
	}

	public void setSchoolpic(String schoolpic) {
		this.schoolpic = schoolpic;
	}

	public void setSchooltitle(String schooltitle) {
		this.schooltitle = schooltitle;
	}

	/**
	 * Concatenates seven fields with their labels and leaves out picCount, so that value never
	 * appears in this text. An unset field prints as null.
	 */
	@Override
	public String toString() {
		return "id=" + id + " schoolpic = " + schoolpic + "schoolcode = "
				+ schoolcode + "addtime = " + addtime + "schoolcontent = "
				+ schoolcontent + "schoolorder" + schoolorder + "schooltitle"
				+ schooltitle;
	}

}
