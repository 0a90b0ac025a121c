/*
 * Replaces ChooseGroupActivity's groups with the reply, marks each student picked or not from
 * selectedStudents, then sends message 0 to the screen's handler to redraw.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.GroupRspEntity;
import com.smart.school.api.entity.StudentEntity;

import java.util.ArrayList;

/**
 * The teacher's groups for ChooseGroupActivity: the students the screen was given stay picked (all are
 * picked when it was given none); the screen's handler shows them.
 */
public class GroupListCallback extends BaseHandler<ArrayList<GroupRspEntity>> {

	private final ChooseGroupActivity owner;

	public GroupListCallback(ChooseGroupActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<GroupRspEntity> data, byte[] rawData) {
		// The same list object is cleared and refilled rather than replaced, so anything holding
		// owner.groups sees the new content; a null reply leaves it empty.
		owner.groups.clear();
		if (data != null) {
			owner.groups.addAll(data);
		}
		for (GroupRspEntity group : owner.groups) {
			for (StudentEntity student : group.getStudents()) {
				// With no given students every student starts picked; otherwise a student is
				// picked only when a given student has the same non-null uid, so given uids A and
				// B pick exactly those two.
				boolean given = owner.selectedStudents.isEmpty();
				for (StudentEntity s : owner.selectedStudents) {
					given |= s.getUid() != null && s.getUid().equals(student.getUid());
				}
				student.setPitchOn(given);
			}
		}
		owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "分组加载失败"));
	}
}
