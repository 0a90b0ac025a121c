/*
 * Holds one comment parsed from the server's JSON, with a getter and a setter for each field. Gson
 * fills the fields by their names.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One comment on a blog post, diary entry, topic or photo: who wrote it (uid, rname, uimg), when, and
 * whom it answers (touid, toname; empty for a top-level comment).
 */
public class DaliyCommentBean {
	/**
	 * The JSON key is upper-case ID, so this annotation maps it onto the lower-case field; without
	 * it, id would stay null.
	 */
	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	private String uimg;
	private String content;
	/**
	 * addtime is kept as the server's text and is not parsed into a date.
	 */
	private String addtime;
	private String touid;
	private String toname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getUimg() {
		return uimg;
	}

	public void setUimg(String uimg) {
		this.uimg = uimg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public String getToname() {
		return toname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}
}
