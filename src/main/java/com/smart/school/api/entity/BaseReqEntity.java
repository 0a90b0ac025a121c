/*
 * Base for request bodies. fname carries the string a subclass passes in, such as addnotice, and
 * uid is read from SmartApplication.userInfo when the object is built, so that user must be set
 * first.
 */
package com.smart.school.api.entity;

import com.smart.school.application.SmartApplication;

public class BaseReqEntity {
	private String fname;
	private String uid = SmartApplication.userInfo.getUid();
	public BaseReqEntity(String fname ){		
		 this.fname = fname;
	}
	public BaseReqEntity(){
	 
	}
	public String getFname() {
		return fname;
	}
	public String getUid() {
		return uid;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	

}
