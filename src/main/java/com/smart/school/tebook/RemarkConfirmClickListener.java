/*
 * Saves a lesson's remark from the lesson dialog. The click builds a RemarkReqEntity from the
 * entry's id and the trimmed text, and AssignWorkApi.postRemark sends it with CurriculumActivity's
 * resultBuilder. The inline handler writes the stored remark back into the same entry, redraws the
 * timetable and closes the dialog. On failure the dialog stays open with the typed text still in
 * it.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.CurriculumRspEntity;

/** "确定" in a lesson's dialog: posts the remark typed; once stored the grid shows it and the dialog closes. */
public class RemarkConfirmClickListener implements View.OnClickListener {

	private final CurriculumActivity owner;
	private final CurriculumUpdateEntity item;
	private final CurriculumRspEntity entry;
	private final EditText contentText;
	private final Dialog dialog;

	public RemarkConfirmClickListener(CurriculumActivity owner, CurriculumUpdateEntity item, CurriculumRspEntity entry,
			EditText contentText, Dialog dialog) {
		this.owner = owner;
		this.item = item;
		this.entry = entry;
		this.contentText = contentText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so a remark of only spaces is sent as an empty string; it is final because the
		// success handler falls back to it.
		final String remarks = contentText.getText().toString().trim();
		RemarkReqEntity entity = new RemarkReqEntity();
		entity.setId(entry.getId());
		entity.setRemarks(remarks);
		AssignWorkApi.postRemark(entity, CurriculumActivity.resultBuilder, new BaseHandler<CurriculumResultData>(owner, true) {
			@Override
			public void onSuccess(int statusCode, CurriculumResultData data, byte[] rawData) {
				// If the reply has no data, the text that was sent is kept, so the grid still
				// shows what the teacher typed.
				entry.setRemarks(data == null ? remarks : data.getRemarks());
				// The entry is updated before the redraw, so renderTimetable already shows the new
				// remark.
				owner.renderTimetable();
				dialog.dismiss();
				owner.showToast("备注已保存");
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				owner.showToast(Prompts.of(error, "备注保存失败"));
			}
		});
	}
}
