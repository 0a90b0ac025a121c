/*
 * Request that carries classcode, studentinfo and workid on top of BaseReqEntity.
 */
package com.smart.school.api.entity;

public class SendToReqEntity extends BaseReqEntity {

	/**
	 * Passes the fixed string "distribution" to the base constructor for every instance; the three
	 * fields start null until set.
	 */
	public SendToReqEntity() {
		super("distribution");
	}

	private String classcode;
	private String studentinfo;
	private String workid;

	public String getClasscode() {
		return classcode;
	}

	public String getStudentinfo() {
		return studentinfo;
	}

	public String getWorkid() {
		return workid;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setStudentinfo(String studentinfo) {
		this.studentinfo = studentinfo;
	}

	public void setWorkid(String workid) {
		this.workid = workid;
	}

}
