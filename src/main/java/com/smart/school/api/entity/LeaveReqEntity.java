/*
 * Holds paging parameters for a leave list query: id starts at 0, fx at 2, page at 0 and uid at
 * null. Unlike the other request entities it has no BaseReqEntity parent, and toString prints all
 * four fields in one line.
 */
package com.smart.school.api.entity;

public class LeaveReqEntity {

	private int id = 0;
	/**
	 * Defaults to 2, so callers that never call setFx still send that value.
	 */
	private int fx = 2;
	private int page;
	private String uid;

	public int getFx() {
		return fx;
	}

	public int getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public String getUid() {
		return uid;
	}

	public void setFx(int fx) {
		this.fx = fx;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "LeaveReqEntity [id=" + id + ", fx=" + fx + ", page=" + page + ", uid=" + uid + "]";
	}

}
