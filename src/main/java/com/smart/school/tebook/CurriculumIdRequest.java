/*
 * Request for a single lesson, built with fname "vcurriculum"; the id stays null until setId is
 * called.
 */
package com.smart.school.tebook;

import com.smart.school.api.entity.BaseReqEntity;

/** One lesson by its id (fname "vcurriculum"). */
public class CurriculumIdRequest extends BaseReqEntity {
	private String id;

	public CurriculumIdRequest() {
		super("vcurriculum");
	}

	public void setId(String id) {
		this.id = id;
	}
}
