/*
 * Gson target for a remark reply; the JSON key "ID" maps to id, while remarks is matched by its
 * field name.
 */
package com.smart.school.tebook;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a remark: the lesson and the remark it now holds. */
public class CurriculumResultData {
	@SerializedName("ID")
	private String id;
	private String remarks;

	public String getId() {
		return id;
	}

	public String getRemarks() {
		return remarks;
	}
}
