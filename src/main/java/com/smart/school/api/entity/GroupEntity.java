/*
 * Serializable pair of a group code and a group name, with getters and setters. AddGroupCallback
 * receives one as its reply and appends it to the group list.
 */
package com.smart.school.api.entity;

import java.io.Serializable;

/** A friend group (gcode, gname); travels in Intents. */
public class GroupEntity implements Serializable {

	/**
	 * A fixed serial version keeps instances passed in Intents readable across compatible changes
	 * to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String gcode;
	private String gname;

	public String getGcode() {
		return gcode;
	}

	public String getGname() {
		return gname;
	}

	public void setGcode(String gcode) {
		this.gcode = gcode;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}
}
