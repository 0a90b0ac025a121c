/*
 * Handles both rows of SearchBySchoolFragment. stage_row lists owner.stages by getXued in a
 * dialog. Every other view opens ChooseSchoolActivity for the stage at stageIndex.
 */
package com.smart.school.chat.grade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.smart.school.R;

/** SearchBySchoolFragment's rows: the stage row picks the stage; the school row chooses a school of it (request 100). */
public class SchoolRowClickListener implements View.OnClickListener {

	private final SearchBySchoolFragment owner;

	public SchoolRowClickListener(SearchBySchoolFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.stage_row) {
			String[] names = new String[owner.stages.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = owner.stages[i].getXued();
			}
			new AlertDialog.Builder(owner.getActivity()).setTitle("学段").setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the row's index into stages, so stageIndex and the hint text always
					// name the same stage.
					owner.stageIndex = which;
					owner.hintText.setText(owner.stages[which].getXued());
				}
			}).show();
		} else {
			Intent intent = new Intent(owner.getActivity(), ChooseSchoolActivity.class);
			Bundle bundle = new Bundle();
			// stages must be non-empty and stageIndex in range. The fragment's result handling
			// sees request code 100.
			bundle.putSerializable("schoolStage", owner.stages[owner.stageIndex]);
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 100);
		}
	}
}
