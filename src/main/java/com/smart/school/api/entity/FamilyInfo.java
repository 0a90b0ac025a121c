/*
 * Read-only family record filled by Gson. It has only getters, so its values come from parsing.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

/** A family as its site shows it: name, motto (xy), picture, background, where it lives and its school. */
public class FamilyInfo {

	/**
	 * The server's ID key is stored in fid rather than in a field named id.
	 */
	@SerializedName("ID")
	private String fid;
	private String fname;
	private String xy;
	private String fpic;
	private String bgpic;
	private String address;
	private String schoolname;

	public String getFid() {
		return fid;
	}

	public String getFname() {
		return fname;
	}

	public String getXy() {
		return xy;
	}

	public String getFpic() {
		return fpic;
	}

	public String getBgpic() {
		return bgpic;
	}

	public String getAddress() {
		return address;
	}

	public String getSchoolname() {
		return schoolname;
	}
}
