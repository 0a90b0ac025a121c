/*
 * Gson model with nine string fields. id is filled from the JSON key ID, and the others, such as
 * hottitle, hotcontent, views and comments, come from keys named like the fields. Nothing converts
 * or checks values, so getters return what the JSON held, or null for absent keys.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

public class HotBean {
	private String addtime;
	private String author;
	private String comments;
	private String hotcontent;
	private String hottitle;
	@SerializedName("ID")
	private String id;
	private String reserved;
	private String tj;
	/**
	 * views and comments are strings, so numeric use needs parsing first, and comparing them as
	 * text orders "10" before "9".
	 */
	private String views;
	public String getAddtime() {
		return addtime;
	}
	public String getAuthor() {
		return author;
	}
	public String getComments() {
		return comments;
	}
	public String getHotcontent() {
		return hotcontent;
	}
	public String getHottitle() {
		return hottitle;
	}
	public String getId() {
		return id;
	}
	public String getReserved() {
		return reserved;
	}
	public String getTj() {
		return tj;
	}
	public String getViews() {
		return views;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setHotcontent(String hotcontent) {
		this.hotcontent = hotcontent;
	}
	public void setHottitle(String hottitle) {
		this.hottitle = hottitle;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	public void setTj(String tj) {
		this.tj = tj;
	}
	public void setViews(String views) {
		this.views = views;
	}
	

}
