/*
 * Holds one record of five strings read by Gson, with the key "ID" mapped to id. km and kmcode
 * arrive as separate strings, so matching one to the other is left to callers.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SsubjectsRspEntity {
	@SerializedName("ID")
	private String id;
	private String km;
	private String kmcode;
	private String classcode;
	private String uid;

	public String getClasscode() {
		return classcode;
	}

	public String getId() {
		return id;
	}

	public String getKm() {
		return km;
	}

	public String getKmcode() {
		return kmcode;
	}

	public String getUid() {
		return uid;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public void setKmcode(String kmcode) {
		this.kmcode = kmcode;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
