/*
 * Toggles one of WorkListActivity's six show flags when a filter line is tapped, then refreshes
 * both the filter popup and the student list so they read the new flags.
 */
package com.smart.school.tebook;

import android.view.View;
import android.widget.AdapterView;

/** A filter line tapped in WorkListActivity: its state is shown or hidden in the list of students. */
public class PopupItemClick implements AdapterView.OnItemClickListener {

	private final WorkListActivity owner;

	public PopupItemClick(WorkListActivity owner) {
		this.owner = owner;
	}

	/** Filter line i (0 已交, 1 未交, 2 已批改, 3 未批改, 4 家长已审阅, 5 家长未审阅) is shown. */
	static boolean checked(WorkListActivity o, int i) {
		// Any index past 4 reads notHomeChecked, so the six lines use indexes 0 to 5.
		switch (i) {
		case 0:
			return o.overChecked;
		case 1:
			return o.notOverChecked;
		case 2:
			return o.piChecked;
		case 3:
			return o.notPiChecked;
		case 4:
			return o.homeChecked;
		default:
			return o.notHomeChecked;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// row 0 is the list's header
		switch (position - 1) {
		case 0:
			owner.overChecked = !owner.overChecked;
			break;
		case 1:
			owner.notOverChecked = !owner.notOverChecked;
			break;
		case 2:
			owner.piChecked = !owner.piChecked;
			break;
		case 3:
			owner.notPiChecked = !owner.notPiChecked;
			break;
		case 4:
			owner.homeChecked = !owner.homeChecked;
			break;
		case 5:
			owner.notHomeChecked = !owner.notHomeChecked;
			break;
		default:
			return;
		}
		// The header at position 0, or any row past the sixth, returns above without a refresh;
		// tapping position 3 toggles piChecked and then both lists redraw.
		owner.popupAdapter.notifyDataSetChanged();
		owner.adapter.notifyDataSetChanged();
	}
}
