/*
 * Fills RoleAdapter's choices with the parent's children. load requests the son list, puts each
 * child into sons and its name into the inherited names list at the same index, then reports the
 * outcome through loaded. The teacher line is hidden and the parent line opens the picker. A
 * chosen index becomes a two-slot result with an empty first slot and the son id second.
 */
package com.smart.school.adapter;

import android.view.View;
import android.widget.TextView;

import com.smart.school.BaseHandler;
import com.smart.school.ChooseRoleActivity;
import com.smart.school.RoleAdapter;
import com.smart.school.api.LeaveApi;
import com.smart.school.api.entity.SonListRspEntity;

import java.util.ArrayList;
import java.util.List;

/** A parent's choices: the parent's children (request sons). */
public class ParentRoleAdapter extends RoleAdapter {

	private final List<SonListRspEntity> sons = new ArrayList<SonListRspEntity>();

	public ParentRoleAdapter(ChooseRoleActivity activity) {
		super(activity);
	}

	@Override
	public void bindViews(TextView teacherText, TextView parentText) {
		teacherText.setVisibility(View.GONE);
		parentText.setText("请选择您的孩子");
		super.bindViews(teacherText, parentText);
	}

	@Override
	public void load() {
		LeaveApi.getSonList(new BaseHandler<ArrayList<SonListRspEntity>>(activity, false) {
			@Override
			public void onSuccess(int statusCode, ArrayList<SonListRspEntity> data, byte[] rawData) {
				// Both lists are cleared together, so a repeated load replaces the old children
				// instead of appending to them.
				sons.clear();
				names.clear();
				// sons and names are filled in step, so index i means the same child in choice and
				// in showChoice.
				for (SonListRspEntity s : data) {
					sons.add(s);
					names.add(s.getSonname());
				}
				loaded(true);
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				loaded(false);
			}
		});
	}

	@Override
	public void onParentClick(View v) {
		pick("选择孩子");
	}

	@Override
	protected String[] choice(int i) {
		return new String[] { "", sons.get(i).getSonid() };
	}

	@Override
	protected void showChoice(int i) {
		parentText.setText(names.get(i));
	}
}
