/*
 * Backs an expandable list of groups and their students. Each group row is a plain TextView with
 * the group name and a picked-out-of-total count, recounted from the students' isPitchOn flags
 * every time the row is bound. Each child row is a CheckedTextView whose check state and box image
 * follow isPitchOn. Views are built in code with fixed padding, not inflated from a layout.
 */
package com.smart.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.smart.school.api.entity.GroupRspEntity;
import com.smart.school.api.entity.StudentEntity;

import java.util.ArrayList;

/** tebook ChooseGroupActivity's groups (name, how many of its students are picked) with their students (checked when picked). */
public class GroupExpandableAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final StudentSelectListener listener;
	private ArrayList<GroupRspEntity> groups = new ArrayList<GroupRspEntity>();

	public GroupExpandableAdapter(Context context, StudentSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The list is stored by reference, not copied, and no refresh is triggered. The caller calls
	 * notifyDataSetChanged afterwards, and the list must not be null, since getGroupCount calls
	 * size on it.
	 */
	public void setGroups(ArrayList<GroupRspEntity> groups) {
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getStudents().size();
	}

	@Override
	public GroupRspEntity getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public StudentEntity getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getStudents().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses convertView only when it already is a TextView; otherwise a new one is created.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		GroupRspEntity group = getGroup(groupPosition);
		// Counts flagged students on every bind, so changes to isPitchOn show after the next
		// refresh. Example: three students with two flagged give the name followed by （2/3）.
		int picked = 0;
		for (StudentEntity s : group.getStudents()) {
			if (s.isPitchOn()) {
				picked++;
			}
		}
		text.setPadding(60, 20, 20, 20);
		text.setText(group.getGroupname() + "（" + picked + "/" + group.getStudents().size() + "）");
		return text;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Same reuse rule as the group rows, here for CheckedTextView.
		CheckedTextView text = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
		StudentEntity student = getChild(groupPosition, childPosition);
		text.setPadding(90, 16, 20, 16);
		text.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
		text.setText(student.getRname());
		text.setChecked(student.isPitchOn());
		// The final box image follows isPitchOn, on or off, replacing the off image set a few
		// lines above, so a reused view never keeps an earlier row's image.
		text.setCheckMarkDrawable(student.isPitchOn() ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
		return text;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
