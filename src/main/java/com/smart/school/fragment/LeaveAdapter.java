/*
 * Adapts AskLeaveFragment's leaves list to item_leave_list rows. Each row shows the requester, the
 * start and end times joined into one line, and the approver. It also shows a state whose label
 * and colour both come from resource arrays indexed by the same state number.
 */
package com.smart.school.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.LeaveListRspEntity;

/** AskLeaveFragment's rows: who is away, from when to when, to whom, and the state. */
public class LeaveAdapter extends BaseAdapter {

	private final AskLeaveFragment owner;
	private final LayoutInflater inflater;

	public LeaveAdapter(AskLeaveFragment owner, LayoutInflater inflater) {
		this.owner = owner;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return owner.leaves.size();
	}

	@Override
	public LeaveListRspEntity getItem(int position) {
		return owner.leaves.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_leave_list, parent, false);
		}
		LeaveListRspEntity item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_leave_name)).setText(item.getUname());
		((TextView) convertView.findViewById(R.id.tv_leave_time)).setText(item.getStarttime() + " 至 " + item.getEndtime());
		((TextView) convertView.findViewById(R.id.tv_leave_to)).setText("批假人：" + item.getToname());
		TextView state = (TextView) convertView.findViewById(R.id.tv_leave_state);
		// The state is used directly as an array index. For example, state 0 shows leave_status[0]
		// in the colour notify_color[0], so every state must lie within the bounds of both arrays.
		String[] states = owner.getResources().getStringArray(R.array.leave_status);
		state.setText(states[item.getState()]);
		// Color.parseColor needs each notify_color entry in a form such as #RRGGBB, or it throws
		// IllegalArgumentException.
		state.setTextColor(Color.parseColor(owner.getResources().getStringArray(R.array.notify_color)[item.getState()]));
		return convertView;
	}
}
