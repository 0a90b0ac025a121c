/*
 * Record of one activity, filled by Gson, with plain getters and setters. FriendActiveEntity
 * extends it with the author's picture for the friends' feed.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One thing a user did (动态): a say, a blog post, a diary entry or a forward (type say|blog|diary|forward),
 * with the entry it concerns (refid) and when.
 */
public class ActiveBlogEntity {
	/**
	 * Maps the server's upper-case ID key onto id; the other fields use their own names as keys.
	 */
	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	/**
	 * type stays as the server's text (say, blog, diary or forward) instead of an enum, so an
	 * unexpected kind still parses.
	 */
	private String type;
	private String title;
	private String content;
	/**
	 * refid names the entry the activity concerns; read it together with type to know what kind of
	 * entry it is.
	 */
	private String refid;
	private String addtime;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getRefid() {
		return refid;
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
