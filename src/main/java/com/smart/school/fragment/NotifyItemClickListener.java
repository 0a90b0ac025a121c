/*
 * Maps a tapped row to its notice and stores the index on the fragment. It then starts the detail
 * screen for a result.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.tebook.NotifyDetailActivity;

/** A notice tapped in NotifyFragment opens its detail (request 1; the result says whether it was read). */
public class NotifyItemClickListener implements AdapterView.OnItemClickListener {

	private final NotifyFragment owner;

	public NotifyItemClickListener(NotifyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the list's header.
		int index = position - 1;
		// Tapping position 3 gives index 2. Position 0 gives -1, and a row past the list's end is
		// also ignored, so no index outside notifyList is ever used.
		if (index < 0 || index >= owner.notifyList.size()) {
			return;
		}
		// The index is stored before the start, so it is already set by the time a result can come
		// back.
		owner.clickedPosition = index;
		Intent intent = new Intent(owner.getActivity(), NotifyDetailActivity.class);
		intent.putExtra("detailId", owner.notifyList.get(index).getId());
		owner.startActivityForResult(intent, 1);
	}
}
