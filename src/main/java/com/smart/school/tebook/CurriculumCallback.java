/*
 * Receives one lesson for RemarkActivity, stores it in curriculumEntity and then displays it; a
 * failed load becomes a toast from Prompts.of with a fallback message.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.CurriculumRspEntity;

/** RemarkActivity's lesson: kept, and its course, teacher, classroom and remark shown. */
public class CurriculumCallback extends BaseHandler<CurriculumRspEntity> {

	private final RemarkActivity owner;

	public CurriculumCallback(RemarkActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, CurriculumRspEntity data, byte[] rawData) {
		// Stored before showCurriculum runs, so the screen's later steps read this same entity; a
		// null reply is passed on unchanged.
		owner.curriculumEntity = data;
		owner.showCurriculum(data);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "课程加载失败"));
	}
}
