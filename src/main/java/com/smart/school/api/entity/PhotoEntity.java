/*
 * Holds one photo record read by Gson, with the JSON key "ID" mapped to id and four more string
 * fields. picorder and pictime also stay strings, so any numeric sort or time parsing falls to the
 * caller.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class PhotoEntity {
	@SerializedName("ID")
	private String id;
	private String picid;
	private String picfile;
	private String pictime;
	private String picorder;

	public String getId() {
		return id;
	}

	public String getPicfile() {
		return picfile;
	}

	public String getPicid() {
		return picid;
	}

	public String getPicorder() {
		return picorder;
	}

	public String getPictime() {
		return pictime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPicfile(String picfile) {
		this.picfile = picfile;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public void setPicorder(String picorder) {
		this.picorder = picorder;
	}

	public void setPictime(String pictime) {
		this.pictime = pictime;
	}

}
