/*
 * Carries an int success flag and a url string as a plain mutable pair; nothing checks or derives
 * either value.
 */
package com.smart.school.api.entity;

public class MsgFileUpdateEntity {
	private int issuccess;
	private String url;

	public int getIssuccess() {
		return issuccess;
	}

	public String getUrl() {
		return url;
	}

	public void setIssuccess(int issuccess) {
		this.issuccess = issuccess;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
