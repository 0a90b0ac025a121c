/*
 * Request body for storing a lesson remark. The constructor passes "remark" to BaseReqEntity, and
 * the two setters fill the lesson id and the text before the body is posted.
 */
package com.smart.school.tebook;

import com.smart.school.api.entity.BaseReqEntity;

/** A lesson's remark (fname "remark"): the lesson's id and the remark text. */
public class RemarkReqEntity extends BaseReqEntity {
	private String id;
	private String remarks;

	public RemarkReqEntity() {
		super("remark");
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
