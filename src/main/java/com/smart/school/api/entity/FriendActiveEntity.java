/*
 * Adds only the author's picture uimg to the activity record it extends; every other field is
 * inherited.
 */
package com.smart.school.api.entity;

/**
 * A friend's activity (好友动态): who (uid, rname, uimg), what (type say|blog|diary|forward, title, content,
 * the entry refid) and when.
 */
public class FriendActiveEntity extends ActiveBlogEntity {
	private String uimg;

	public String getUimg() {
		return uimg;
	}

	public void setUimg(String uimg) {
		this.uimg = uimg;
	}
}
