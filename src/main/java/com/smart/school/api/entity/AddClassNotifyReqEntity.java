/*
 * Request body for the addnotice call. The super constructor fixes fname and captures the current
 * user's uid, and this constructor adds that user's class code, leaving only tit and txt for the
 * caller to set.
 */
package com.smart.school.api.entity;

import com.smart.school.application.SmartApplication;

public class AddClassNotifyReqEntity extends BaseReqEntity{
	
	private String classcode;
	private String tit;
	private String txt;
	public String getClasscode() {
		return classcode;
	}
	public String getTit() {
		return tit;
	}
	public String getTxt() {
		return txt;
	}
	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}
	public void setTit(String tit) {
		this.tit = tit;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}
	public AddClassNotifyReqEntity(){
		super("addnotice");
		this.classcode = SmartApplication.userInfo.getClasscode(); 
	}

}
