/*
 * Holds one topic entry from a response: title, content, author, time, counters and a reserved
 * slot, all kept as Strings. Gson maps the key "ID" onto id and fills the other fields from keys
 * that match their names. The accessors only store and return values.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class HotTopicEntity {

	/**
	 * Without this annotation the upper-case key "ID" would not reach the lower-case field under
	 * Gson's default naming.
	 */
	@SerializedName("ID")
	private String id;
	private String tj;
	private String hottitle;
	private String hotcontent;
	private String author;
	private String addtime;
	/**
	 * views and comments are text, not numbers, so sorting or adding them needs parsing, and a
	 * missing key leaves them null rather than zero.
	 */
	private String views;
	private String comments;
	private String reserved;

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
