/*
 * Mutable holder for a request with sender and recipient ids, start and end times, content, a name
 * and a state. Unlike BaseReqEntity subclasses it fills nothing itself, so the caller must set uid
 * and the rest.
 */
package com.smart.school.api.entity;

public class AddLeaveReqEntity {
	
	/**
	 * type starts at 1 rather than the int default 0, so a request sent without setType carries 1.
	 */
	private int type = 1;
	private String uid;
	private String fromuid;
	private String starttime;
	private String endtime;
	private String content;
	private String uidname;
	private String touid;
	/**
	 * state has no initializer, so it is 0 until setState runs.
	 */
	private int state ;
	
	
	public String getContent() {
		return content;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getFromuid() {
		return fromuid;
	}
	public String getStarttime() {
		return starttime;
	}
	 
	public int getState() {
		return state;
	}
	public String getTouid() {
		return touid;
	}
	public int getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	public String getUidname() {
		return uidname;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTouid(String touid) {
		this.touid = touid;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUidname(String uidname) {
		this.uidname = uidname;
	}
	@Override
	public String toString() {
		// Lists all nine fields, printing null for any string not yet set.
		return "AddLeaveReqEntity [type=" + type + ", uid=" + uid
				+ ", fromuid=" + fromuid + ", starttime=" + starttime
				+ ", endtime=" + endtime + ", content=" + content
				+ ", uidname=" + uidname + ", touid=" + touid + ", state="
				+ state + "]";
	}
	

}
