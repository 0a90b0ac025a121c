/*
 * Request carrying one classcode, built with the base constructor argument "ssubjects".
 */
package com.smart.school.api.entity;

public class SsubjectsReqEntity extends BaseReqEntity {

	public SsubjectsReqEntity() {
		super("ssubjects");
	}

	private String classcode;

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

}
