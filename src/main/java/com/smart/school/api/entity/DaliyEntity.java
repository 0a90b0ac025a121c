/*
 * List row parsed by Gson, with getters and setters. HotBowenEntity adds the author's picture on
 * top of it, and DaliyInfoBean then adds the forward count.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A row of a diary or blog list: the entry's id, author, title, text, time and counts.
 */
public class DaliyEntity {
	/**
	 * The annotation maps the server's ID key onto id.
	 */
	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	private String title;
	private String content;
	private String addtime;
	/**
	 * views and comments stay strings as sent, so callers must parse them before doing any
	 * arithmetic.
	 */
	private String views;
	private String comments;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
