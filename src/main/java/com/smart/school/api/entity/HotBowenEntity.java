/*
 * Extends the diary and blog row with only the author's picture uimg; DaliyInfoBean builds on this
 * class.
 */
package com.smart.school.api.entity;

/**
 * A row of the hot blog posts list (热门博文): the post, its author and counts, and the author's picture.
 */
public class HotBowenEntity extends DaliyEntity {
	private String uimg;

	public String getUimg() {
		return uimg;
	}

	public void setUimg(String uimg) {
		this.uimg = uimg;
	}
}
