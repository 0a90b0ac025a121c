/*
 * Serializable record holding an id, mapped from the JSON key "ID", and a xued string.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolStageEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("ID")
	private String id;

	private String xued;

	public String getId() {
		return id;
	}

	public String getXued() {
		return xued;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setXued(String xued) {
		this.xued = xued;
	}

	/**
	 * Returns xued alone, so any list or log that shows this object shows that value, or null when
	 * it is unset.
	 */
	@Override
	public String toString() {
		return xued;
	}

}
