/*
 * Receives one notice record through Gson: the JSON key "ID" goes into id by annotation, and the
 * other seven fields carry no annotation and rely on Gson's field-name matching. Every value stays
 * a string, addtime and state included, so no date or state parsing happens here.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class NotifyListRspEntity {
	@SerializedName("ID")
	private String id; // 通知ID
	private String schoolcode;
	private String classcode;
	private String uid;
	private String noticetitle;
	private String noticetxt;
	private String addtime;
	private String state;

	public String getAddtime() {
		return addtime;
	}

	public String getClasscode() {
		return classcode;
	}

	public String getId() {
		return id;
	}

	public String getNoticetitle() {
		return noticetitle;
	}

	public String getNoticetxt() {
		return noticetxt;
	}

	public String getSchoolcode() {
		return schoolcode;
	}

	public String getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNoticetitle(String noticetitle) {
		this.noticetitle = noticetitle;
	}

	public void setNoticetxt(String noticetxt) {
		this.noticetxt = noticetxt;
	}

	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Lists all eight fields in declaration order and prints null for any unset value, so one log
	 * line shows the whole record.
	 */
	@Override
	public String toString() {
		return "NotifyListRspEntity [id=" + id + ", schoolcode=" + schoolcode
				+ ", classcode=" + classcode + ", uid=" + uid
				+ ", noticetitle=" + noticetitle + ", noticetxt=" + noticetxt
				+ ", addtime=" + addtime + ", state=" + state + "]";
	}

}
