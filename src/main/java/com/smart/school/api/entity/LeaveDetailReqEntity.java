/*
 * Carries the jid parameter of one "vleave" request; the constructor passes that name to
 * BaseReqEntity.
 */
package com.smart.school.api.entity;

public class LeaveDetailReqEntity extends BaseReqEntity {

	private String jid;

	public LeaveDetailReqEntity() {
		super("vleave");
	}
	
	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

}
