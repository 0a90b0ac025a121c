/*
 * Carries the parameters of one "leavestate" request, passing that name to BaseReqEntity; val
 * starts at 0 and jid at null until set.
 */
package com.smart.school.api.entity;

public class LeaveStateReqEntity extends BaseReqEntity {
	
	private int val = 0;
	private String jid;

	public LeaveStateReqEntity() {
		super("leavestate");
	}
	
	public String getJid() {
		return jid;
	}

	public int getVal() {
		return val;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setVal(int val) {
		this.val = val;
	}

}
