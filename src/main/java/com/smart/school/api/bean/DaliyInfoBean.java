package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A blog post or diary entry as its detail page shows it: the author (uid, rname, uimg), title, text,
 * time, and how often it was read, commented and forwarded (zfs).
 */
public class DaliyInfoBean {
	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	private String uimg;
	private String title;
	private String content;
	private String addtime;
	private String views;
	private String comments;
	private String zfs;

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

	public String getZfs() {
		return zfs;
	}

	public void setZfs(String zfs) {
		this.zfs = zfs;
	}
}
