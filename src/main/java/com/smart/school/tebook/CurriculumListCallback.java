/*
 * Receives a week of lessons for CurriculumActivity, replaces its entries and asks it to redraw
 * the timetable; on failure only a toast is shown and the old entries stay.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.CurriculumRspEntity;

import java.util.ArrayList;

/** CurriculumActivity's week of lessons: kept as the screen's entries and drawn into the grid. */
public class CurriculumListCallback extends BaseHandler<ArrayList<CurriculumRspEntity>> {

	private final CurriculumActivity owner;

	public CurriculumListCallback(CurriculumActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<CurriculumRspEntity> data, byte[] rawData) {
		// A null reply becomes an empty list, so renderTimetable always gets a list and draws an
		// empty week.
		owner.entries = data == null ? new ArrayList<CurriculumRspEntity>() : data;
		owner.renderTimetable();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "课程表加载失败"));
	}
}
