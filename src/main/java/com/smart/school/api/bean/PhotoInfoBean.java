/*
 * Gson model of one picture entry: id from the JSON key ID plus picfile, picid, picorder and
 * pictime, all kept as raw strings.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

public class PhotoInfoBean {
	@SerializedName("ID")
	private String id;
	private String picfile;
	private String picid;
	/**
	 * picorder is text, so sorting on it directly puts "10" before "9"; it must be parsed to a
	 * number to order by value.
	 */
	private String picorder;
	private String pictime;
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
