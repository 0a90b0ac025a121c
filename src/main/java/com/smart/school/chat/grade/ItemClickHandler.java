/*
 * Returns the tapped school to ChooseSchoolActivity's caller under "schoolEntity" with RESULT_OK,
 * then closes the screen.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** ChooseSchoolActivity's school tapped: it is the choice ("schoolEntity"), and the screen closes. */
public class ItemClickHandler implements AdapterView.OnItemClickListener {

	private final ChooseSchoolActivity owner;

	public ItemClickHandler(ChooseSchoolActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes owner.schools directly, so list rows must map one to one onto that
		// list.
		data.putExtra("schoolEntity", owner.schools.get(position));
		owner.setResult(Activity.RESULT_OK, data);
		owner.finish();
	}
}
