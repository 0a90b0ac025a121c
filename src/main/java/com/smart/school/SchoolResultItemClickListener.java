/*
 * Opens SchoolWebActivity for a tapped search result, handing over the whole school object
 * formatted as a string rather than just an id.
 */
package com.smart.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.util.JsonParser;

/** SchoolSearchActivity's school tapped: its site opens (SchoolWebActivity, the school as JSON under "school"). */
public class SchoolResultItemClickListener implements AdapterView.OnItemClickListener {

	private final SchoolSearchActivity owner;

	public SchoolResultItemClickListener(SchoolSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, SchoolWebActivity.class);
		// The position maps straight into owner.schools, the list that SchoolSearchCallback fills
		// before refreshing the results adapter.
		intent.putExtra("school", JsonParser.BlogAlbumFormatter.format(owner.schools.get(position)));
		owner.startActivity(intent);
	}
}
