/*
 * Holds four strings, content, fromuid, mid and time, as a mutable record with no logic; each
 * field is null until its setter runs.
 */
package com.smart.school.api.entity;

public class NewsEntity {
	private String content;
	private String fromuid;
	private String mid;
	/**
	 * time is kept as a raw string, so any parsing or ordering by time is left to the caller.
	 */
	private String time;

	public String getContent() {
		return content;
	}

	public String getFromuid() {
		return fromuid;
	}

	public String getMid() {
		return mid;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
