/*
 * Request with a classcode and a key, built with the base argument "sworks".
 */
package com.smart.school.api.entity;

import com.smart.school.application.SmartApplication;

public class SendWorkListReqEntity extends BaseReqEntity {
	/**
	 * Read from SmartApplication.userInfo as each instance is built, so userInfo must be set first
	 * or construction throws NullPointerException.
	 */
	private String classcode = SmartApplication.userInfo.getClasscode();
	private String key;

	public SendWorkListReqEntity() {
		super("sworks");
	}

	public String getClasscode() {
		return classcode;
	}

	public String getKey() {
		return key;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
